package game.client.lieng.card;

import game.client.api.card.Rank;

import java.util.Comparator;

/**
 * Orders ranks deuce to king with the ace above the king.
 */
public class LiengRankComparator implements Comparator<Rank> {

    @Override
    public int compare(Rank o1, Rank o2) {
        // The orders are small, so the subtraction cannot overflow.
        return order(o1) - order(o2);
    }

    private static int order(Rank rank) {
        // The ace's 13 puts it above every other rank only while their ordinals stay below 13.
        return rank == Rank.ACE ? 13 : rank.ordinal();
    }
}
