/*
 * Event holding a list of TopupHistory records; the list reference is stored and returned as
 * given, and stays null until set.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.topup.TopupHistory;
import game.client.api.event.Event;

import java.util.List;

public class TopupHistoryEvent implements Event {

    private List<TopupHistory> topups;

    public void setTopups(List<TopupHistory> topups) {
        this.topups = topups;
    }

    public List<TopupHistory> getTopups() {
        return topups;
    }

}
