package game.client.phom.event.throwcard;

import game.client.phom.event.AbstractTurnEvent;

/**
 * Announces whose turn it is to throw a card.
 */
public class PhomThrowCardTurnEvent extends AbstractTurnEvent{

	private final int position;

	/**
	 * Fixed when the event is built; there is no setter.
	 */
	public PhomThrowCardTurnEvent(int position) {
		super();
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

}
