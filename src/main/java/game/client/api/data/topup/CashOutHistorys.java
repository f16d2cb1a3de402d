/*
 * Wraps a list of CashOutHistory entries as an IData value, exposed through one getter and one
 * setter.
 */
package game.client.api.data.topup;

import game.client.api.data.IData;

import java.util.List;

public class CashOutHistorys implements IData {

    /**
     * Package-private and null until the setter runs; the getter returns this same list reference.
     */
    List<CashOutHistory> cashOutHistories;

    public List<CashOutHistory> getCashOutHistories() {
        return cashOutHistories;
    }

    public void setCashOutHistories(List<CashOutHistory> cashOutHistories) {
        this.cashOutHistories = cashOutHistories;
    }
}
