package game.client.bacay.event.game;

import game.client.api.card.Card;
import game.client.bacay.event.BacayEvent;

import java.util.List;

/**
 * The cards dealt to this client; the list is empty when the server sent none.
 */
public class BacayDealCardsEvent extends BacayEvent {

	private final List<Card> cards;

	/**
	 * Stored as given, not copied; the list's own toString builds the event text.
	 */
	public BacayDealCardsEvent(List<Card> cards) {
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}

	@Override
	public String toString() {
		return "BacayDealCardsEvent: cards=" + cards;
	}
}
