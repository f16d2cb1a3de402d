/*
 * Bet kinds, each with a wire code, a rate and the odd or even side it belongs to; the code fits
 * in three bits, as OEDecoder masks it with 0x07 before calling fromIntValue.
 */
package game.client.oe.core.constant.copy;

public enum OEBetType {
    ODD(1, 1, OEType.ODD),

    EVEN(2, 1, OEType.EVEN),

    ALL_WHITE(3, 10, OEType.EVEN),

    ALL_RED(4, 10, OEType.EVEN),

    THREE_WHITE(5, 3, OEType.ODD),

    THREE_RED(6, 3, OEType.ODD),
    ;

    private int intValue;

    private OEType type;

    private int rate;

    OEBetType(int intValue, int rate, OEType type) {
        this.intValue = intValue;
        this.rate = rate;
        this.type = type;
    }


    public int getIntValue() {
        return intValue;
    }

    public OEType getType() {
        return type;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Linear search over the six constants; codes 0 and 7 fit the three-bit field but match
     * nothing and return null.
     */
    public static OEBetType fromIntValue(int intValue) {
        for (OEBetType type : values()) {
            if (type.intValue == intValue) {
                return type;
            }
        }
        return null;
    }
}
