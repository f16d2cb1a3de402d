/*
 * Orders cards by subtracting their TLCardRankTranslator values, so a deuce (20) sorts above an
 * ace (14).
 */
package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.Comparator;

public class TLCardRankComparator implements Comparator<Card> {
    private static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();

    @Override
    public int compare(Card card, Card card1) {
        return CARD_RANK_TRANSLATOR.getRankOrder(card) - CARD_RANK_TRANSLATOR.getRankOrder(card1);
    }
}
