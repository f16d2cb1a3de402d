/*
 * Mutable bean of announce, give-up and restart timers in seconds plus continue and ready flags.
 * The three timers start at 10 and the flags start false, so a fresh instance already carries
 * 10-second values.
 */
package game.client.api.config;

public class SamConfig {
    private int announceSamSeconds = 10;
    private int giveUpSeconds = 10;

    public int getRestartSeconds() {
        return restartSeconds;
    }

    public void setRestartSeconds(int restartSeconds) {
        this.restartSeconds = restartSeconds;
    }

    /**
     * No setter checks its argument, so zero or negative seconds are stored as given.
     */
    private int restartSeconds = 10;
    private boolean enableContinue = false;
    private boolean enableReady = false;

    public boolean isEnableReady() {
        return enableReady;
    }

    public void setEnableReady(boolean enableReady) {
        this.enableReady = enableReady;
    }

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


    public int getAnnounceSamSeconds() {
        return announceSamSeconds;
    }

    public void setAnnounceSamSeconds(int announceSamSeconds) {
        this.announceSamSeconds = announceSamSeconds;
    }
}
