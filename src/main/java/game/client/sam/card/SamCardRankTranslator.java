/*
 * Turns a card's rank into a number for limit checks, on the same ladder as SamCardComparator
 * except that deuce weighs 20. So MAX_RANK matches only deuces and MIN_RANK only threes.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.Map;

/**
 * класс нужен для трансляции номинала карты, как цифры
 */
public class SamCardRankTranslator {

    public static final int MAX_RANK = 20;

    public static final int MIN_RANK = 3;

    private static final Map<Rank, Integer> RANK_ORDER = new HashMap<Rank, Integer>();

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

    /**
     * Hands out the shared HashMap itself, not a copy or an unmodifiable view, so a caller's put
     * changes every later lookup.
     */
    public static Map<Rank, Integer> getRankOrder() {
        return RANK_ORDER;
    }

    /**
     * Unboxes the map value, so a rank with no entry throws NullPointerException.
     */
    public int getRankOrder(Card card) {
        return RANK_ORDER.get(card.getRank());
    }

    public boolean isMaxRank(Card card) {
        return getRankOrder(card) == MAX_RANK;
    }

    public boolean isMinRank(Card card) {
        return getRankOrder(card) == MIN_RANK;
    }
}
