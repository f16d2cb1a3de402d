/*
 * Two game modes whose lookups never return null. fromValue maps only 1 to NhatAnTat and every
 * other number to ChoiChuong. fromString needs an exact, case-sensitive name, so null or a
 * different case also gives ChoiChuong.
 */
package game.client.oe.core.constant;

public enum OEGameType{

    /**
     * OE - NhatAnTat
     */
    NhatAnTat(1),

    /**
     * OE - ChoiChuong
     */
    ChoiChuong(0);

    private final int value;

    OEGameType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    public static OEGameType fromValue(int value){
        if(NhatAnTat.getValue()==value){
            return NhatAnTat;
        }else{
            return ChoiChuong;
        }
    }

    public static OEGameType fromString(String value){
        if(NhatAnTat.name().equals(value)){
            return NhatAnTat;
        }else{
            return ChoiChuong;
        }
    }

}
