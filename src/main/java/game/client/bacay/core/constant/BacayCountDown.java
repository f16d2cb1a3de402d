/*
 * Carries four countdown durations for a Bacay round: betting, deal to finish, selecting chuong,
 * and finish to restart. It is a plain mutable holder with boxed Integer fields. An instance made
 * with the no-argument constructor returns null from every getter until the matching setter is
 * called. The four-argument constructor fills all four fields from ints.
 */
package game.client.bacay.core.constant;

public class BacayCountDown
{

    private Integer betCountDown;
    private Integer dealCardToFinishCountdown;
    private Integer selectChuongCountDown;
    private Integer finishedToRestartCountDown;

    public BacayCountDown()
    {
    }

    /**
     * Arguments are taken in the order bet, deal-to-finish, select-chuong, finish-to-restart. All
     * four are ints, so swapping two of them still compiles.
     */
    public BacayCountDown(int betCount, int dealCardToFinish, int selectChuong, int finishedToRestart)
    {
        this.betCountDown = betCount;
        this.dealCardToFinishCountdown = dealCardToFinish;
        this.selectChuongCountDown = selectChuong;
        this.finishedToRestartCountDown = finishedToRestart;
    }

    /**
     * A caller that unboxes this to int gets a NullPointerException if the value was never set;
     * the other getters behave the same way.
     */
    public Integer getBetCountDown()
    {
        return betCountDown;
    }

    public void setBetCountDown(Integer betCountDown)
    {
        this.betCountDown = betCountDown;
    }

    public Integer getDealCardToFinishCountdown()
    {
        return dealCardToFinishCountdown;
    }

    public void setDealCardToFinishCountdown(Integer dealCardToFinishCountdown)
    {
        this.dealCardToFinishCountdown = dealCardToFinishCountdown;
    }

    public Integer getFinishedToRestartCountDown()
    {
        return finishedToRestartCountDown;
    }

    public void setFinishedToRestartCountDown(Integer finishedToRestartCountDown)
    {
        this.finishedToRestartCountDown = finishedToRestartCountDown;
    }

    public Integer getSelectChuongCountDown()
    {
        return selectChuongCountDown;
    }

    public void setSelectChuongCountDown(Integer selectChuongCountDown)
    {
        this.selectChuongCountDown = selectChuongCountDown;
    }
}
