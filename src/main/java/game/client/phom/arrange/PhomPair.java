/*
 * Pairs two cards with a PhomType. Equality and hashing ignore card order and type, so (A, B)
 * equals (B, A) and both hash to the sum of the two card hashes.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PhomPair {

	private final List<Card> cards;
	private final PhomType type;
	
	public PhomPair(PhomType type, Card c1, Card c2) {
		this.type = type;
		cards = Arrays.asList(c1, c2);
	}
	public PhomType getType() {
		return type;
	}
	
	public Collection<Card> getCards() {
		return cards;
	}
	
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof PhomPair) ? ((PhomPair) obj).cards.containsAll(cards) : super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		return cards.get(0).hashCode() + cards.get(1).hashCode();
	}
	
	@Override
	public String toString() {
		return "";
	}
}
