/*
 * Mutable bean of a play time and a finish-to-restart delay in seconds, plus continue and ready
 * flags. Both ints start at 0 and both flags start false, so a fresh instance has zero-length
 * timers until its setters run.
 */
package game.client.api.config;

public class MauBinhConfig {
    private int finishToRestartSeconds;

    public int getPlaySeconds() {
        return playSeconds;
    }

    public void setPlaySeconds(int playSeconds) {
        this.playSeconds = playSeconds;
    }

    private int playSeconds;              //thoi gian xep
    private boolean enableContinue = false;
    /**
     * Off by default; only setEnableReady changes it.
     */
    private boolean enableReady = false;  // danh ready

    public int getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(int finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }


    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }


    public boolean isEnableReady() {
        return enableReady;
    }

    public void setEnableReady(boolean enableReady) {
        this.enableReady = enableReady;
    }

}
