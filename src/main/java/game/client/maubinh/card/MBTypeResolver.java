/*
 * Resolves a chi into an MBTypeInfo holding its hand type and tie-break ranks. resolveType groups
 * cards by rank and tests flush and straight. For five cards it checks straight flush, four of a
 * kind, flush and straight in that order, then falls back to checkCards_others for full house down
 * to high card. That fallback removes groups from the shared rank map as it finds them, so the
 * leftover keys are the kickers.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class MBTypeResolver {

	/**
	 * Reverses MBRankComparator so sorts put the highest rank first, the most-significant-first
	 * order MBTypeInfoComparator reads.
	 */
	private final MBRankComparator rankComparator_DESC = new MBRankComparator() {
		@Override
		public int compare(Rank r1, Rank r2) {
			return -super.compare(r1, r2);
		}
	};

	public MBTypeInfo resolveType(List<Card> cards) {
		MBTypeInfo typeInfo;
		
		Map<Rank, List<Card>> cardCausedMap = new HashMap<>();
		for (Card card : cards) {
			List<Card> cardsList = cardCausedMap.get(card.getRank());
			if (cardsList == null) {
				cardsList = new ArrayList<>(4);
				cardCausedMap.put(card.getRank(), cardsList);
			}
			cardsList.add(card);
		}
		
		List<Card> flush = isFlush(cards);
		List<Card> straight = isStraight(cards);
		
		// Only a 5-card list can score straight flush, four of a kind, flush or straight; any
		// other size, such as a 3-card chi, goes to checkCards_others.
		if (cards.size() == 5) {
			if (flush != null && straight != null) {
				typeInfo = new MBTypeInfo(MBType.STRAIGHT_FLUSH, cards, getStraightRanks(straight));
			} else {
				List<Card> four_of_a_kind = hasFourOfAKind(cardCausedMap);
				if (four_of_a_kind != null) {
					List<Card> others = new ArrayList<>(cards);
					others.removeAll(four_of_a_kind);
					// Ranks are [quad rank, kicker rank]; four 7s with a K give [7, K].
					typeInfo = new MBTypeInfo(
							MBType.FOUR_OF_A_KIND,
							others,
							Arrays.asList(
									four_of_a_kind.get(0).getRank(),
									others.get(0).getRank()
									)
							);
				} else {
					if (flush != null) {
						ArrayList<Rank> flushRanks = new ArrayList<Rank>(cardCausedMap.keySet());
						Collections.sort(flushRanks, rankComparator_DESC);
						typeInfo = new MBTypeInfo(MBType.FLUSH, cards, flushRanks);
					} else {
						if (straight != null) {
							typeInfo = new MBTypeInfo(MBType.STRAIGHT, cards, getStraightRanks(straight));
						} else {
							typeInfo = checkCards_others(cards, cardCausedMap);
						}
					}
				}
			}
		} else {
			typeInfo = checkCards_others(cards, cardCausedMap);
		}
		return typeInfo;
	}
	
	/**
	 * Keeps the given card order; with the detector's descending list, A-2-3-4-5 yields [5, 4, 3,
	 * 2, A] and A-K-Q-J-10 yields [A, K, Q, J, 10].
	 */
	private List<Rank> getStraightRanks(List<Card> cards) {
		List<Rank> ranks = new ArrayList<Rank>(cards.size());
		for (Card card : cards) {
			ranks.add(card.getRank());
		}
		return ranks;
	}
	
	/**
	 * Mutates cardCausedMap: each identified group is removed so the remaining keys are the
	 * kickers.
	 */
	private MBTypeInfo checkCards_others(List<Card> cards, Map<Rank, List<Card>> cardCausedMap) {
		MBTypeInfo typeInfo;
		
		List<Card> three_of_a_kind = hasThreeOfAKind(cardCausedMap);
		if (three_of_a_kind != null) { // FULL HOUSE or THREE OF A KIND
			Rank threeOfAKindRank = three_of_a_kind.get(0).getRank();
			cardCausedMap.remove(threeOfAKindRank);
			// With the triple removed, any remaining 2-card rank makes a full house, ranked
			// [triple, pair].
			List<Card> pairCards = has1Pair(cardCausedMap);
			if (pairCards != null) { // FULL HOUSE
				Rank pairRank = pairCards.get(0).getRank();
				cardCausedMap.remove(pairRank);
				typeInfo = new MBTypeInfo(MBType.FULL_HOUSE, cards, Arrays.asList(threeOfAKindRank, pairRank));
			} else { // THREE OF A KIND
				// Remaining kickers go highest first; a 3-card triple chi yields just [triple
				// rank].
				ArrayList<Rank> threeOfAKindRanks = new ArrayList<Rank>(cardCausedMap.keySet());
				Collections.sort(threeOfAKindRanks, rankComparator_DESC);
				List<Rank> ranks = new ArrayList<Rank>(3);
				ranks.add(threeOfAKindRank);
				ranks.addAll(threeOfAKindRanks);
				typeInfo = new MBTypeInfo(MBType.THREE_OF_A_KIND, cards, ranks);
			}
		} else {
			List<Card> twoPair = has2Pair(cardCausedMap);
			if (twoPair != null) {
				List<Rank> pairRanks = new ArrayList<Rank>(3);
				for (Card card : twoPair) {
					// twoPair holds both cards of each pair, so the second card of a rank finds it
					// already removed and gets null, and each pair rank is added once.
					List<Card> caseds = cardCausedMap.remove(card.getRank());
					if (caseds != null) {
						pairRanks.add(caseds.get(0).getRank());
					}
				}
				Collections.sort(pairRanks, rankComparator_DESC);
				// Leftover ranks are appended in map order; a 5-card hand has one, so K K 8 8 3
				// gives [K, 8, 3].
				pairRanks.addAll(cardCausedMap.keySet());
				typeInfo = new MBTypeInfo(MBType.TWO_PAIR, cards, pairRanks);
			} else {
				List<Card> pairCards = has1Pair(cardCausedMap);
				if (pairCards != null) {
					List<Rank> pairRanks = new ArrayList<Rank>(4);
					Rank pairRank = pairCards.get(0).getRank();
					pairRanks.add(pairRank);
					cardCausedMap.remove(pairRank);
					ArrayList<Rank> ranks = new ArrayList<Rank>(cardCausedMap.keySet());
					Collections.sort(ranks, rankComparator_DESC);
					pairRanks.addAll(ranks);
					typeInfo = new MBTypeInfo(MBType.ONE_PAIR, cards, pairRanks);
				} else {
					ArrayList<Rank> ranks = new ArrayList<Rank>(cardCausedMap.keySet());
					Collections.sort(ranks, rankComparator_DESC);
					typeInfo = new MBTypeInfo(MBType.HIGH_CARD, cards, ranks);
				}
			}
		}
		return typeInfo;
	}
	
	/**
	 * A repeated rank makes put return false, so the result is null without calling isStraight;
	 * otherwise the detector's descending cards are returned.
	 */
	private List<Card> isStraight(List<Card> cards) {
		StraightDetector detector = new StraightDetector();
		for (Card card : cards) {
			if (!detector.put(card)) {
				return null;
			}
		}
		List<Card> list = detector.isStraight() ? detector.getSortedCardsDesc() : null;
		return list;
	}
	
	/**
	 * Returns the input list itself or null; needs at least one card because of get(0).
	 */
	private List<Card> isFlush(List<Card> cards) {
		Suit suit = cards.get(0).getSuit();
		boolean isFlush = true;
		for (Card card : cards) {
			if (card.getSuit() != suit) {
				isFlush = false;
				break;
			}
		}
		return isFlush ? cards : null;
	}
	
	/**
	 * Returns the first 2-card rank in HashMap order, so with several pairs which one is found is
	 * unspecified.
	 */
	private List<Card> has1Pair(Map<Rank, List<Card>> cardCausedMap) {
		List<Card> pair = null;
		
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			if (entry.getValue().size() == 2) {
				pair = entry.getValue();
				break;
			}
		}
		
		return pair;
	}
	
	/**
	 * Collects all four cards of the first two 2-card ranks found; fewer than two such ranks gives
	 * null.
	 */
	private List<Card> has2Pair(Map<Rank, List<Card>> cardCausedMap) {
		List<Card> twoPair = new ArrayList<Card>(4);
		int size = 0;
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			if (entry.getValue().size() == 2) {
				size++;
				twoPair.addAll(entry.getValue());
				if (size == 2) {
					break;
				}
			}
		}
		return size == 2 ? twoPair : null;
	}
	
	private List<Card> hasFourOfAKind(Map<Rank, List<Card>> cardCausedMap) {
		List<Card> four_of_a_kind = null;
		
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			if (entry.getValue().size() == 4) {
				four_of_a_kind = entry.getValue();
				break;
			}
		}
		
		return four_of_a_kind;
	}

	private List<Card> hasThreeOfAKind(Map<Rank, List<Card>> cardCausedMap) {
		List<Card> three_of_a_kind = null;
		
		for (Entry<Rank, List<Card>> entry : cardCausedMap.entrySet()) {
			if (entry.getValue().size() == 3) {
				three_of_a_kind = entry.getValue();
				break;
			}
		}
		
		return three_of_a_kind;
	}
}
