/*
 * Represents one candidate phom: a fixed card set, its PhomType and the sum of its card rank
 * orders, all set at construction. Equality and hashing use the cards only, so the same cards with
 * different types compare equal.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Collections;
import java.util.Set;

/**
 * thành phần của 1 phỏm
 */
public class PhomCards {

	private final Set<Card> cards;
	private final PhomType phomType;
	private final int rank;
	
	public PhomCards(Set<Card> cards){
		this(cards, PhomType.findCompatible(cards));
	}
	
	/*package*/ PhomCards(Set<Card> cards, PhomType phomType){
		// Wraps the given set in a read-only view, so callers cannot change the cards through
		// getCards.
		this.cards = Collections.unmodifiableSet(cards);
		this.phomType = phomType;
		this.rank = PhomCardRanks.rank(this.cards);
	}
	
	Set<PhomCards> buildAllPossibleNonIntersec(Set<Card> preferableCards1, Set<Card> preferableCards2){
		Set<PhomCards> combinations;
		// A phom of three cards or fewer comes back as a set holding only itself; a four-card one
		// is passed to its type to build alternatives.
		if(!possibleReduce()){
			combinations = Sets.newHashSet(this);
		} else {
			combinations = phomType.buildAllPossibleNonInterec(this, preferableCards1, preferableCards2);
		}
		return combinations;
	}

	public Set<Card> getCards() {
		return cards;
	}
	
	public PhomType getPhomType() {
		return phomType;
	}
	
	public int size() {
		return cards.size();
	}
	
	public int rank() {
		return rank;
	}
	
	public boolean contains(Card card) {
		return cards.contains(card);
	}
	
	public boolean possibleReduce(){
		return size() > 3;
	}
	
	public Set<Card> intersec(PhomCards phom){
		return Sets.intersection(this.cards, phom.cards);
	}

	@Override
	public String toString() {
		return String.valueOf(cards);
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result;
		if(obj == this) {
			result = true;
		} else if(!(obj instanceof PhomCards)) {
			result = false;
		} else {
			PhomCards other = (PhomCards) obj;
			result = this.cards.equals(other.cards);
		}
		return result;
			
	}
	
	@Override
	public int hashCode() {
		return cards.hashCode();
	}
}
