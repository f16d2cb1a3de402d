/*
 * Mutable bean of timing values in seconds (betting window, finish-to-restart delay, master time
 * and start-to-bet delay) plus a continue flag.
 */
package game.client.api.config;

public class OEConfig {

    /**
     * The Integer fields start null rather than 0. An unset value comes back null from its getter,
     * and unboxing it into an int throws NullPointerException.
     */
    private Integer betSeconds;                 // so giay cho nguoi choi cuoc

    private Integer finishToRestartSeconds;     // so giay tu luc ket thuc den khi bat dau van moi

    private Integer masterTimeSeconds;          // thoi gian lam nha cai

    /**
     * Like the fields above, it stays null until set, and its setter also accepts null, which
     * clears it again.
     */
    private Integer startToBetSeconds;

    private boolean enableContinue = false;

    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }


    public Integer getStartToBetSeconds() {
        return startToBetSeconds;
    }

    public void setStartToBetSeconds(Integer startToBetSeconds) {
        this.startToBetSeconds = startToBetSeconds;
    }

    public Integer getBetSeconds() {
        return betSeconds;
    }

    public void setBetSeconds(Integer betSeconds) {
        this.betSeconds = betSeconds;
    }

    public Integer getMasterTimeSeconds() {
        return masterTimeSeconds;
    }

    public void setMasterTimeSeconds(Integer masterTimeSeconds) {
        this.masterTimeSeconds = masterTimeSeconds;
    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    /**
     * Always returns an empty string, whatever the fields hold.
     */
    @Override
    public String toString() {
        return "";
    }
}
