/*
 * TxEvent carrying the TaiXiuFinishGameInfo that the processor reads when a round ends.
 */
package game.client.core.event.common;

public class TaiXiuFinishGameEvent extends TxEvent {

    TaiXiuFinishGameInfo gameInfo;

    public void setGameInfo(TaiXiuFinishGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public TaiXiuFinishGameInfo getGameInfo() {
        return gameInfo;
    }
}
