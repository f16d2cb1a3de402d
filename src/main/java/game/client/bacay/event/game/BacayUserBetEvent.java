package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * A bet placed at a seat; a null amount means the table stake.
 */
public class BacayUserBetEvent extends BacayEvent {

	/**
	 * Position reads zero until set.
	 */
	private int position;
	/**
	 * Boxed so null can mean the table stake; treat null apart from zero before unboxing.
	 */
	private Integer amount;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "BacayUserBetEvent: position=" + position + "|amount=" + amount;
	}
}
