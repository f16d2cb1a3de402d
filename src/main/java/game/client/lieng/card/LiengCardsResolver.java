/*
 * Classifies a hand into a LiengType by trying categories in a fixed priority order. The first
 * three cards sharing one rank give Sap. Otherwise, cards all accepted by StraightDetector give
 * Lieng. Otherwise, cards whose ranks are all isHuman give Anh. Anything else falls back to Diem
 * with a point mark. Each category records a highest card; for Sap, Anh and Diem it comes from the
 * injected comparator.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiengCardsResolver {

    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<>();

    static {
        RANK_VALUE.put(Rank.ACE, 1);
        RANK_VALUE.put(Rank.DEUCE, 2);
        RANK_VALUE.put(Rank.THREE, 3);
        RANK_VALUE.put(Rank.FOUR, 4);
        RANK_VALUE.put(Rank.FIVE, 5);
        RANK_VALUE.put(Rank.SIX, 6);
        RANK_VALUE.put(Rank.SEVEN, 7);
        RANK_VALUE.put(Rank.EIGHT, 8);
        RANK_VALUE.put(Rank.NINE, 9);
    }

    private final Comparator<Card> cardComparator;

    public LiengCardsResolver(Comparator<Card> cardComparator) {
        this.cardComparator = cardComparator;
    }

    /**
     * A hand that would match several checks gets the first one that succeeds, so Sap takes
     * priority over Lieng and Lieng over Anh.
     */
    public LiengCards resolve(List<Card> cards) {
        LiengCards liengCards = isSap(cards);
        if (liengCards == null) {
            liengCards = isLieng(cards);
            if (liengCards == null) {
                liengCards = isAnh(cards);
                if (liengCards == null) {
                    liengCards = new LiengCards(LiengType.Diem, Collections.max(cards, this.cardComparator), cards, mark(cards));
                }
            }
        }

        return liengCards;
    }

    /**
     * Reads exactly the first three cards from the iterator. A list of fewer than two cards throws
     * NoSuchElementException, and cards past the third are never examined.
     */
    private LiengCards isSap(List<Card> cards) {
        LiengCards liengCard;
        Iterator it = cards.iterator();
        Rank firstRank = ((Card) it.next()).getRank();
        boolean fl = ((Card) it.next()).getRank() == firstRank;
        if (fl) {
            fl = ((Card) it.next()).getRank() == firstRank;
            if (fl) {
                Card highestCard = Collections.max(cards, this.cardComparator);
                liengCard = new LiengCards(LiengType.Sap, highestCard, cards);
            } else {
                liengCard = null;
            }
        } else {
            liengCard = null;
        }
        return liengCard;
    }

    private LiengCards isAnh(List<Card> cards) {
        boolean fl = true;

        LiengCards liengCards = null;

        for (Card card : cards) {
            if (!card.getRank().isHuman()) {
                fl = false;
                break;
            }
        }
        Card highestCard;
        if (fl) {
            highestCard = Collections.max(cards, this.cardComparator);
            liengCards = new LiengCards(LiengType.Anh, highestCard, cards);
        }

        return liengCards;
    }

    /**
     * Feeds each card to a fresh StraightDetector. A put returning false ends the check at once
     * with null. Otherwise isStraight decides on the full set, and the highest card is taken from
     * the detector rather than from the comparator.
     */
    private LiengCards isLieng(List<Card> cards) {
        StraightDetector straightDetector = new StraightDetector();

        for (Card card : cards) {
            boolean fl = straightDetector.put(card);
            if (!fl) {
                return null;
            }
        }
        if (straightDetector.isStraight()) {
            return new LiengCards(LiengType.Lieng, straightDetector.getHighestCard(), cards);
        } else {
            return null;
        }
    }

    /**
     * Ranks missing from RANK_VALUE, ten and the face cards, count as zero through the null check.
     * For example, nine, eight and king give 17 % 10 = 7. Unlike CardRankTranslator.rank, a total
     * of zero stays 0.
     */
    private int mark(List<Card> cards) {
        int total = 0;
        for (Card card : cards) {
            Integer value = RANK_VALUE.get(card.getRank());
            if (value != null) {
                total += value;
            }
        }

        return total % 10;
    }
}
