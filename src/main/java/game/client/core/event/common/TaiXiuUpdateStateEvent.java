/*
 * Event carrying a TaiXiuGameInfo with updated round state; the getter returns the same reference
 * that was set.
 */
package game.client.core.event.common;

public class TaiXiuUpdateStateEvent extends TxEvent {

    TaiXiuGameInfo gameInfo;

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }
}
