/*
 * Mutable bean of timing values in seconds, a minimum gold value for joining and a continue flag.
 * Each int defaults to 0 until its setter runs, and no setter checks its argument.
 */
package game.client.api.config;

public class BacayConfig {
    private int startGameSeconds;

    private int dealToFinishSeconds;   // sau bao lau thi chia bai xong
    private int betToDealSeconds;       // sau bao lau thi chia bai


    /**
     * Stays false unless setEnableContinue(true) is called.
     */
    private boolean enableContinue = false;

    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }



    /**
     * Defaults to 0 like the other ints; zero or negative values are stored exactly as given.
     */
    private int minGoldTimeToJoin;

    public int getMinGoldTimeToJoin() {
        return minGoldTimeToJoin;
    }

    public void setMinGoldTimeToJoin(int minGoldTimeToJoin) {
        this.minGoldTimeToJoin = minGoldTimeToJoin;
    }

    public int getDealToFinishSeconds() {
        return dealToFinishSeconds;
    }

    public void setDealToFinishSeconds(int dealToFinishSeconds) {
        this.dealToFinishSeconds = dealToFinishSeconds;
    }

    public int getBetToDealSeconds() {
        return betToDealSeconds;
    }

    public void setBetToDealSeconds(int betToDealSeconds) {
        this.betToDealSeconds = betToDealSeconds;
    }

    private int finishToRestartSeconds;

    public int getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(int finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    public int getSelectChuongSeconds() {
        return selectChuongSeconds;
    }

    public void setSelectChuongSeconds(int selectChuongSeconds) {
        this.selectChuongSeconds = selectChuongSeconds;
    }

    private int selectChuongSeconds;


    public int getStartGameSeconds() {
        return startGameSeconds;
    }

    public void setStartGameSeconds(int startGameSeconds) {
        this.startGameSeconds = startGameSeconds;
    }

    /**
     * Returns an empty string for every instance, so logging this object shows none of its values.
     */
    @Override
    public String toString() {
        return "";
    }

}
