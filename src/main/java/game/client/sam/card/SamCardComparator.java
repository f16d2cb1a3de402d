/*
 * Orders cards by rank alone: three is lowest, ace weighs 14 and deuce sits just above it at 15.
 * Suits play no part, so two cards of one rank compare as 0.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * класс - компаратор карт
 */
public class SamCardComparator implements Comparator<Card> {

    /**
     * A rank with no entry here unboxes null in either method and throws NullPointerException.
     */
    private static final Map<Rank, Integer> rankOrder = new HashMap<>(13);

    static {
        rankOrder.put(Rank.THREE, 3);
        rankOrder.put(Rank.FOUR, 4);
        rankOrder.put(Rank.FIVE, 5);
        rankOrder.put(Rank.SIX, 6);
        rankOrder.put(Rank.SEVEN, 7);
        rankOrder.put(Rank.EIGHT, 8);
        rankOrder.put(Rank.NINE, 9);
        rankOrder.put(Rank.TEN, 10);
        rankOrder.put(Rank.JACK, 11);
        rankOrder.put(Rank.QUEEN, 12);
        rankOrder.put(Rank.KING, 13);
        rankOrder.put(Rank.ACE, 14);
        rankOrder.put(Rank.DEUCE, 15);
    }

    /**
     * The result is positive when first outranks second, e.g. DEUCE against ACE gives 15 - 14 = 1.
     */
    public int compareRank(Rank first, Rank second) {
        return rankOrder.get(first) - rankOrder.get(second);
    }

    public int compare(Card first, Card second) {
        return rankOrder.get(first.getRank()) - rankOrder.get(second.getRank());
    }
}
