/*
 * Gives each card rank a face value, ace 1 through king 13, from a table filled once at class
 * load, and sums those values over a list of cards.
 */
package game.client.phom;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRankTranslator {
	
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
		RANK_VALUE.put(Rank.TEN, 10);
		RANK_VALUE.put(Rank.JACK, 11);
		RANK_VALUE.put(Rank.QUEEN, 12);
		RANK_VALUE.put(Rank.KING, 13);
	}

	public static int getRankValue(Rank rank){
		return RANK_VALUE.get(rank);
	}
	
	/**
	 * Sums face values: an empty list gives 0, and ace, five and king give 1+5+13 = 19.
	 */
	public static int rank(List<Card> list) {
		int result = 0;
		for(Card c: list) {
			result += getRankValue(c.getRank());
		}
		return result;
	}
}
