/*
 * Pairs an int card amount with an int gold amount, set by constructor or setters, and prints both
 * in a compact form.
 */
package game.client.api.data.topup;

public class TopupCardValue{
	public TopupCardValue() {	}
	
	public TopupCardValue(int cardAmount, int goldAmount) {
		this.cardAmount = cardAmount;
		this.goldAmount = goldAmount;
	}

	private int cardAmount;
	private int goldAmount;
	
	public int getCardAmount() {
		return cardAmount;
	}
	public void setCardAmount(int cardAmount) {
		this.cardAmount = cardAmount;
	}
	public int getGoldAmount() {
		return goldAmount;
	}
	public void setGoldAmount(int goldAmount) {
		this.goldAmount = goldAmount;
	}
	
	@Override
	public String toString() {		
		// Joins both amounts with a colon; for example, card 10000 and gold 9000 print as
		// TopupCardValue:{10000:9000}.
		return "TopupCardValue:{"+cardAmount+":"+goldAmount+"}";
	}
}
