/*
 * Mutable, serializable holder for one card send: the destination position, the cards sent and the
 * id of the target phom, each set and read through plain accessors.
 */
package game.client.phom;

import game.client.api.card.Card;

import java.io.Serializable;
import java.util.Collection;

public class SendCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int destPosition;
	
	private Collection<Card> cards;
	
	private int phomId;

	public int getDestPosition() {
		return destPosition;
	}

	public void setDestPosition(int destPosition) {
		this.destPosition = destPosition;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public void setCards(Collection<Card> cards) {
		// Keeps the caller's collection itself, so later changes to it show here.
		this.cards = cards;
	}

	public int getPhomId() {
		return phomId;
	}

	public void setPhomId(int phomId) {
		this.phomId = phomId;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}
}
