/*
 * Action codes read from the upper four bits of an action byte.
 */
package game.client.oe.core.constant;

public enum  OEActionType {
    Bet(1), BetReset(4);


    private int intValue;

    OEActionType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public static OEActionType fromIntValue(int intValue){
        for(OEActionType type : values()){
            if(type.intValue == intValue){
                return type;
            }
        }
        // Any other code, such as 2 or 3, gives null here.
        return null;
    }
}
