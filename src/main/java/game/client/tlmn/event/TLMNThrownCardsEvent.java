/*
 * Immutable event pairing a seat position with the list of cards thrown from it; both are fixed at
 * construction and the list is held by reference.
 */
package game.client.tlmn.event;

import game.client.api.card.Card;

import java.util.List;

public class TLMNThrownCardsEvent extends TLMNEvent {
    private final int position;
    private final List<Card> cards;

    public TLMNThrownCardsEvent(int position, List<Card> cards) {
        this.position = position;
        this.cards = cards;
    }

    public int getPosition() {
        return position;
    }

    public List<Card> getCards() {
        return cards;
    }
}
