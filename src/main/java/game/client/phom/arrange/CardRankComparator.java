package game.client.phom.arrange;

import game.client.api.card.Card;
import game.client.phom.PhomCardRankTranslator;

import java.util.Comparator;

/**
 * An implementation of {@link Comparator} which compares two {@link Card}s
 * based on their rank order.
 */
final class CardRankComparator implements Comparator<Card> {
	@Override
	public int compare(Card card1, Card card2) {
		// Subtraction does not overflow, because rank orders are small integers.
		return PhomCardRankTranslator.getRankOrder(card1.getRank())
				- PhomCardRankTranslator.getRankOrder(card2.getRank());
	}
}
