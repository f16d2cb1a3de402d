package game.client.api.data.userstat;

import game.client.api.data.IData;

import java.util.List;

/**
 * The user's records of all games; the list stays null until set.
 */
public class UserStats implements IData {
	private List<UserStat> userStats;

	public List<UserStat> getUserStats() {
		return userStats;
	}

	/**
	 * The list is kept as given, so later changes to it show here.
	 */
	public void setUserStats(List<UserStat> userStats) {
		this.userStats = userStats;
	}
}
