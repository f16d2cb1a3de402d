/*
 * Event carrying a TaiXiuGameInfo round state, held in a package-visible field that starts null.
 */
package game.client.core.event.common;

public class TaiXiuGameStateEvent extends TxEvent {

    TaiXiuGameInfo gameInfo;

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }
}
