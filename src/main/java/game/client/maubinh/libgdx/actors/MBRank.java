/*
 * Three result ranks with integer codes 1 to 3; fromIntValue searches them linearly and returns
 * null for any other code, such as 0.
 */
package game.client.maubinh.libgdx.actors;

public enum MBRank {
    HOA(1),
    THANG(2),
    THUA(3);

    private MBRank(int intValue) {
        this.intValue = intValue;
    }

    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public static MBRank fromIntValue(int intValue) {
        for (MBRank s : MBRank.values()) {
            if (s.getIntValue() == intValue) {
                return s;
            }
        }
        return null;

    }
}
