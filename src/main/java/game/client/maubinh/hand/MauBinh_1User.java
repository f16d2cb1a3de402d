package game.client.maubinh.hand;

/**
 * Result of one position on its own (mau binh, binh lung, sap lang, chi at) with its chi count;
 * both fields may be null until set.
 */
public class MauBinh_1User {

    /**
     * Boxed, so both stay null until set.
     */
    private Integer position;
    private Integer chiCount;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getChiCount() {
        return chiCount;
    }

    public void setChiCount(Integer chiCount) {
        this.chiCount = chiCount;
    }

    /**
     * For example, position 1 with 3 chi gives "<<pos: 1 >> 3 >>".
     */
    @Override
    public String toString() {
        return "<<pos: " + position + " >> " + chiCount + " >>";
    }
}
