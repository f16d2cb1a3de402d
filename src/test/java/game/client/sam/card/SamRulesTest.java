package game.client.sam.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * The Sâm card rules as the main hand calls them: classification, the throw check's comparator
 * and the suggestion, including table cards that form no type.
 */
public class SamRulesTest {

    private static List<Card> cards(Card... cards) {
        return new ArrayList<Card>(Arrays.asList(cards));
    }

    /**
     * Cards that form no type give null, so getType is called only where a type is expected.
     */
    private static SamCardsOut out(Card... cards) {
        return SamCardsOutType.getSamCardsOut(cards(cards));
    }

    @Test
    public void cardsAreClassified() {
        assertEquals(SamCardsOutType.STRAIGHT, out(SPADES_A, CLUBS_2, DIAMONDS_3).getType());
        // The ace can end a run at either end, as in A-2-3 or Q-K-A, but K-A-2 does not wrap.
        assertEquals(SamCardsOutType.STRAIGHT, out(SPADES_Q, CLUBS_K, DIAMONDS_A).getType());
        assertNull(out(SPADES_K, CLUBS_A, DIAMONDS_2));
        assertEquals(SamCardsOutType.HEO, out(SPADES_2).getType());
        assertNull(out(SPADES_3, HEARTS_5, DIAMONDS_7));
    }

    @Test
    public void comparatorDecidesWhatBeatsTheTable() {
        SamCardsOutComparator comparator = new SamCardsOutComparator();
        assertTrue(comparator.compare(out(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_9), out(SPADES_2)) > 0);
        // A single 2 beats a single ace, so 2 ranks above A.
        assertTrue(comparator.compare(out(SPADES_2), out(HEARTS_A)) > 0);
        // Sâm compares ranks only, and straights of other lengths cannot be thrown over each other.
        assertEquals(0, comparator.compare(out(HEARTS_2), out(SPADES_2)));
        assertEquals(0, comparator.compare(out(SPADES_4, CLUBS_5, DIAMONDS_6, HEARTS_7), out(SPADES_8, CLUBS_9, DIAMONDS_10)));
        // Straights of equal length compare by rank: 5-6-7 beats 4-5-6.
        assertTrue(comparator.compare(out(SPADES_5, CLUBS_6, DIAMONDS_7), out(SPADES_4, CLUBS_5, DIAMONDS_6)) > 0);
    }

    @Test
    public void suggestion() {
        List<Card> none = cards();
        // Of K, 4 and 9, the weakest card that beats the 3 is offered.
        assertEquals(cards(SPADES_4), SamSuggestion.best(cards(CLUBS_K, SPADES_4, CLUBS_9), cards(HEARTS_3), none));
        // Only a quad beats a single 2.
        assertEquals(new HashSet<Card>(cards(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_9)), new HashSet<Card>(
                SamSuggestion.best(cards(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_9, HEARTS_2), cards(SPADES_2), none)));
        // Table cards that form no type cannot be beaten.
        assertEquals(Collections.emptyList(),
                SamSuggestion.best(cards(SPADES_9, CLUBS_9, HEARTS_2), cards(SPADES_3, HEARTS_5, DIAMONDS_7), none));
    }
}
