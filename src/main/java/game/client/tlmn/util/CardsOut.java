/*
 * Wraps a list of played cards together with its combination type, and answers overlap,
 * highest-card and lowest-rank queries on it. Rank order comes from TLCardRankTranslator, where
 * the deuce ranks above the ace. Equality and hashing use the card list only, so two outs with the
 * same cards in the same order are equal whatever their types.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CardsOut implements Comparable<CardsOut> {
    private static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
    private final List<Card> cards;
    private final CardsOutType cardsOutType;

    public CardsOut(List<Card> cards) {
        // The type is derived from the cards by CardsOutType.type.
        this(cards, CardsOutType.type(cards));
    }

    public CardsOut(List<Card> cards, CardsOutType cardsOutType) {
        // The wrapper is read-only for callers, but later changes to the list passed in still show
        // through it.
        this.cards = Collections.unmodifiableList(cards);
        this.cardsOutType = cardsOutType;
    }

    /**
     * Returns true as soon as any given card is also in this out; an empty collection gives false.
     */
    public boolean isOverlap(Collection<Card> cards) {
        for (Card card : cards){
            if (this.cards.contains(card)) {
                return true;
            }
        }

        return false;
    }

    public CardsOutType getCardsOutType() {
        return cardsOutType;
    }

    public List<Card> getCards() {
        return cards;
    }

    public int size() {
        return cards.size();
    }

    public Card getHighestCard() {
        return TLUtils.getHighestCard(cards);
    }

    public Card getMinCard() {
        // An empty card list fails here with IndexOutOfBoundsException. Because the test is
        // strictly less-than, the first card of the lowest rank wins ties, e.g. in [5, 3♠, 3♥] it
        // returns 3♠.
        Card min = cards.get(0);
        for (Card card : cards) {
            if (CARD_RANK_TRANSLATOR.getRankOrder(card) < CARD_RANK_TRANSLATOR.getRankOrder(min)) {
                min = card;
            }
        }

        return min;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CardsOut) {
            CardsOut other = (CardsOut) o;
            // List equality, so the same cards in a different order are not equal.
            return cards.equals(other.cards);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return cards.hashCode();
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public int compareTo(CardsOut o) {
        // Compares lowest ranks only, so outs with different cards but the same lowest rank return
        // 0 even though equals is false.
        return CARD_RANK_TRANSLATOR.getRankOrder(getMinCard()) -
                CARD_RANK_TRANSLATOR.getRankOrder(o.getMinCard());
    }
}
