/*
 * Carries one classified play: its cards, the combination type found for them, and the rank that
 * decides comparisons between plays of the same type.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collection;

/**
 * обертка коллекции карт текущего хода в игре
 */
public class SamCardsOut {

    private final Collection<Card> cards;

    private final SamCardsOutType type;

    private final Rank highestRank;

    /**
     * Keeps the given collection as is, without copying, so later changes to it show through
     * getCards and size.
     */
    public SamCardsOut(Collection<Card> cards, SamCardsOutType type, Rank highestRank) {
        this.cards = cards;
        this.type = type;
        this.highestRank = highestRank;
    }

    public int size() {
        return cards.size();
    }

    public Rank getHighestRank() {
        return highestRank;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    public SamCardsOutType getType() {
        return type;
    }

    public String toString() {
        return "";
    }
}
