/*
 * Ranks are compared through a fixed EnumMap lookup, so the result depends only on this table and
 * not on the order in which Rank declares its values.
 */
package game.client.maubinh.card;

import game.client.api.card.Rank;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.Map;

/**
 * Orders ranks ascending from deuce (2) up to king (13), with the ace highest (14).
 */
public class MBRankComparator implements Comparator<Rank> {

	private static final Map<Rank, Integer> rankOrder = new EnumMap<>(Rank.class);

	static {
		rankOrder.put(Rank.DEUCE, 2);
		rankOrder.put(Rank.THREE, 3);
		rankOrder.put(Rank.FOUR, 4);
		rankOrder.put(Rank.FIVE, 5);
		rankOrder.put(Rank.SIX, 6);
		rankOrder.put(Rank.SEVEN, 7);
		rankOrder.put(Rank.EIGHT, 8);
		rankOrder.put(Rank.NINE, 9);
		rankOrder.put(Rank.TEN, 10);
		rankOrder.put(Rank.JACK, 11);
		rankOrder.put(Rank.QUEEN, 12);
		rankOrder.put(Rank.KING, 13);
		rankOrder.put(Rank.ACE, 14);
	}

	@Override
	public int compare(Rank r1, Rank r2) {
		// Both looked-up values are unboxed and compared; for example, ACE against KING compares
		// 14 with 13 and returns a positive value, so ACE sorts after KING.
		return Integer.compare(rankOrder.get(r1), rankOrder.get(r2));
	}
}
