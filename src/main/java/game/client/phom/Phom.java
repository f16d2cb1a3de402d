/*
 * Holds a numbered group of cards, kept in the order PhomCardComparator gives, and can be
 * serialized.
 */
package game.client.phom;

import game.client.api.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Phom implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final int id;
	private final List<Card> cards;
	
	public Phom(int id, Collection<Card> cards) {
		this.id = id;
		// Copies the input so sorting leaves the caller's collection alone; getCards returns this
		// list itself, not a copy.
		this.cards = new ArrayList<Card>(cards);
		Collections.sort(this.cards, PhomCardComparator.INSTANCE);
	}
	
	public int getId() {
		return id;
	}
	
	public List<Card> getCards() {
		return cards;
	}
	
	@Override
	public String toString() {
		return "";
	}
}
