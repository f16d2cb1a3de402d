/*
 * Event wrapping one CashOutHistory record, which stays null until setCashOut is called.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.topup.CashOutHistory;
import game.client.api.event.Event;

public class CashOutEvent implements Event {

    private CashOutHistory cashOut;

    public void setCashOut(CashOutHistory cashOut) {
        this.cashOut = cashOut;
    }

    public CashOutHistory getCashOut() {
        return cashOut;
    }

}
