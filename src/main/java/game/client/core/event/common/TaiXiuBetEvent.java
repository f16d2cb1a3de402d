/*
 * TxEvent carrying one TaiXiuBetInfo, which TaiXiuEventProcessor passes to the popup's setBet.
 */
package game.client.core.event.common;

public class TaiXiuBetEvent extends TxEvent {
    TaiXiuBetInfo betInfo;

    public TaiXiuBetInfo getBetInfo() {
        return betInfo;
    }

    public void setBetInfo(TaiXiuBetInfo betInfo) {
        this.betInfo = betInfo;
    }
}
