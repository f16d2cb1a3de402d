/*
 * Orders suits spades, clubs, hearts, diamonds by subtracting fixed weights 1 to 4. For example,
 * hearts against clubs gives 3-2=1.
 */
package game.client.lieng.card;

import game.client.api.card.Suit;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LiengSuitComparator implements Comparator<Suit> {

    private static final Map<Suit, Integer> suits = new HashMap<>(4);

    static {
        suits.put(Suit.SPADES, 1);
        suits.put(Suit.CLUBS, 2);
        suits.put(Suit.HEARTS, 3);
        suits.put(Suit.DIAMONDS, 4);
    }

    @Override
    public int compare(Suit o1, Suit o2) {
        return suits.get(o1) - suits.get(o2);
    }

}
