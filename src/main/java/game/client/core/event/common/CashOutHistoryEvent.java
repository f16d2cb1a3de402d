/*
 * Event carrying a list of CashOutHistory entries; the list reference is stored and returned
 * exactly as given, and is null until set.
 */
package game.client.core.event.common;

import game.client.api.data.topup.CashOutHistory;
import game.client.api.event.Event;

import java.util.List;

public class CashOutHistoryEvent implements Event {
    private List<CashOutHistory> cashOuts;

    public void setCashOuts(List<CashOutHistory> cashOuts) {
        this.cashOuts = cashOuts;
    }

    public List<CashOutHistory> getCashOuts() {
        return cashOuts;
    }
}
