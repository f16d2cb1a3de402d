/*
 * Bet amounts, each with a wire code and a numeric value. The code, 1 to 4, sits above the three
 * type bits of a bet byte, so X20 is sent as 4 << 3. fromIntValue searches by code and fromValue
 * by amount: fromValue(10) gives X10, while fromValue(2) matches nothing and gives null.
 */
package game.client.oe.core.constant;

public enum  OEBetValue {
    X1(1,1),X5(2,5),X10(3,10),X20(4,20);

    private int intValue;
    private int value;

    OEBetValue(int intValue, int value) {
        this.intValue = intValue;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }

    public static OEBetValue fromIntValue(int intValue){
        for(OEBetValue type : values()){
            if(type.intValue == intValue){
                return type;
            }
        }
        return null;
    }

    public static OEBetValue fromValue(int value){
        for(OEBetValue type : values()){
            if(type.value == value){
                return type;
            }
        }
        return null;
    }
}
