package game.client.api.data.topup;

import game.client.api.CurrencyType;

/**
 * One leaderboard row. Gold and coin boards carry the amount and its currency; game boards carry
 * level, win and lose counts and no amount. The natural order is by rank, lowest first; a missing
 * rank sorts last.
 */
public class GoldBoardUser implements Comparable<GoldBoardUser> {

	private Integer rank;
	private String username;
	private String fullName;
	private String avatar;
	private Long gold;
	private CurrencyType currencyType;
	private int level;
	private int win;
	private int lose;

	public GoldBoardUser(Integer rank, String username, String avatar, Long gold, CurrencyType currencyType) {
		this.rank = rank;
		this.username = username;
		this.avatar = avatar;
		this.gold = gold;
		this.currencyType = currencyType;
	}

	/**
	 * This form leaves currencyType null, and the first form leaves level, win and lose at zero.
	 */
	public GoldBoardUser(Integer rank, String username, String avatar, Long gold, int level, int win, int lose) {
		this.rank = rank;
		this.username = username;
		this.avatar = avatar;
		this.gold = gold;
		this.level = level;
		this.win = win;
		this.lose = lose;
	}

	public Integer getRank() {
		return rank;
	}

	public String getUsername() {
		return username;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getAvatar() {
		return avatar;
	}

	public Long getGold() {
		return gold;
	}

	public CurrencyType getCurrencyType() {
		return currencyType;
	}

	public int getLevel() {
		return level;
	}

	public int getWin() {
		return win;
	}

	@Override
	public int compareTo(GoldBoardUser other) {
		// A missing rank becomes Integer.MAX_VALUE, so it sorts after every ranked row; two
		// missing ranks compare equal.
		int mine = rank != null ? rank.intValue() : Integer.MAX_VALUE;
		int theirs = other.rank != null ? other.rank.intValue() : Integer.MAX_VALUE;

		// Ascending, so rank 1 comes before rank 2; Integer.compare stays correct where
		// subtracting MAX_VALUE would overflow.
		return Integer.compare(mine, theirs);
	}
}
