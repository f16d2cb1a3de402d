/*
 * Scores a Bacay hand from card ranks, using two lookup tables filled once in a static block.
 * RANK_VALUE maps ace to 1 and deuce through nine to their face numbers, while RANK_ORDER is the
 * same except that ace maps to 10. rank adds up the values and keeps only the last digit.
 */
package game.client.bacay.core;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRankTranslator
{

    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<>();
    private static final Map<Rank, Integer> RANK_ORDER;

    static
    {
        RANK_VALUE.put(Rank.ACE, 1);
        RANK_VALUE.put(Rank.DEUCE, 2);
        RANK_VALUE.put(Rank.THREE, 3);
        RANK_VALUE.put(Rank.FOUR, 4);
        RANK_VALUE.put(Rank.FIVE, 5);
        RANK_VALUE.put(Rank.SIX, 6);
        RANK_VALUE.put(Rank.SEVEN, 7);
        RANK_VALUE.put(Rank.EIGHT, 8);
        RANK_VALUE.put(Rank.NINE, 9);

        RANK_ORDER = new HashMap<>();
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

    public static int getRankOrder(Rank rank)
    {
        // A rank that is not in the table gives null, and unboxing it to int throws
        // NullPointerException; the same holds in getRankValue.
        return RANK_ORDER.get(rank);
    }

    public static int getRankValue(Rank rank)
    {
        return RANK_VALUE.get(rank);
    }

    // Hand score: last digit of the value sum, where 0 counts as 10
    public static int rank(final List<Card> handCards)
    {
        int sum = 0;
        for (Card handCard : handCards)
        {
            sum += getRankValue(handCard.getRank());
        }
        // Example: 9, 8 and 3 sum to 20, 20 % 10 is 0, so the hand scores 10; 7, 5 and 2 sum to 14
        // and score 4. An empty list sums to 0 and also scores 10.
        sum = sum % 10;
        return (sum == 0) ? 10 : sum;
    }
}
