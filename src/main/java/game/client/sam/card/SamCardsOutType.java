/*
 * Classifies a collection of cards as one of the game's play types. getSamCardsOut offers the
 * cards to each constant's isCompatible in the order of CARDS_OUT_TYPES_DESC and returns the first
 * SamCardsOut built, or null when none fits. Each constant checks the card count and, where
 * needed, equal ranks, and takes the first card's rank as the highest. STRAIGHT instead hands the
 * cards to a fresh SamStraightDetector and takes its sorted cards and top rank.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Вариант хода в игре sam
 */
public enum SamCardsOutType {

    /**
     * Never matches, so reaching it in the search order ends with null.
     */
    GABAGE {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            return null;
        }
    },

    SINGLE {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            return (cards.size() == 1) ? new SamCardsOut(cards, this, cards.iterator().next().getRank()) : null;
        }
    },

    HEO {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            // A lone deuce matches both this and SINGLE; HEO wins because it is tried first.
            return (cards.size() == 1) && (cards.iterator().next().getRank() == Rank.DEUCE) ?
                    new SamCardsOut(cards, this, cards.iterator().next().getRank()) : null;
        }
    },

    COUPLE {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            return (cards.size() == 2) && isSameRank(cards) ?
                    new SamCardsOut(cards, this, cards.iterator().next().getRank()) : null;
        }
    },

    TRIPLE {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            return (cards.size() == 3) && isSameRank(cards) ?
                    new SamCardsOut(cards, this, cards.iterator().next().getRank()) : null;
        }
    },

    QUADRO {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            return (cards.size() == 4) && isSameRank(cards) ?
                    new SamCardsOut(cards, this, cards.iterator().next().getRank()) : null;
        }
    },

    STRAIGHT {
        public SamCardsOut isCompatible(Collection<Card> cards) {
            if (cards.size() > 2) {
                // A new detector is made for each call because it keeps state. The first put that
                // fails ends the check: e.g. three sevens fail on the second seven and are then
                // taken by TRIPLE.
                SamStraightDetector straightDetector = new SamStraightDetector();
                for (Card card : cards) {
                    if (!straightDetector.put(card)) {
                        return null;
                    }
                }
                if (straightDetector.isStraight()) {
                    // Stores the detector's cards in ascending order rather than the given
                    // collection.
                    return new SamCardsOut(straightDetector.getSortedCards(), this, straightDetector.getHighestRank());
                }
            }
            return null;
        }
    };

    public static final List<SamCardsOutType> CARDS_OUT_TYPES_DESC;

    static {
        // STRAIGHT must come before the same-rank types, and HEO before SINGLE, for the
        // classifications above to hold.
        CARDS_OUT_TYPES_DESC = Collections.unmodifiableList(Arrays.asList(
                STRAIGHT,
                QUADRO,
                TRIPLE,
                HEO,
                COUPLE,
                SINGLE,
                GABAGE
        ));
    }

    public static SamCardsOut getSamCardsOut(Collection<Card> cards) {
        SamCardsOut samCardsOut;
        // Null or empty input returns null without trying any type.
        if (cards != null && !cards.isEmpty()) {
            for (SamCardsOutType samCardsOutType : CARDS_OUT_TYPES_DESC) {
                samCardsOut = samCardsOutType.isCompatible(cards);
                if (samCardsOut != null) {
                    return samCardsOut;
                }
            }
        }
        return null;
    }

    /**
     * Визитор с тем или иным конкретизированным правилом отыгрывания карт согласно типа.
     */
    public abstract SamCardsOut isCompatible(Collection<Card> cards);

    /**
     * Reads the first card without checking, so callers must pass at least one card; the constants
     * above pass two to four.
     */
    private static boolean isSameRank(Collection<Card> cards) {
        Iterator<Card> cardIterator = cards.iterator();
        Rank desiredRank = cardIterator.next().getRank();
        while (cardIterator.hasNext()) {
            if (cardIterator.next().getRank() != desiredRank) {
                return false;
            }
        }
        return true;
    }
}
