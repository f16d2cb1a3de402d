/*
 * Gives each rank an order from ace 1 to king 13, from a table filled at class load, and sums
 * those orders over a collection; PhomCards uses the sum as its rank.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PhomCardRanks {

	private static final Map<Rank, Integer> RANK_ORDER = new HashMap<Rank, Integer>();
	static {
		RANK_ORDER.put(Rank.ACE, 1);
		RANK_ORDER.put(Rank.DEUCE, 2);
		RANK_ORDER.put(Rank.THREE, 3);
		RANK_ORDER.put(Rank.FOUR, 4);
		RANK_ORDER.put(Rank.FIVE, 5);
		RANK_ORDER.put(Rank.SIX, 6);
		RANK_ORDER.put(Rank.SEVEN, 7);
		RANK_ORDER.put(Rank.EIGHT, 8);
		RANK_ORDER.put(Rank.NINE, 9);
		RANK_ORDER.put(Rank.TEN, 10);
		RANK_ORDER.put(Rank.JACK, 11);
		RANK_ORDER.put(Rank.QUEEN, 12);
		RANK_ORDER.put(Rank.KING, 13);
	}

	public static int getRankOrder(Rank rank){
		return RANK_ORDER.get(rank);
	}
	
	/**
	 * Ace, deuce and three sum to 1+2+3 = 6; an empty collection gives 0.
	 */
	public static int rank(Collection<Card> list) {
		int result = 0;
		for(Card c: list) {
			result += getRankOrder(c.getRank());
		}
		return result;
	}
}
