package game.client.api.config;

/**
 * Mutable bean of turn timers in seconds for picking or taking, throwing, revealing, sending cards
 * and restarting, plus continue and ready flags. Every timer starts at 10 and both flags start
 * false, so an instance built without setters already has 10-second values.
 */
public class PhomConfig {
    /**
     * TLMNConfig's timers start at 0, but these defaults mean an unset value here still gives a
     * 10-second turn.
     */
    private int pickOrTakeTurnSeconds = 10;
    private int throwTurnSeconds = 10;
    private int revealPhomTurnSeconds = 10;

    public int getSendCardSeconds() {
        return sendCardSeconds;
    }

    public void setSendCardSeconds(int sendCardSeconds) {
        this.sendCardSeconds = sendCardSeconds;
    }

    private int sendCardSeconds = 10;

    public int getRestartSeconds() {
        return restartSeconds;
    }

    public void setRestartSeconds(int restartSeconds) {
        this.restartSeconds = restartSeconds;
    }

    private int restartSeconds = 10;
    private boolean enableContinue = false;
    /**
     * Both flags default to false, so continue and ready stay off unless their setters are called
     * with true.
     */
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

    public int getPickOrTakeTurnSeconds() {
        return pickOrTakeTurnSeconds;
    }

    public void setPickOrTakeTurnSeconds(int pickOrTakeTurnSeconds) {
        this.pickOrTakeTurnSeconds = pickOrTakeTurnSeconds;
    }

    public int getThrowTurnSeconds() {
        return throwTurnSeconds;
    }

    public void setThrowTurnSeconds(int throwTurnSeconds) {
        this.throwTurnSeconds = throwTurnSeconds;
    }

    public int getRevealPhomTurnSeconds() {
        return revealPhomTurnSeconds;
    }

    public void setRevealPhomTurnSeconds(int revealPhomTurnSeconds) {
        this.revealPhomTurnSeconds = revealPhomTurnSeconds;
    }

}
