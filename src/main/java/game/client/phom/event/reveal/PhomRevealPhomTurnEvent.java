package game.client.phom.event.reveal;

import game.client.phom.event.AbstractTurnEvent;

/**
 * Announces whose turn it is to reveal phoms.
 */
public class PhomRevealPhomTurnEvent extends AbstractTurnEvent{

	/**
	 * Stays 0 until setPosition is called.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
