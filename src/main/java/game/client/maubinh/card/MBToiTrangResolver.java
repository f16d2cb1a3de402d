/*
 * Classifies a 13-card hand into an MBToiTrangType, or null when none applies, by testing
 * categories in a fixed priority. The order is whole-hand straight and flush, then red or black
 * colour counts, then pair counts from a rank grouping, then per-chi flush and straight checks on
 * the MBUtil split. The first match wins, so moving a test changes the category an overlapping
 * hand gets.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.api.card.Suit.SuitColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class MBToiTrangResolver {

	public static MBToiTrangType resolveToiTrangType(List<Card> cards) {
		MBToiTrangType toiTrangType = null;
		boolean straight = isStraight(cards);
		boolean flush = isSameSuit(cards);
		if (flush && straight) {
			toiTrangType = MBToiTrangType.RONG_CUON;
		} else if (!flush && straight) {
			toiTrangType = MBToiTrangType.SANH_RONG;
		} else {
			// Exactly 13 of one colour gives DONG_HOA. 12 red means one non-red card and gives
			// NHAT_DIEM_DEN, and 12 black gives NHAT_DIEM_HONG.
			int redCount = countSuitColor(cards, SuitColor.RED);
			if (redCount == 13) {
				toiTrangType = MBToiTrangType.DONG_HOA;
			} else if (redCount == 12) {
				toiTrangType = MBToiTrangType.NHAT_DIEM_DEN;
			} else {
				int blackCount = countSuitColor(cards, SuitColor.BLACK);
				if (blackCount == 13) {
					toiTrangType = MBToiTrangType.DONG_HOA;
				} else if (blackCount == 12) {
					toiTrangType = MBToiTrangType.NHAT_DIEM_HONG;
				} else {
					Map<Rank, List<Card>> cardCausedMap = new HashMap<>();
					for (Card card : cards) {
						List<Card> cardsList = cardCausedMap.get(card.getRank());
						if (cardsList == null) {
							cardsList = new ArrayList<>(4);
							cardCausedMap.put(card.getRank(), cardsList);
						}
						cardsList.add(card);
					}
					
					// Pairs are counted per rank as size / 2, so a triple adds 1 and four of a
					// kind adds 2; five pairs plus a triple count 6.
					int steCount = countDoi(cardCausedMap);
					Rank xamRank = hasXam(cardCausedMap);
					// The triple is checked before LUC_PHE_BON because five pairs plus a triple
					// also count 6. Removing the triple leaves 5 pairs, which passes the > 4 test;
					// otherwise the triple is put back.
					if (xamRank != null) {
						List<Card> xamCards = cardCausedMap.remove(xamRank);
						int steCount2 = countDoi(cardCausedMap);
						if (steCount2 > 4) {
							toiTrangType = MBToiTrangType.DOI_5_XAM_1;
						} else {
							cardCausedMap.put(xamRank, xamCards);
						}
					}
					
					if (toiTrangType == null) {
						if (steCount == 6) {
							toiTrangType = MBToiTrangType.LUC_PHE_BON;
						} else {
							// The chi split follows the given card order, so THUNG_3 and SANH_3
							// depend on how the caller arranged the 13 cards.
							List<Card> chi1 = MBUtil.getChi1(cards);
							List<Card> chi2 = MBUtil.getChi2(cards);
							List<Card> chi3 = MBUtil.getChi3(cards);
							// A flush first chi that fails the other two flush checks is still
							// tested for SANH_3.
							if (isSameSuit(chi1) && isSameSuit(chi2) && isSameSuit(chi3)) {
								toiTrangType = MBToiTrangType.THUNG_3;
							} else if (isStraight(chi1) && isStraight(chi2) && isStraight(chi3)) {
								toiTrangType = MBToiTrangType.SANH_3;
							}
						}
					}
				}
			}
		}
		return toiTrangType;
	}
	
	private static int countSuitColor(List<Card> cards, SuitColor suitColor) {
		int count = 0;
		for (Card card : cards) {
			count = card.getSuit().getColor() == suitColor ? count + 1 : count;
		}
		return count;
	}
	
	private static int countDoi(Map<Rank, List<Card>> cardCausedMap) {
		int steCount = 0;
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			steCount += entry.getValue().size() / 2;
		}
		return steCount;
	}
	
	private static Rank hasXam(Map<Rank, List<Card>> cardCausedMap) {
		Rank rank = null;
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			if (entry.getValue().size() == 3) {
				rank = entry.getKey();
				break;
			}
		}
		return rank;
	}
	
	private static boolean isStraight(List<Card> cards) {
		return new StraightDetector().isStraight(cards);
	}
	
	private static boolean isSameSuit(List<Card> cards) {
		Suit suit = cards.get(0).getSuit();
		boolean flush = true;
		for (Card card : cards) {
			if (card.getSuit() != suit) {
				flush = false;
				break;
			}
		}
		return flush;
	}
}
