/*
 * Event carrying a list of dealt cards; the no-argument constructor leaves the list null, and
 * getCards returns the stored list as passed.
 */
package game.client.maubinh.event;

import game.client.api.card.Card;

import java.util.List;

public class MBDealCardsEvent extends MauBinhEvent {
    private List<Card> cards;

    public MBDealCardsEvent() {
    }

    public MBDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }
}
