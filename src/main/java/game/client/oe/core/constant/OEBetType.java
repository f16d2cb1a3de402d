/*
 * Bet choices, each with a wire code, a fixed rate and the odd or even side it belongs to. Codes
 * run from 1 to 6 so they fit the three low bits that OEDecoder masks with 0x7. A masked 0 or 7
 * makes fromIntValue return null.
 */
package game.client.oe.core.constant;

public enum  OEBetType {
    ODD(1,1, OEType.ODD),
    EVEN(2,1, OEType.EVEN),
    ALL_WHITE(3,10, OEType.EVEN),
    ALL_RED(4,10, OEType.EVEN),
    THREE_WHITE(5,3, OEType.ODD),
    THREE_RED(6,3, OEType.ODD);

    private int intValue;
    private int rate;
    private OEType type;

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

    public static OEBetType fromIntValue(int intValue){
        for(OEBetType type : values()){
            if(type.intValue == intValue){
                return type;
            }
        }
        return null;
    }
}
