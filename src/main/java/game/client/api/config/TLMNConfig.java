/*
 * Mutable bean of a give-up timer and a restart delay in seconds plus continue and ready flags.
 * Unlike SamConfig and PhomConfig, these timers have no initializer, so they read 0 until set;
 * both flags start false.
 */
package game.client.api.config;

public class TLMNConfig {
    private int giveUpSeconds;
    private int restartSeconds;     // cach cai lan sau bao nhieu seconds
    public int getRestartSeconds() {
        return restartSeconds;
    }

    public void setRestartSeconds(int restartSeconds) {
        this.restartSeconds = restartSeconds;
    }

    private boolean enableContinue = false;

    public boolean isEnableReady() {
        return enableReady;
    }

    public void setEnableReady(boolean enableReady) {
        this.enableReady = enableReady;
    }

    /**
     * Starts false, so ready stays off until setEnableReady(true) is called.
     */
    private boolean enableReady = false;

    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    public int getGiveUpSeconds() {
        return giveUpSeconds;
    }

    public void setGiveUpSeconds(int giveUpSeconds) {
        this.giveUpSeconds = giveUpSeconds;
    }
}
