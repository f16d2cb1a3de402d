/*
 * Orders cards by rank order first. Only when ranks are equal does TLSuitComparator break the tie
 * on suit. With both steps, two different cards compare as unequal whenever their suits differ.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.Comparator;

public class TLCardComparator implements Comparator<Card> {
    private static final  TLCardRankComparator CARD_RANK_COMPARATOR = new  TLCardRankComparator();
    private static final TLSuitComparator SUIT_COMPARATOR = new TLSuitComparator();

    @Override
    public int compare(Card card, Card card1) {
        int rankComparator = CARD_RANK_COMPARATOR.compare(card, card1);
        if ( rankComparator == 0 ) {
            return SUIT_COMPARATOR.compare(card.getSuit(), card1.getSuit());
        } else {
            return rankComparator;
        }
    }
}
