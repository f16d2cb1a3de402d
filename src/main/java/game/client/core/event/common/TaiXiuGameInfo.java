/*
 * Holds one round's state in boxed Integer fields that are filled through setters, plus a history
 * string derived from the histories bit field. getHistoriesString turns histories into an
 * 18-character string of 0s and 1s and caches the padded, unreversed form in historiesString.
 * toString joins the fields with pipe separators and prints that cached string. That string stays
 * null until getHistoriesString has been called with histories set.
 */
package game.client.core.event.common;

public class TaiXiuGameInfo {
    private Integer dices;

    private Integer histories;

    /**
     * Zero-padded binary form of histories, most significant bit first; only getHistoriesString
     * writes it, since it has no setter.
     */
    private String historiesString;

    private Integer id;

    private Integer remainSeconds;

    private Integer tai;

    private Integer taiUserCount;

    private Integer totalTai;

    private Integer totalXiu;

    private Integer xiu;

    private Integer xiuUserCount;

    /**
     * Example: histories = 5 gives "101", padded to "000000000000000101" and returned reversed as
     * "101000000000000000", so bit 0 comes first.
     */
    public String getHistoriesString() {
        if (histories != null) {
            historiesString = Integer.toBinaryString(histories);
            // Padding only ever lengthens the string. Values wider than 18 bits are kept whole,
            // and negative values are too, since toBinaryString renders them as 32 bits.
            if (historiesString.length() < 18) {
                int l = 18 - historiesString.length();
                for (int i = 0; i < l; i++) {
                    historiesString = "0" + historiesString;
                }
            }

            // the field keeps the padded bits; only the returned value is reversed
            return new StringBuilder(historiesString).reverse().toString();
        }
        // With histories null, the cached field is returned as it is, or null if no conversion has
        // run.
        return historiesString;
    }

    /**
     * The field order here differs from the declaration order, so any parser of this text must
     * follow this sequence.
     */
    public String toString() {
        return id + "|" + totalTai + "|" + taiUserCount + "|" + totalXiu
                + "|" + xiuUserCount + "|" + remainSeconds + "|" + tai
                + "|" + xiu + "|" + dices + "|" + historiesString;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTotalTai() {
        return totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    public Integer getTaiUserCount() {
        return taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getTotalXiu() {
        return totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    public Integer getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(Integer remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public Integer getTai() {
        return tai;
    }

    public void setTai(Integer tai) {
        this.tai = tai;
    }

    public Integer getXiu() {
        return xiu;
    }

    public void setXiu(Integer xiu) {
        this.xiu = xiu;
    }

    public Integer getDices() {
        return dices;
    }

    public void setDices(Integer dices) {
        this.dices = dices;
    }

    public Integer getHistories() {
        return histories;
    }

    public void setHistories(Integer histories) {
        this.histories = histories;
    }
}
