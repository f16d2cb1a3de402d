package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * A seat paid into the chicken pot; a null amount means five times the table stake.
 */
public class BacayUserGopGaEvent extends BacayEvent {

	private int position;
	/**
	 * Null stands for five times the stake, so a stake of 200 gives 1000; unboxing null throws.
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
		return "BacayUserGopGaEvent: position=" + position + "|amount=" + amount;
	}
}
