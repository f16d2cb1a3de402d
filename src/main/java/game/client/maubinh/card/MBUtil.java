/*
 * Splits a 13-card list into chi1 (cards 0-4), chi2 (5-9) and chi3 (10-12) as subList views of it.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;

import java.util.List;

public class MBUtil {

	public static List<Card> getChi1(List<Card> cards) {
		return cards.subList(0, 5);
	}
	
	public static List<Card> getChi2(List<Card> cards) {
		return cards.subList(5, 10);
	}

	public static List<Card> getChi3(List<Card> cards) {
		return cards.subList(10, 13);
	}

}
