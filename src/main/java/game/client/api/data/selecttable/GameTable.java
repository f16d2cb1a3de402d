/*
 * Mutable record of one table in a listing: currency, room id, stakes, playing flag, seated users,
 * capacity, rule type and locked flag. GameTableComparator sorts these tables using size,
 * userCount, playing, stakes and roomId. It counts a table as full only when size minus userCount
 * is exactly 0.
 */
package game.client.api.data.selecttable;

import game.client.api.CurrencyType;

public class GameTable {
	private CurrencyType currencyType;
	private int roomId;
	private int stakes;
	private boolean playing;
	/**
	 * When this equals size the table counts as full; with size 4, userCount 4 is full and 3 is
	 * not.
	 */
	private int userCount;
	private int size;
	private String gameRuleType;
	private boolean locked;

	public CurrencyType getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(CurrencyType currencyType) {
		this.currencyType = currencyType;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getStakes() {
		return stakes;
	}

	public void setStakes(int stakes) {
		this.stakes = stakes;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getGameRuleType() {
		return gameRuleType;
	}

	public void setGameRuleType(String gameRuleType) {
		this.gameRuleType = gameRuleType;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
