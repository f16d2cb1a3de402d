/*
 * Ranks two classified plays for beating. Plays of one type compare by highest rank, but straights
 * only when equally long. Across types, only a quad over a deuce and a deuce over a single give a
 * positive result.
 */
package game.client.sam.card;

import game.client.api.card.Rank;

import java.util.Comparator;

/**
 * Comparator for SamCardsOut
 */
public class SamCardsOutComparator implements Comparator<SamCardsOut> {

    private static final SamCardComparator samCardComparator = new SamCardComparator();

    public int compare(SamCardsOut first, SamCardsOut second) {
        int result = 0;

        if (first.getType() == second.getType()) {
            // Straights of different lengths fall through with 0, and so does any cross-type pair
            // not matched below; e.g. compare(SINGLE, HEO) is 0 while compare(HEO, SINGLE) is 1.
            if (first.getType() != SamCardsOutType.STRAIGHT || first.size() == second.size()) {
                result = samCardComparator.compareRank(first.getHighestRank(), second.getHighestRank());
            }
        } else {
            if (first.getType() == SamCardsOutType.QUADRO && second.getType() == SamCardsOutType.HEO) {
                if (second.getHighestRank() == Rank.DEUCE) {
                    result = 1;
                }
            } else if (first.getType() == SamCardsOutType.HEO && second.getType() == SamCardsOutType.SINGLE) {
                result = 1;
            }
        }

        return result;
    }
}
