package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * Raised on the client when the side-bet button of the hand at a seat is pressed.
 */
public class BacayButtonBoundClickEvent extends BacayEvent {

	private final int pos;

	/**
	 * The seat position of the hand whose button was pressed; it is not checked against the table
	 * size.
	 */
	public BacayButtonBoundClickEvent(int pos) {
		this.pos = pos;
	}

	public int getPos() {
		return pos;
	}

	@Override
	public String toString() {
		return "BacayButtonBoundClickEvent: pos=" + pos;
	}
}
