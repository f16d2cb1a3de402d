/*
 * Orders suits spades, clubs, diamonds, hearts by fixed weights 1 to 4. The public map is
 * unmodifiable, and a suit without an entry throws NullPointerException on unboxing.
 */
package game.client.sam.card;

import game.client.api.card.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Компаратор мастей.
 */
public class SuitComparator implements Comparator<Suit> {

    public static final Map<Suit, Integer> SUITS_INT_MAP;

    static {
        Map<Suit, Integer> suits = new HashMap<Suit, Integer>(4);
        suits.put(Suit.SPADES, 1);
        suits.put(Suit.CLUBS, 2);
        suits.put(Suit.DIAMONDS, 3);
        suits.put(Suit.HEARTS, 4);
        SUITS_INT_MAP = Collections.unmodifiableMap(suits);
    }

    public int compare(Suit suit1, Suit suit2) {
        return SUITS_INT_MAP.get(suit1) - SUITS_INT_MAP.get(suit2);
    }
}
