/*
 * Orders cards by suit, spades first, then clubs, diamonds and hearts, from a read-only table;
 * PhomCardComparator takes a nonzero result to mean two cards differ in suit.
 */
package game.client.phom;

import game.client.api.card.Card;
import game.client.api.card.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PhomCardSuitComparator implements Comparator<Card> {

	public static final Map<Suit, Integer> SUITS_INT_MAP;
	
	static {
		Map<Suit, Integer> suitsIntMap = new HashMap<>(4);
		suitsIntMap.put(Suit.SPADES, 1);
		suitsIntMap.put(Suit.CLUBS, 2);
		suitsIntMap.put(Suit.DIAMONDS, 3);
		suitsIntMap.put(Suit.HEARTS, 4);
		SUITS_INT_MAP = Collections.unmodifiableMap(suitsIntMap);
	}

	@Override
	public int compare(Card o1, Card o2) {
		// Results range from -3 to 3.
		return SUITS_INT_MAP.get(o1.getSuit()) - SUITS_INT_MAP.get(o2.getSuit());
	}

}
