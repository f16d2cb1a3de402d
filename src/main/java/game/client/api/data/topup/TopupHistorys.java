/*
 * Wraps a list of TopupHistory entries as an IData value, exposed through one getter and one
 * setter.
 */
package game.client.api.data.topup;

import game.client.api.data.IData;

import java.util.List;

public class TopupHistorys implements IData {

    /**
     * Package-private and null until the setter runs.
     */
    List<TopupHistory> topupHistories;

    public List<TopupHistory> getTopupHistories() {
        return topupHistories;
    }

    public void setTopupHistories(List<TopupHistory> topupHistories) {
        this.topupHistories = topupHistories;
    }
}
