package game.client.phom.event.throwcard;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.List;

/**
 * Raised when a player throws a card. Phoms has no setter and so is always null.
 */
public class PhomThrowCardEvent extends PhomEvent{

	private final int position;

	private final Card card;

	private List<Phom> phoms;

	/**
	 * Both values are fixed here. The card is stored as given and comes back from getCard.
	 */
	public PhomThrowCardEvent(int position, Card card) {
		super();
		this.position = position;
		this.card = card;
	}

	public int getPosition() {
		return position;
	}

	public Card getCard() {
		return card;
	}

	public List<Phom> getPhoms() {
		return phoms;
	}

}
