/*
 * Pairs a short code string with an int gold amount, set through the two-argument constructor or
 * through the setters.
 */
package game.client.api.data.topup;

public class TopupSMSValue {
	
	private String shortCode;
	/**
	 * This is a primitive int, so with the no-argument constructor it defaults to 0 rather than
	 * null.
	 */
	private int gold;
	
	public TopupSMSValue() {}

	public TopupSMSValue(String shortCode, int gold) {
		this.shortCode = shortCode;
		this.gold = gold;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
