package game.client.phom.event.picktake;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.List;

/**
 * Raised when a player picks a card from the deck. The card is null for other players, whose
 * picked card is hidden. Phoms has no setter and so is always null.
 */
public class PhomPickCardEvent extends PhomEvent{

	private final int position;

	private final Card card;

	private List<Phom> phoms;

	/**
	 * Both values are fixed here. A null card is stored as is and comes back from getCard.
	 */
	public PhomPickCardEvent(int position, Card card) {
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
