/*
 * Plain holder pairing a seat position with a list of cards, with getters, setters and a toString
 * that prints both.
 */
package game.client.maubinh.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * One player's cards in a round result; both fields stay null until set.
 */
public class MauBinhHandInfo {

    private Integer position;
    private List<Card> onHandCards;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(List<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as null, so an empty hand prints as <<pos:
        // null >> cards: null >>.
        return "<<pos: " + position + " >> cards: " + onHandCards + " >>";
    }
}
