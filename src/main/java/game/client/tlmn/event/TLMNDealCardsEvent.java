/*
 * Carries the list of cards dealt to this client; the no-argument form leaves that list null.
 */
package game.client.tlmn.event;

import game.client.api.card.Card;

import java.util.List;

public class TLMNDealCardsEvent extends TLMNEvent {
    private List<Card> cards;

    public TLMNDealCardsEvent() {
    }

    public TLMNDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }
}
