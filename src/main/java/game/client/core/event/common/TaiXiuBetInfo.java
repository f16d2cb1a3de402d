/*
 * Bet tallies for the two sides plus the player's balance and its sequence, all boxed and so null
 * until set. TaiXiuEventProcessor hands the whole object to the popup, and it updates stored money
 * only when balance is non-null.
 */
package game.client.core.event.common;

public class TaiXiuBetInfo {
    /**
     * A null balance makes the processor skip its money update; when balance is set,
     * balanceSequence must be set too, since the processor unboxes it.
     */
    private Long balance;
    private Integer balanceSequence;
    private Integer plusTai;
    private Integer plusXiu;
    private Integer taiUserCount;
    private Integer totalTai;
    private Integer totalXiu;
    private Integer xiuUserCount;

    public Integer getTotalTai() {
        return totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    public Integer getTotalXiu() {
        return totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    /**
     * Leaves out totalTai and totalXiu; null fields print as null.
     */
    public String toString() {
        return "[" +
                "plusTai= " + plusTai +
                "|taiUserCount= " + taiUserCount +


                "|plusXiu=" + plusXiu +

                "|xiuUserCount=" + xiuUserCount +


                "|balance=" + balance +
                "|balanceSequence=" + balanceSequence;
    }

    public Integer getPlusTai() {
        return plusTai;
    }

    public void setPlusTai(Integer plusTai) {
        this.plusTai = plusTai;
    }

    public Integer getTaiUserCount() {
        return taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getPlusXiu() {
        return plusXiu;
    }

    public void setPlusXiu(Integer plusXiu) {
        this.plusXiu = plusXiu;
    }

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Integer getBalanceSequence() {
        return balanceSequence;
    }

    public void setBalanceSequence(Integer balanceSequence) {
        this.balanceSequence = balanceSequence;
    }
}
