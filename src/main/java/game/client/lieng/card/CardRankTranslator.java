/*
 * Maps card ranks to numeric scales and totals a hand's points. In RANK_VALUE, ace is 1, two
 * through nine keep their face number, and ten and the face cards are 0. rank sums these values
 * modulo 10 and reports a total of zero as 10.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRankTranslator {

    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<>();

    private static final Map<Rank, Integer> RANK_ORDER = new HashMap<>();

    static {
        RANK_VALUE.put(Rank.ACE, 1);
        RANK_VALUE.put(Rank.DEUCE, 2);
        RANK_VALUE.put(Rank.THREE, 3);
        RANK_VALUE.put(Rank.FOUR, 4);
        RANK_VALUE.put(Rank.FIVE, 5);
        RANK_VALUE.put(Rank.SIX, 6);
        RANK_VALUE.put(Rank.SEVEN, 7);
        RANK_VALUE.put(Rank.EIGHT, 8);
        RANK_VALUE.put(Rank.NINE, 9);
        RANK_VALUE.put(Rank.TEN, 0);
        RANK_VALUE.put(Rank.JACK, 0);
        RANK_VALUE.put(Rank.QUEEN, 0);
        RANK_VALUE.put(Rank.KING, 0);

        // RANK_ORDER has entries only for ace and two through nine, with ace placed above nine.
        // getRankOrder must only get those ranks, because a missing entry unboxes null and throws
        // NullPointerException.
        RANK_ORDER.put(Rank.ACE, 10);
        RANK_ORDER.put(Rank.DEUCE, 2);
        RANK_ORDER.put(Rank.THREE, 3);
        RANK_ORDER.put(Rank.FOUR, 4);
        RANK_ORDER.put(Rank.FIVE, 5);
        RANK_ORDER.put(Rank.SIX, 6);
        RANK_ORDER.put(Rank.SEVEN, 7);
        RANK_ORDER.put(Rank.EIGHT, 8);
        RANK_ORDER.put(Rank.NINE, 9);

    }

    public static int getRankOrder(Rank r){
        return RANK_ORDER.get(r);
    }

    public static int getRankValue(Rank r){
        return RANK_VALUE.get(r);
    }

    public static int rank(List<Card> cards) {
        int i = 0;
        for (Card card : cards) {
            i += getRankValue(card.getRank());
        }
        // Example: ace, five and king sum to 1+5+0=6, which returns 6. Four, six and ten sum to
        // 10, which becomes 0 and is returned as 10.
        i %= 10;
        return i == 0 ? 10 : i;
    }
}
