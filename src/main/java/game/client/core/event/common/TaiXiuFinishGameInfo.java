/*
 * Result of a round: the packed dice, the player's new balance and sequence, and win and return
 * amounts for both sides, all boxed so that unset values are null. TaiXiuEventProcessor reads
 * dices, balance and balanceSequence from it.
 */
package game.client.core.event.common;

public class TaiXiuFinishGameInfo {
    /**
     * Holds three dice in 3 bits each, lowest first; for example, 171 decodes to 3, 5 and 2. It
     * must be non-null when the processor decodes it, or unboxing throws NullPointerException.
     */
    private Integer dices;
    private Long balance;
    private Integer balanceSequence;

    private Integer winTai;
    private Integer winXiu;
    private Integer returnTai;
    private Integer returnXiu;


    /**
     * Lists every field; null values print as null.
     */
    public String toString() {
        return "[" +
                "dices=" + dices +
                "|balance=" + balance +
                "|balanceSequence=" + balanceSequence +

                "|winTai=" + winTai +


                "|winXiu=" + winXiu +

                "|returnTai=" + returnTai +

                "|returnXiu=" + returnXiu;
    }

    public Integer getDices() {
        return dices;
    }

    public void setDices(Integer dices) {
        this.dices = dices;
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

    public Integer getWinTai() {
        return winTai;
    }

    public void setWinTai(Integer winTai) {
        this.winTai = winTai;
    }

    public Integer getWinXiu() {
        return winXiu;
    }

    public void setWinXiu(Integer winXiu) {
        this.winXiu = winXiu;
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
}
