/*
 * Groups an item string with an int item cost and an int coin amount, set through the
 * three-argument constructor or through the setters.
 */
package game.client.api.data.topup;

public class TopupIAPValue {
	public TopupIAPValue() { }
	/**
	 * The argument order is item, cost, then coins; both numbers are int, so swapping them still
	 * compiles.
	 */
	public TopupIAPValue(String item, int itemCost, int coinAmount){
		this.item = item;
		this.itemCost = itemCost;
		this.coinAmount = coinAmount;
	}
	
	private String item;
	private int itemCost;
	private int coinAmount;
	
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public int getItemCost() {
		return itemCost;
	}
	public void setItemCost(int itemCost) {
		this.itemCost = itemCost;
	}
	public int getCoinAmount() {
		return coinAmount;
	}
	public void setCoinAmount(int coinAmount) {
		this.coinAmount = coinAmount;
	}
}
