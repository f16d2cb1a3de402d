/*
 * Orders suits SPADES < CLUBS < DIAMONDS < HEARTS by subtracting mapped values; a suit missing
 * from the map fails when null is unboxed.
 */
package game.client.tlmn.util;

import game.client.api.card.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TLSuitComparator implements Comparator<Suit> {

	public static final Map<Suit, Integer> SUITS_INT_MAP;

	static {
		Map<Suit, Integer> map = new HashMap<Suit, Integer>(4);
		map.put(Suit.SPADES, 1);
		map.put(Suit.CLUBS, 2);
		map.put(Suit.DIAMONDS, 3);
		map.put(Suit.HEARTS, 4);

		// Read-only view, so the shared public ordering cannot be changed.
		SUITS_INT_MAP = Collections.unmodifiableMap(map);
	}

	@Override
	public int compare(Suit s1, Suit s2) {

		return SUITS_INT_MAP.get(s1) - SUITS_INT_MAP.get(s2);
	}
}
