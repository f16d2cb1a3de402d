/*
 * Wraps the per-game statistics list for the event queue; the setter keeps the caller's list
 * object itself, so later changes to that list show through getUserStats.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.userstat.UserStat;
import game.client.api.event.Event;

import java.util.List;

/**
 * The user's level, wins and losses per game.
 */
public class UserStatsEvent implements Event {

    private List<UserStat> userStats;

    public List<UserStat> getUserStats() {
        return userStats;
    }

    public void setUserStats(List<UserStat> userStats) {
        this.userStats = userStats;
    }
}
