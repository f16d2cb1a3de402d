/*
 * Event holding one CashOutHistory entry that is supplied through the setter after construction;
 * the getter returns null until then.
 */
package game.client.core.event.common;

import game.client.api.data.topup.CashOutHistory;
import game.client.api.event.Event;

public class CancelCashOutEvent implements Event {
    private CashOutHistory cashOut;

    public void setCashOut(CashOutHistory cashOut) {
        this.cashOut = cashOut;
    }

    public CashOutHistory getCashOut() {
        return cashOut;
    }
}
