package game.client.phom.arrange;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The Phỏm arrangement as the "Xếp" button and the reveal call it: phom detection and
 * PhomType.best with the taken-card predicates.
 */
public class PhomRulesTest {

    private static Set<Card> set(Card... cards) {
        return new HashSet<Card>(Arrays.asList(cards));
    }

    /**
     * Phoms are compared as a set of card sets, so neither the order of the phoms nor the order of
     * their cards matters.
     */
    private static Set<Set<Card>> best(Set<Card> hand, Set<Card> taken) {
        // Together the predicates allow at most one taken card in each phom and require a phom for
        // every taken card.
        Collection<PhomCards> phoms = PhomType.best(hand, taken, new PhomContainAtMaxOneTakenCardPredicate(taken),
                new AllTakenCardHasPhomSolutionPredicate(taken));
        Set<Set<Card>> result = new HashSet<Set<Card>>();
        for (PhomCards phom : phoms) {
            result.add(new HashSet<Card>(phom.getCards()));
        }
        return result;
    }

    @Test
    public void phomsAreDetected() {
        assertEquals(PhomType.STRAIGHT, PhomType.findCompatible(set(SPADES_A, SPADES_2, SPADES_3)));
        assertEquals(PhomType.SAME_RANK, PhomType.findCompatible(set(SPADES_7, HEARTS_7, DIAMONDS_7)));
        // The ace is low only: Q-K-A is no phom, nor are mixed suits.
        assertNull(PhomType.findCompatible(set(SPADES_Q, SPADES_K, SPADES_A)));
        assertNull(PhomType.findCompatible(set(SPADES_5, HEARTS_6, SPADES_7)));
    }

    @Test
    public void bestTakesRunAndSetApart() {
        // The lone K♥ and 2♣ fit no phom, so they stay out of the result.
        Set<Card> hand = set(SPADES_3, SPADES_4, SPADES_5, HEARTS_9, DIAMONDS_9, CLUBS_9, HEARTS_K, CLUBS_2);
        assertEquals(new HashSet<Set<Card>>(Arrays.asList(set(SPADES_3, SPADES_4, SPADES_5), set(HEARTS_9, DIAMONDS_9, CLUBS_9))),
                best(hand, Collections.<Card>emptySet()));
    }

    @Test
    public void takenCardDecidesBetweenOverlappingPhoms() {
        // 7♠ fits the run 7♠8♠9♠ and the set 7♠7♥7♦. Without taken cards the higher run wins;
        // a taken 7♥ must lie in a phom, so the set is chosen.
        Set<Card> hand = set(SPADES_7, SPADES_8, SPADES_9, HEARTS_7, DIAMONDS_7, CLUBS_K);
        assertEquals(Collections.singleton(set(SPADES_7, SPADES_8, SPADES_9)), best(hand, Collections.<Card>emptySet()));
        assertEquals(Collections.singleton(set(SPADES_7, HEARTS_7, DIAMONDS_7)), best(hand, set(HEARTS_7)));
    }

    @Test
    public void twoTakenCardsCannotShareAPhom() {
        Set<Card> hand = set(SPADES_7, HEARTS_7, DIAMONDS_7, CLUBS_K);
        // The only phom would hold both taken 7s, so no arrangement is allowed and nothing is
        // returned.
        assertTrue(best(hand, set(HEARTS_7, DIAMONDS_7)).isEmpty());
    }
}
