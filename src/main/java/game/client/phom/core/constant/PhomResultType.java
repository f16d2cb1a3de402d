/*
 * Result types a Phom game can assign, each tied to an int code from 0 to 9 so results can be
 * mapped to and from numbers.
 */
package game.client.phom.core.constant;

public enum PhomResultType {
	
	NHAT(0),
    NHI(1),
    BA(2),
    BET(3),
    U(4),
    U_KHAN(5),
    U_DEN(6),
    HOA(7),
    MOM(8),
    THUA(9);
    
    private int intValue;

    private PhomResultType(int intValue) { this.intValue = intValue; }

    public int getIntValue() { return this.intValue; }
    
    /**
     * Linear search over values(); any code outside 0 to 9 gives null rather than an exception, so
     * callers must check for null.
     */
    public static final PhomResultType fromIntValue(int n)
    {
      for (PhomResultType o : values()) {
        if (o.getIntValue() == n) {
          return o;
        }
      }
      return null;
    }

}
