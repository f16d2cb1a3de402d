/*
 * Holds the result of resolving a hand: its category, the card chosen as highest, the cards
 * themselves, and a point mark.
 */
package game.client.lieng.card;

import game.client.api.card.Card;

import java.util.List;

public class LiengCards {

    private final LiengType type;

    private final Card highestCard;

    private final List<Card> cards;

    private final int mark;

    public LiengCards(LiengType type, Card highestCard, List<Card> cards) {
        // A mark of -1 marks a hand without points; LiengCardsResolver passes a real mark only for
        // the Diem type.
        this(type, highestCard, cards, -1);
    }

    public LiengCards(LiengType type, Card highestCard, List<Card> cards, int mark) {
        this.type = type;
        this.highestCard = highestCard;
        // The list is stored as given, so later changes to it show through getCards and toString.
        this.cards = cards;
        this.mark = mark;
    }

    public List<Card> getCards() {
        return this.cards;
    }

    public LiengType getType() {
        return this.type;
    }

    public Card getHighestCard() {
        return this.highestCard;
    }

    public int getMark() {
        return this.mark;
    }

    @Override
    public String toString() {
        return this.cards.toString();
    }

}
