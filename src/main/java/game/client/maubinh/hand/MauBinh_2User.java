/*
 * Holds one pairwise result between two positions: the winner's and loser's positions and a
 * chiCount, all boxed Integers that stay null until set.
 */
package game.client.maubinh.hand;

public class MauBinh_2User {

    private Integer winnerPosition;
    private Integer loserPosition;
    private Integer chiCount;

    public Integer getWinnerPosition() {
        return winnerPosition;
    }

    public void setWinnerPosition(Integer winnerPosition) {
        this.winnerPosition = winnerPosition;
    }

    public Integer getLoserPosition() {
        return loserPosition;
    }

    public void setLoserPosition(Integer loserPosition) {
        this.loserPosition = loserPosition;
    }

    public Integer getChiCount() {
        return chiCount;
    }

    public void setChiCount(Integer chiCount) {
        this.chiCount = chiCount;
    }

    /**
     * Renders all three fields, e.g. winner 1, loser 2 and count 3 give <<win: 1 >> lose: 2>> 3
     * >>.
     */
    @Override
    public String toString() {
        return "<<win: " + winnerPosition + " >> lose: " + loserPosition + ">> " + chiCount + " >>";
    }
}
