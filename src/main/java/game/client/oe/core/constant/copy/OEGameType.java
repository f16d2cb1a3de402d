package game.client.oe.core.constant.copy;

/**
 * Only NhatAnTat is matched; every other value or name falls back to ChoiChuong.
 */
public enum OEGameType {
    NhatAnTat(1),
    ChoiChuong(0);

    private final int value;

    // Constructor to initialize the enum
    OEGameType(int value) {
        this.value = value;
    }

    // Getter method to retrieve the value of the enum
    public int getValue() {
        return value;
    }

    // Static method to retrieve OEGameType based on its value
    public static OEGameType fromValue(int value) {
        return value == NhatAnTat.value ? NhatAnTat : ChoiChuong;
    }
    /**
     * Name match is exact and case-sensitive; null also gives ChoiChuong.
     */
    public static OEGameType fromString(String value) {
        return NhatAnTat.name().equals(value) ? NhatAnTat : ChoiChuong;
    }
}
