/*
 * Accepts a phom set when no cards were taken, or when the phoms together hold every taken card
 * and no phom holds two of them.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Set;

public class AllTakenCardHasPhomSolutionPredicate implements Predicate<Set<PhomCards>> {

	private final Set<Card> takenCards;
	
	public AllTakenCardHasPhomSolutionPredicate(Set<Card> takenCards) {
		this.takenCards = takenCards;
	}
	
	@Override
	public boolean apply(Set<PhomCards> input) {
		boolean result = true;
		if(!takenCards.isEmpty()) {
			Set<Card> coveredCardsBetweenPhoms = Sets.newHashSet();
			for(PhomCards phom: input) {
				Set<Card> intersecCards = Sets.intersection(phom.getCards(), takenCards);
				if(intersecCards.size() > 1) {
				// a phom may hold at most one taken card
					return false;
				} 
				coveredCardsBetweenPhoms.addAll(intersecCards);
			}
			// With taken {A, B}, A in one phom and B in another gives 2 == 2, true; covering only
			// A gives 1 != 2, false.
			result =  coveredCardsBetweenPhoms.size() == takenCards.size();
		}
		return result;
	}
}
