package game.client.util;

/**
 * Unboxes the nullable values of the wire messages: an absent (null) value reads as false or 0.
 */
public final class NullableGetter {

    private NullableGetter() {
    }

    public static boolean getBoolean(Boolean value) {
        // Only a non-null true reads as true; null and Boolean.FALSE both give false.
        return value != null && value.booleanValue();
    }

    public static int getInt(Integer value) {
        return value != null ? value.intValue() : 0;
    }

    public static long getLong(Long value) {
        return value != null ? value.longValue() : 0L;
    }
}
