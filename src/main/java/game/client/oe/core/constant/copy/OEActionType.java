/*
 * Action kinds with their wire codes; OEDecoder takes the code from the high nibble of an action
 * byte and resolves it through fromIntValue.
 */
package game.client.oe.core.constant.copy;

public enum OEActionType {


    Bet(1),

    BetReset(4);


    private int intValue;

    OEActionType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Returns null for unmatched codes; the decoder still builds a one-byte action with a null
     * type then.
     */
    public static OEActionType fromIntValue(int intValue) {
        for (OEActionType type : values()) {
            if (type.intValue == intValue) {
                return type;
            }
        }
        return null;
    }

}
