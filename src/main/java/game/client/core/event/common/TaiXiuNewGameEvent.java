/*
 * Event carrying the TaiXiuGameInfo for a new round; the reference is stored and returned as
 * given.
 */
package game.client.core.event.common;

public class TaiXiuNewGameEvent extends TxEvent {

    TaiXiuGameInfo gameInfo;

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }
}
