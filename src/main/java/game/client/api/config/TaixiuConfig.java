package game.client.api.config;

/**
 * Tai Xiu timers are Integer, so null means unset; unboxing null throws NullPointerException.
 */
public class TaixiuConfig {
    private Integer startToFinishSeconds;           // thoi gian cho cac con bac khi bat dau game
    private Integer finishToRestartSeconds;         // thoi gian tu luc ket thuc chot den luc bat dau game moi

    /**
     * Default false.
     */
    private boolean enableContinue = false;         // khong auto


    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }



    public Integer getStartToFinishSeconds() {
        return startToFinishSeconds;
    }

    public void setStartToFinishSeconds(Integer startToFinishSeconds) {
        this.startToFinishSeconds = startToFinishSeconds;

    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    @Override
    public String toString() {
        // Always empty, so logs show no field values.
        return "";
    }
}
