package game.client.tlmn.util;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * The TLMN card rules as the main hand calls them: type detection, the throw check's comparator
 * and the suggestion made when a card is tapped.
 */
public class TLMNRulesTest {

    private static List<Card> cards(Card... cards) {
        return new ArrayList<Card>(Arrays.asList(cards));
    }

    /**
     * The result is positive when a beats b, negative when b beats a, and 0 when neither can be
     * thrown over the other.
     */
    private static int compare(List<Card> a, List<Card> b) {
        return new TLCardsOutComparator().compare(new CardsOut(a), new CardsOut(b));
    }

    @Test
    public void typesAreDetected() {
        assertEquals(CardsOutType.HEO, CardsOutType.type(cards(SPADES_2)));
        assertEquals(CardsOutType.COUPLE_HEO, CardsOutType.type(cards(SPADES_2, CLUBS_2)));
        assertEquals(CardsOutType.STRAIGHT, CardsOutType.type(cards(SPADES_3, CLUBS_4, DIAMONDS_5)));
        assertEquals(CardsOutType.THREE_STRAIGHT_COUPLE,
                CardsOutType.type(cards(SPADES_5, CLUBS_5, SPADES_6, CLUBS_6, SPADES_7, CLUBS_7)));
        assertEquals(CardsOutType.QUADRO, CardsOutType.type(cards(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_9)));
        // Cards that form no type give UNCATEGORIZED here, whereas the Sâm classification gives
        // null.
        assertEquals(CardsOutType.UNCATEGORIZED, CardsOutType.type(cards(SPADES_3, HEARTS_5, DIAMONDS_7)));
    }

    @Test
    public void comparatorDecidesWhatBeatsTheTable() {
        // Unlike in Sâm, the suit breaks a tie of rank: 2♥ beats 2♠.
        assertTrue(compare(cards(HEARTS_2), cards(SPADES_2)) > 0);
        List<Card> threePairs = cards(SPADES_5, CLUBS_5, SPADES_6, CLUBS_6, SPADES_7, CLUBS_7);
        // Three consecutive pairs beat a single 2; with the arguments swapped, the result turns
        // negative.
        assertTrue(compare(threePairs, cards(HEARTS_2)) > 0);
        assertTrue(compare(cards(HEARTS_2), threePairs) < 0);
        // A quad beats even a pair of 2s.
        assertTrue(compare(cards(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_9), cards(SPADES_2, HEARTS_2)) > 0);
        // No corner case: these cannot be thrown over each other.
        assertEquals(0, compare(cards(SPADES_2, CLUBS_2), cards(HEARTS_2)));
        assertEquals(0, compare(cards(SPADES_3, CLUBS_4, DIAMONDS_5, HEARTS_6), cards(SPADES_8, CLUBS_9, DIAMONDS_10)));
    }

    /**
     * The third argument holds the tapped cards; an empty list means no card was tapped.
     */
    @Test
    public void suggestionOnlyOffersWhatTheComparatorAccepts() {
        // A pair of 2s does not beat a single 2, so tapping 2♣ suggests nothing.
        assertEquals(Collections.emptyList(),
                TLMNSuggestion.best(cards(SPADES_2, CLUBS_2, DIAMONDS_5), cards(HEARTS_2), cards(CLUBS_2)));
        // A three-pair run does beat it.
        List<Card> hand = cards(SPADES_5, CLUBS_5, SPADES_6, CLUBS_6, SPADES_7, CLUBS_7, DIAMONDS_9);
        assertEquals(new HashSet<Card>(cards(SPADES_5, CLUBS_5, SPADES_6, CLUBS_6, SPADES_7, CLUBS_7)),
                new HashSet<Card>(TLMNSuggestion.best(hand, cards(HEARTS_2), cards())));
        // Against a single the weakest beating card is picked.
        assertEquals(cards(SPADES_4), TLMNSuggestion.best(cards(CLUBS_K, SPADES_4, CLUBS_9), cards(HEARTS_3), cards()));
    }
}
