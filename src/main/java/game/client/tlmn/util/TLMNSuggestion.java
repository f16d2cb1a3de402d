/*
 * Picks the cards a player can play to beat the cards on top of the turn. best sorts the hand,
 * collects beating card sets through findAllCard, optionally keeps only sets holding a card from
 * freeCards, and returns the lowest by CardsOut order. findAllCard builds candidates with
 * ListUtil.getCombinationsFor and judges them with CardsOutType.type and the shared comparator.
 * findFourStraightCouple searches the same way for a FOUR_STRAIGHT_COUPLE alone.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TLMNSuggestion {

	/**
	 * One comparator shared by all the static methods; a positive result is taken to mean the
	 * first CardsOut beats the second.
	 */
	private static final TLCardsOutComparator cardsOutComparator = new TLCardsOutComparator();

	// return null khi khong co bai tren tay hoac chua co bai danh ra
	public static List<Card> best(List<Card> myCards, List<Card> turnTopCards, List<Card> freeCards) {

		List<Card> result = null;

		if ((myCards == null || myCards.size() == 0)
				|| (turnTopCards == null || turnTopCards.size() == 0))
			return result;

		// Sorts the caller's list in place, so the caller's hand stays reordered after the call.
		Collections.sort(myCards, new TLCardRankComparator());

		// A top that cannot be categorised gives an empty list rather than null, unlike the
		// missing-input case above.
		if (CardsOutType.type(turnTopCards) == CardsOutType.UNCATEGORIZED) {
			return Collections.emptyList();
		}

		List<Set<Card>> candidateCards = findAllCard(myCards, turnTopCards);

		// remove unfit
		if (freeCards.size() != 0) {
			// A candidate is kept if it contains any card from freeCards, and is added once for
			// each free card it holds.
			List<Set<Card>> tmpCandicate = new ArrayList<Set<Card>>();
			for (Set<Card> cards : candidateCards) {
				for (Card card : freeCards) {
					if (cards.contains(card)) {
						tmpCandicate.add(cards);
					}
				}
			}

			candidateCards = tmpCandicate;
		}

		if (candidateCards.size() == 0)
			return Collections.emptyList();

		if (candidateCards.size() > 1) {
			// Keeps the minimum by CardsOut.compareTo; a candidate replaces min only when strictly
			// smaller, so on ties the earliest candidate wins.
			CardsOut min = new CardsOut(new ArrayList<Card>(candidateCards.get(0)));
			for (Set<Card> cards : candidateCards) {
				CardsOut tmp = new CardsOut(new ArrayList<Card>(cards));
				min = (min.compareTo(tmp) > 0) ? tmp : min;
			}
			result = min.getCards();
		} else if (candidateCards.size() >= 1) {
			result = new ArrayList<Card>(candidateCards.get(0));
		} else {
			result = Collections.emptyList();
		}

		return result;
	}

	
	/**
	 * Takes the first FOUR_STRAIGHT_COUPLE among combinations of its minimum card count: with an
	 * empty top any one is taken, otherwise it must beat the top. Returns an empty list when none
	 * qualifies.
	 */
	public static List<Card> findFourStraightCouple(List<Card> myCards, List<Card> turnTopCards) {
		List<Card> result = new ArrayList<Card>();

		// mở mùa
		if (turnTopCards.size() == 0) {
			List<Set<Card>> tmp = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(myCards, CardsOutType.FOUR_STRAIGHT_COUPLE.getMinNumOfCard()));
			for (Set<Card> cards : tmp) {
				if (CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
					result.addAll(cards);
					break;
				}
			}

			return result;
		}
		
		List<Set<Card>> tmp = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(myCards, CardsOutType.FOUR_STRAIGHT_COUPLE.getMinNumOfCard()));
		for (Set<Card> cards : tmp) {
			if (CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
				CardsOut straightConpleCardsOut = new CardsOut(new ArrayList<Card>(cards));
				int compareTo = cardsOutComparator.compare(straightConpleCardsOut, new CardsOut(turnTopCards));
				if (compareTo > 0) {
					result.addAll(cards);
					break;
				}
				
			}
		}
		
		return result;
	}

	/**
	 * Except against a HEO, only combinations of the same size as the top are tried.
	 */
	private static List<Set<Card>> findAllCard(List<Card> myCards, List<Card> turnTopCards) {
		List<Set<Card>> result = new ArrayList<Set<Card>>();

		// get the validate cards from input
		CardsOutType maxType = CardsOutType.type(turnTopCards);

		// Against a heo, this takes the single heo cards that beat it, and every combination
		// whose type is in CARDS_OUT_TYPES_RANK that the comparator lets beat the top.
		if (maxType == CardsOutType.HEO) {

			// FIND SINGLE HEO
			for (Card c : myCards) {
				List<Card> tmp = Arrays.asList(c);
				CardsOutType tmpType = CardsOutType.type(tmp);
				if (tmpType == CardsOutType.HEO) {
					Set<Card> set = new HashSet<Card>();
					set.add(c);
					CardsOut set2co = new CardsOut(new ArrayList<Card>(set));
					int compareTo = cardsOutComparator.compare(set2co, new CardsOut(turnTopCards));
					if (compareTo > 0) {
						result.add(set);
					}

				}
			}

			for (CardsOutType cardsOutType : CardsOutType.CARDS_OUT_TYPES_RANK) {
				List<Set<Card>> tmp = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(myCards, cardsOutType.getMinNumOfCard()));
				for (Set<Card> cards : tmp) {
					if (CardsOutType.type(cards) == cardsOutType
							&& cardsOutComparator.compare(new CardsOut(new ArrayList<Card>(cards)), new CardsOut(turnTopCards)) > 0) {
						result.add(cards);
					}
				}
			}

			return result;
		}

		List<Set<Card>> tmp = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(myCards, turnTopCards.size()));
		for (Set<Card> cards : tmp) {
			CardsOutType tmpType = CardsOutType.type(cards);
			// Other types are skipped, except that a COUPLE_HEO may answer a COUPLE and a HEO may
			// answer a SINGLE; the comparator must still rate them higher.
			if (tmpType != maxType && !(maxType == CardsOutType.COUPLE && tmpType == CardsOutType.COUPLE_HEO)
					&& !(maxType == CardsOutType.SINGLE && tmpType == CardsOutType.HEO))
				continue;

			// check highter
			CardsOut tmpco = new CardsOut(new ArrayList<Card>(cards));
			int compareTo = cardsOutComparator.compare(tmpco, new CardsOut(turnTopCards));

			if (compareTo > 0) {
				result.add(cards);
			}

		}

		// nếu loại bài đánh ra là đôi heo, 3 đôi thông, tứ quý
		// -> check tiep các loại cao hơn
		if (maxType == CardsOutType.COUPLE_HEO || maxType == CardsOutType.THREE_STRAIGHT_COUPLE
				|| maxType == CardsOutType.QUADRO) {

			// The scan starts one rank-list position after maxType, two after it for COUPLE_HEO:
			// if COUPLE_HEO sits at index 2, the scan starts at 4.
			int index = CardsOutType.CARDS_OUT_TYPES_RANK.indexOf(maxType);
			if (maxType == CardsOutType.COUPLE_HEO) {
				index = index + 1;
			}

			index = index + 1;
			for (int i = index; i < CardsOutType.CARDS_OUT_TYPES_RANK.size(); i++) {
				CardsOutType tmpType = CardsOutType.CARDS_OUT_TYPES_RANK.get(i);
				List<Set<Card>> tmp2 = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(myCards, tmpType.getMinNumOfCard()));
				for (Set<Card> cards : tmp2) {
					if (CardsOutType.type(cards) == tmpType) {
						// Only the first combination of the first higher type found is added, with
						// no comparison to the top, and the method returns at once.
						result.add(cards);
						return result;
					}
				}
			}
		}

		return result;
	}

}
