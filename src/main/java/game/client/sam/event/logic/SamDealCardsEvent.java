/*
 * Event holding dealt cards; the no-argument constructor leaves the list null, and getCards
 * returns the list as passed.
 */
package game.client.sam.event.logic;

import game.client.api.card.Card;
import game.client.sam.event.SamEvent;

import java.util.List;

public class SamDealCardsEvent extends SamEvent {
    private List<Card> cards;

    public SamDealCardsEvent() {
    }

    public SamDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }
}
