/*
 * Room states with numeric codes 1 to 8 in declared order; fromValue maps codes to states and
 * fromStringValue maps names.
 */
package game.client.oe.core.constant.copy;

public enum OERoomState {
    WAITING(1),
    STARTING(2),
    STARTED(3),
    BET(4),
    STOP_BET(5),
    RESULT(6),
    ENDED(7),
    RESTARTING(8);

    private final int value;

    OERoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code outside 1 to 8.
     */
    public static OERoomState fromValue(int value) {
        for (OERoomState state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }

    /**
     * Matches the constant name ignoring case, so "bet" gives BET; an unknown or null name throws
     * IllegalArgumentException instead of returning null.
     */
    public static OERoomState fromStringValue(String value) {
        for (OERoomState r : values()) {
            if (r.name().equalsIgnoreCase(value)) {
                return r;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + value);
    }
}
