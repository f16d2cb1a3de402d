/*
 * Stake levels, each with a wire code that OEDecoder reads from bits 3 and up of a bet byte and a
 * numeric value that fromValue can look up instead.
 */
package game.client.oe.core.constant.copy;

public enum OEBetValue {

    X1(1,1),

    X5(2,5),

    X10(3,10),

    X20(4,20),
    ;

    private int intValue;

    private int value;

    OEBetValue(int intValue,int value) {
        this.intValue = intValue;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Looks up by wire code, so 3 gives X10; returns null on no match.
     */
    public static OEBetValue fromIntValue(int intValue) {
        for (OEBetValue betValue : values()) {
            if (betValue.intValue == intValue) {
                return betValue;
            }
        }
        return null;
    }

    /**
     * Looks up by numeric value rather than code, so 10 gives X10 and 3 gives null.
     */
    public static OEBetValue fromValue(int value) {
        for (OEBetValue betValue : values()) {
            if (betValue.value == value) {
                return betValue;
            }
        }
        return null;
    }
}
