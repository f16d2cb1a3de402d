package game.client.api.data.userstat;

/**
 * The user's record in one game (GameType number): level, wins and losses.
 */
public class UserStat {
	private final int gameId;
	private final int level;
	private final int win;
	private final int lose;

	/**
	 * All values are fixed at construction; level has no getter, and no count is checked.
	 */
	public UserStat(int gameId, int level, int win, int lose) {
		this.gameId = gameId;
		this.level = level;
		this.win = win;
		this.lose = lose;
	}

	public int getGameId() {
		return gameId;
	}

	public int getWin() {
		return win;
	}

	public int getLose() {
		return lose;
	}
}
