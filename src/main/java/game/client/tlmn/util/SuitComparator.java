/*
 * Orders suits by a fixed map: spades 1, clubs 2, diamonds 3, hearts 4. compare subtracts the two
 * values, so spades come lowest and hearts highest. A suit missing from the map, including null,
 * makes unboxing throw NullPointerException.
 */
package game.client.tlmn.util;

import game.client.api.card.Suit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SuitComparator implements Comparator<Suit> {
    public static final Map<Suit, Integer> SUITS_INT_MAP;
            
    static {
        Map<Suit, Integer> map = new HashMap<Suit, Integer>(4);
        map.put(Suit.SPADES, 1);
        map.put(Suit.CLUBS, 2);
        map.put(Suit.DIAMONDS, 3);
        map.put(Suit.HEARTS, 4);
        SUITS_INT_MAP = Collections.unmodifiableMap(map);
    }
    
    @Override
    public int compare(Suit card, Suit card1) {
        return SUITS_INT_MAP.get(card) - SUITS_INT_MAP.get(card1);
    }
}
