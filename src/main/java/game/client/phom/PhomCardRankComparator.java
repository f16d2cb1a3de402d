/*
 * Orders cards from king down to ace by rank order; a king against an ace gives 1 - 13 = -12.
 */
package game.client.phom;

import game.client.api.card.Card;

import java.util.Comparator;

public class PhomCardRankComparator implements Comparator<Card> {

	@Override
	public int compare(Card o1, Card o2) {
		return PhomCardRankTranslator.getRankOrder(o2.getRank()) - PhomCardRankTranslator.getRankOrder(o1.getRank());
	}

}
