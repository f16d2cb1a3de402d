/*
 * Event pairing a seat position with thrown cards in final fields; the list is stored and returned
 * as passed, so later changes to it by the caller show through getCards.
 */
package game.client.sam.event.logic;

import game.client.api.card.Card;
import game.client.sam.event.SamEvent;

import java.util.List;

public class SamThrowCardsEvent extends SamEvent {
    private final int position;
    private final List<Card> cards;

    public SamThrowCardsEvent(int position, List<Card> cards) {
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
