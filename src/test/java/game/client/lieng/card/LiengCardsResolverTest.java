/*
 * Checks how LiengCardsResolver classifies three cards as Sap, Lieng, Anh or Diem, along with the
 * highest card and the point mark. The resolver is built from rank and suit comparators, which
 * decide both the run order and the highest card.
 */
package game.client.lieng.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;

import game.client.api.card.Card;

import java.util.Arrays;

import org.junit.Test;

public class LiengCardsResolverTest {

    private final LiengCardsResolver resolver =
            new LiengCardsResolver(new LiengCardComparator(new LiengRankComparator(), new LiengSuitComparator()));

    private LiengCards resolve(Card... cards) {
        return resolver.resolve(Arrays.asList(cards));
    }

    @Test
    public void threeOfARankIsSap() {
        LiengCards cards = resolve(SPADES_7, HEARTS_7, DIAMONDS_7);
        assertEquals(LiengType.Sap, cards.getType());
        // All three ranks are equal, so the suit comparator picks the diamond seven over the spade
        // and heart sevens.
        assertEquals(DIAMONDS_7, cards.getHighestCard());
    }

    @Test
    public void aceRunsLowOrHighButNotAround() {
        LiengCards low = resolve(HEARTS_2, SPADES_A, CLUBS_3);
        assertEquals(LiengType.Lieng, low.getType());
        // In A-2-3 the ace is low, so the three, not the ace, is the highest card.
        assertEquals(CLUBS_3, low.getHighestCard());

        LiengCards high = resolve(SPADES_Q, HEARTS_A, CLUBS_K);
        assertEquals(LiengType.Lieng, high.getType());
        assertEquals(HEARTS_A, high.getHighestCard());

        // K-A-2 would wrap around the ace, so it is not a run and falls to points.
        assertEquals(LiengType.Diem, resolve(SPADES_K, HEARTS_A, CLUBS_2).getType());
    }

    @Test
    public void faceCardsOutsideARunAreAnh() {
        LiengCards cards = resolve(SPADES_J, CLUBS_Q, HEARTS_Q);
        assertEquals(LiengType.Anh, cards.getType());
        assertEquals(HEARTS_Q, cards.getHighestCard());
    }

    @Test
    public void otherHandsCountPointsWithTheAceHighest() {
        LiengCards cards = resolve(SPADES_9, CLUBS_8, HEARTS_K);
        assertEquals(LiengType.Diem, cards.getType());
        // 9 + 8 = 17, and the king leaves the last digit unchanged: the mark is 7.
        assertEquals(7, cards.getMark());
        assertEquals(HEARTS_K, cards.getHighestCard());

        LiengCards withAce = resolve(SPADES_K, DIAMONDS_A, CLUBS_5);
        // The ace counts one here: 1 + 5 = 6, with the king again adding nothing to the last
        // digit.
        assertEquals(6, withAce.getMark());
        // The ace counts low for points but still ranks above the king for the highest card.
        assertEquals(DIAMONDS_A, withAce.getHighestCard());
    }
}
