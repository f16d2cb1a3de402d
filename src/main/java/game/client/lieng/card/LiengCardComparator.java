/*
 * Orders cards by rank with the supplied rank comparator and breaks ties by suit with the supplied
 * suit comparator. Two cards compare equal only when both comparators return zero.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Comparator;

public class LiengCardComparator implements Comparator<Card> {

    private final Comparator<Rank> rankComparator;

    private final Comparator<Suit> suitComparator;

    public LiengCardComparator(Comparator<Rank> comparator, Comparator<Suit> suitComparator) {
        this.rankComparator = comparator;
        this.suitComparator = suitComparator;
    }

    @Override
    public int compare(Card o1, Card o2) {
        int k = rankComparator.compare(o1.getRank(), o2.getRank());
        if (k == 0) {
            k = suitComparator.compare(o1.getSuit(), o2.getSuit());
            if (k == 0) {
                return 0;
            }
        }
        return k;
    }
}
