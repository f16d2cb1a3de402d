/*
 * Maps each card rank to a number used for ordering. Three to ace take 3 to 14, and the deuce is
 * set to 20 so it outranks everything. Every instance reads the same static map.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.Map;

public class TLCardRankTranslator {
    /**
     * Equals the value given to DEUCE, so isMaxRank is true only for deuces.
     */
    public static final int MAX_RANK = 20;
    public static final int MIN_RANK = 3;
    private static final Map<Rank, Integer> RANK_ORDER = new HashMap<Rank, Integer>();

    public int getRankOrder(Card card) {
        // A rank that is not in the map yields null, and unboxing it throws NullPointerException.
        return RANK_ORDER.get(card.getRank());
    }

    public boolean isMaxRank(Card card) {
        return getRankOrder(card) == MAX_RANK;
    }

    public boolean isMinRank(Card card) {
        return getRankOrder(card) == MIN_RANK;
    }

    static {
        RANK_ORDER.put(Rank.THREE, 3);
        RANK_ORDER.put(Rank.FOUR, 4);
        RANK_ORDER.put(Rank.FIVE, 5);
        RANK_ORDER.put(Rank.SIX, 6);
        RANK_ORDER.put(Rank.SEVEN, 7);
        RANK_ORDER.put(Rank.EIGHT, 8);
        RANK_ORDER.put(Rank.NINE, 9);
        RANK_ORDER.put(Rank.TEN, 10);
        RANK_ORDER.put(Rank.JACK, 11);
        RANK_ORDER.put(Rank.QUEEN, 12);
        RANK_ORDER.put(Rank.KING, 13);
        RANK_ORDER.put(Rank.ACE, 14);
        RANK_ORDER.put(Rank.DEUCE, 20);
    }
}
