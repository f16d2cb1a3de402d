package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.List;

/**
 * Declares a card-dealing contract with and without a CardFilter. allCardsCardFilter accepts every
 * card, so a shuffle using it keeps the whole deck.
 */
public interface Shuffler {
    interface CardFilter {
        boolean isValidCard(Card card);
    }
    List<Card> shuffle();

    List<Card> shuffle(CardFilter cardFilter);

    CardFilter allCardsCardFilter = new CardFilter() {
        @Override
        public boolean isValidCard(Card card) {
            return true;
        }
    };
}
