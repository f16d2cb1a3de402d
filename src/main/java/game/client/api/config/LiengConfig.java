/*
 * Mutable bean of a turn time limit and a finish-to-restart delay, both in seconds, plus a
 * continue flag. The ints default to 0 and the flag to false.
 */
package game.client.api.config;

public class LiengConfig {
    /*
     *
     *  thoi gian toi da 1 luot choi
     */
    private int turnTimeSeconds;

    private boolean enableContinue = false;

    public boolean isEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }


    public int getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(int finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    private int finishToRestartSeconds;

    public int getTurnTimeSeconds() {
        return turnTimeSeconds;
    }

    public void setTurnTimeSeconds(int turnTimeSeconds) {
        this.turnTimeSeconds = turnTimeSeconds;
    }

    /**
     * Always returns an empty string, so logging an instance shows none of its settings.
     */
    @Override
    public String toString() {
        return "";
    }
}
