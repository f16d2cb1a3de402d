package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Set;

/**
 * phom chứa takenCards nhiều nhất là 1 là kết quả hợp lệ
 */
public class PhomContainAtMaxOneTakenCardPredicate implements Predicate<PhomCards> {

	private final Set<Card> takenCards;
	
	public PhomContainAtMaxOneTakenCardPredicate(Set<Card> takenCards) {
		this.takenCards = takenCards;
	}
	@Override
	public boolean apply(PhomCards input) {
		// A phom passes when there are no taken cards or when it holds at most one of them.
		return takenCards.isEmpty() || Sets.intersection(input.getCards(), takenCards).size() < 2;
	}
}
