package game.client.core.event.common;

/**
 * One past round of the player's TaiXiu history, as PB_TX_Log carries it: round id, time, result
 * (true for Tài), the amounts bet on each side, what was returned and what was won or lost. The
 * natural order puts the newest round (highest id) first.
 */
public class TaiXiuLogInfo implements Comparable<TaiXiuLogInfo> {
    /**
     * All fields are boxed and stay null until set.
     */
    private Integer id;
    private Long date;
    private Boolean result;
    private Integer tai;
    private Integer xiu;
    private Integer returnTai;
    private Integer returnXiu;
    private Integer win;
    private Integer lose;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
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

    public Integer getReturnTai() {
        return returnTai;
    }

    public void setReturnTai(Integer returnTai) {
        this.returnTai = returnTai;
    }

    public Integer getReturnXiu() {
        return returnXiu;
    }

    public void setReturnXiu(Integer returnXiu) {
        this.returnXiu = returnXiu;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getLose() {
        return lose;
    }

    public void setLose(Integer lose) {
        this.lose = lose;
    }

    @Override
    public int compareTo(TaiXiuLogInfo other) {
        // The arguments are reversed, so higher ids sort first: ids 5 and 7 sort as 7, 5. A null
        // id on either side throws NullPointerException on unboxing.
        return Integer.compare(other.id, id);
    }
}
