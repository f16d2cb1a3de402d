/*
 * Serializable record of a balance change for one user, holding gold and coin values, coin and
 * gold amounts, a sequence number and a reason. The user id, sequence and reason are fixed at
 * construction; the four money values stay settable.
 */
package game.client.api.dto;

import java.io.Serializable;

public class Receipt implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int userId;
	private final String username;
	private Long gold;
	private Long coin;
    private Long coinAmount;
    private Long goldAmount;
	private final long sequence;
	private final String reason;
	

	/**
	 * Argument order matters: coinAmount comes before goldAmount, the opposite of the gold, coin
	 * pair before them.
	 */
	public Receipt(int userId, Long gold, Long coin, Long coinAmount, Long goldAmount, long sequence,
			String reason) {
		super();
		this.userId = userId;
		// The constructor takes no username, so getUsername always returns "".
		this.username = "";
		this.gold = gold;
		this.coin = coin;
        this.coinAmount = coinAmount;
        this.goldAmount = goldAmount;
		this.sequence = sequence;
		this.reason = reason;
	}
	
	public Long getGold() {
		return gold;
	}
	
	public void setGold(Long gold) {
		this.gold = gold;
	}


	
	public Long getCoin() {
		return coin;
	}

	
	public void setCoin(Long coin) {
		this.coin = coin;
	}

	
	public Long getCoinAmount() {
		return coinAmount;
	}

	
	public void setCoinAmount(Long coinAmount) {
		this.coinAmount = coinAmount;
	}

	
	public Long getGoldAmount() {
		return goldAmount;
	}

	
	public void setGoldAmount(Long goldAmount) {
		this.goldAmount = goldAmount;
	}

	public int getUserId() {
		return userId;
	}
	public String getUsername() {
		return username;
	}
	public long getSequence() {
		return sequence;
	}

	public String getReason() {
		return reason;
	}

	
	
}
