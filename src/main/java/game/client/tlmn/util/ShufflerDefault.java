/*
 * Deals cards by shuffling the numbers 1 to 52 with Math.random and mapping each number to a Card
 * through static suit and rank tables. Each call builds its own array and list, so calls share no
 * mutable state. Cards the filter rejects are dropped. The filtered order is returned as an
 * unmodifiable list.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShufflerDefault implements Shuffler {
    /**
     * Array order sets the suit blocks: 1–13 clubs, 14–26 diamonds, 27–39 hearts, 40–52 spades.
     * For example, 14 gives (14 − 1) / 13 = 1, which is DIAMONDS.
     */
    private static final Suit[] SUIT_INDEX = {Suit.CLUBS, Suit.DIAMONDS, Suit.HEARTS, Suit.SPADES};

    private static final Rank[] RANK_INDEX = Rank.values();

    public ShufflerDefault() {
    }

    @Override
    public List<Card> shuffle() {
        // Delegates with the accept-all filter, so all 52 cards are returned.
        return shuffle(allCardsCardFilter);
    }

    @Override
    public List<Card> shuffle(CardFilter cardFilter) {
        int[] cards = new int[52];
        for (int i = 1; i <= cards.length; i++) {
            cards[i - 1] = i;
        }

        // Swaps each slot with one at or below it, because the index is scaled by i + 1.
        // Slot i may keep its own value.
        for (int i = cards.length - 1; i > 0; i--) {
            swap(cards, i, (int) (Math.random() * (i + 1)));
        }

        List<Card> shuffledCards = new LinkedList<Card>();
        for (int i : cards) {
            // numbers 1..52: suit by blocks of 13, rank by position inside the block
            Suit suit = SUIT_INDEX[(i - 1) / 13];
            Card card = Card.cardOf(RANK_INDEX[i % RANK_INDEX.length], suit);
            if (cardFilter.isValidCard(card)) {
                shuffledCards.add(card);
            }
        }

        return Collections.unmodifiableList(shuffledCards);
    }


    /**
     * Same shuffle as above, but it stops after numOfCard shuffled numbers have been examined.
     * Rejected cards still count, so a restrictive filter can return fewer than numOfCard cards.
     * Because the count is checked after the first card, a numOfCard of zero or less still
     * examines one card.
     */
    public List<Card> shuffle(CardFilter cardFilter, int numOfCard) {
        int[] cards = new int[52];
        for (int i = 1; i <= cards.length; i++) {
            cards[i - 1] = i;
        }

        for (int i = cards.length - 1; i > 0; i--) {
            swap(cards, i, (int) (Math.random() * (i + 1)));
        }

        List<Card> shuffledCards = new LinkedList<Card>();
        int cardCount = 0;
        for (int i : cards) {
            Suit suit = SUIT_INDEX[(i - 1) / 13];
            Card card = Card.cardOf(RANK_INDEX[i % RANK_INDEX.length], suit);
            if (cardFilter.isValidCard(card)) {
                shuffledCards.add(card);
            }

            // Counted before the break test and regardless of the filter result.
            cardCount ++;
            if (cardCount >= numOfCard) {
                break;
            }
        }

        return Collections.unmodifiableList(shuffledCards);
    }

    /**
     * Leaves the array unchanged when the random index equals the current slot.
     */
    private void swap(int[] a, int i, int j) {
        if (i == j) {
            return;
        }

        int t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
