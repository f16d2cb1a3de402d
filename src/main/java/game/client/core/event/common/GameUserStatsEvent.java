/*
 * Carries a list of UserHistoryRef entries, given to the constructor and replaceable through the
 * setter; because it extends BuddyEvent, it is also a CommonServerEvent.
 */
package game.client.core.event.common;

import game.client.api.dto.UserHistoryRef;

import java.util.List;

public class GameUserStatsEvent extends BuddyEvent {
    /**
     * Package-private field; the list is stored exactly as passed, and this class makes no copy.
     */
    List<UserHistoryRef> userHistoryRefs;

    public GameUserStatsEvent(List<UserHistoryRef> userHistoryRefs) {
        this.userHistoryRefs = userHistoryRefs;
    }

    public List<UserHistoryRef> getUserHistoryRefs() {
        return userHistoryRefs;
    }

    public void setUserHistoryRefs(List<UserHistoryRef> userHistoryRefs) {
        this.userHistoryRefs = userHistoryRefs;
    }
}
