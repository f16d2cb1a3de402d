package game.client.lieng.event;

import game.client.api.card.Card;

import java.util.List;

/**
 * The cards dealt to this client and the seat that acts first.
 */
public class LiengDealCardsEvent extends LiengEvent {
    /**
     * Held by reference.
     */
    private final List<Card> cards;
    /**
     * Stays 0 until set.
     */
    private int nextPos;

    public LiengDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    public int getNextPos() {
        return nextPos;
    }

    public void setNextPos(int nextPos) {
        this.nextPos = nextPos;
    }
}
