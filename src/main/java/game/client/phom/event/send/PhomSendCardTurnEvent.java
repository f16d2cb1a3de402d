package game.client.phom.event.send;

import game.client.api.card.Card;
import game.client.phom.event.AbstractTurnEvent;

import java.util.Collection;

/**
 * Announces whose turn it is to send cards to revealed phoms. The cards to send stay null when
 * the player has none.
 */
public class PhomSendCardTurnEvent extends AbstractTurnEvent{

	private int position;

	private Collection<Card> cardsToSend;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Collection<Card> getCardsToSend() {
		return cardsToSend;
	}

	/**
	 * Kept by reference, not copied. The position stays 0 until it is set.
	 */
	public void setCardsToSend(Collection<Card> cardsToSend) {
		this.cardsToSend = cardsToSend;
	}

}
