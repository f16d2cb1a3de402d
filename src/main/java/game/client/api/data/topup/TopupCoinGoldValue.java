/*
 * Pairs a coin count with a gold cost as boxed Integers, filled either by the two-argument
 * constructor or by the setters.
 */
package game.client.api.data.topup;

public class TopupCoinGoldValue {

	/**
	 * Both are boxed, so they stay null after the no-argument constructor, and unboxing them then
	 * throws NullPointerException.
	 */
	private Integer coin;
	private Integer goldCost;
	
	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public Integer getGoldCost() {
		return goldCost;
	}

	public void setGoldCost(Integer goldCost) {
		this.goldCost = goldCost;
	}

	public TopupCoinGoldValue(Integer coin, Integer goldCost) {
		super();
		this.coin = coin;
		this.goldCost = goldCost;
	}

	public TopupCoinGoldValue() {}
}
