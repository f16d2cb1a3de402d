/*
 * Decides whether cards form one unbroken run of ranks, with the ace high when a king is present
 * and low when only a deuce is. put rejects repeated ranks, then isStraight scans rank slots from
 * high to low, setting highestRank and filling sortedCards in descending order. Use a new detector
 * per hand and call isStraight once after all puts, since it mutates cardsSize, highestRank and
 * sortedCards.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StraightDetector {

	// for check straight
	private final Map<Rank, Card> cardsByRank = new HashMap<>();
	private final List<Card> sortedCards = new ArrayList<>();
	/**
	 * Counts every put call, including a rejected duplicate; isSequence compares the run length
	 * against it.
	 */
	private int cardsSize;
	private Rank highestRank;
	private Rank rankA, rank2, rank3, rank4, rank5, rank6, rank7, rank8, rank9, rank10, rankJ, rankQ, rankK;


	public StraightDetector() {
		
	}

	public boolean isStraight(Collection<Card> cards) {
		for (Card card : cards) {
			if (!put(card)) {
				return false;
			}
		}
		return isStraight();
	}
	
	public boolean put(Card card) {
		cardsSize++;
		
		Rank rank = card.getRank();
		// A rank seen before makes HashMap.put return the old card, so the new card replaces it
		// and false is returned.
		return cardsByRank.put(rank, card) == null ? _put(rank) : false;
	}
	
	private boolean _put(Rank rank) {
		boolean put;
		switch (rank) {
		case ACE:
			put = rankA == null;
			rankA = put ? rank : rankA;
			break;
		case DEUCE:
			put = rank2 == null;
			rank2 = put ? rank : rank2;
			break;
		case THREE:
			put = rank3 == null;
			rank3 = put ? rank : rank3;
			break;
		case FOUR:
			put = rank4 == null;
			rank4 = put ? rank : rank4;
			break;
		case FIVE:
			put = rank5 == null;
			rank5 = put ? rank : rank5;
			break;
		case SIX:
			put = rank6 == null;
			rank6 = put ? rank : rank6;
			break;
		case SEVEN:
			put = rank7 == null;
			rank7 = put ? rank : rank7;
			break;
		case EIGHT:
			put = rank8 == null;
			rank8 = put ? rank : rank8;
			break;
		case NINE:
			put = rank9 == null;
			rank9 = put ? rank : rank9;
			break;
		case TEN:
			put = rank10 == null;
			rank10 = put ? rank : rank10;
			break;
		case JACK:
			put = rankJ == null;
			rankJ = put ? rank : rankJ;
			break;
		case QUEEN:
			put = rankQ == null;
			rankQ = put ? rank : rankQ;
			break;
		case KING:
			put = rankK == null;
			rankK = put ? rank : rankK;
			break;
		default:
			put = false;
		}
		return put;
	}

	public Rank getHighestRank() {
		return highestRank;
	}

	public Card getHighestCard() {
		return cardsByRank.get(highestRank);
	}

	public boolean isStraight() {
		boolean yes;
		
		if (rankA == null) {
			List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, 
					rank10, rank9, rank8, rank7, rank6, rank5, 
					rank4, rank3, rank2);
			yes = isSequence(ranks);
		} else {
			boolean hasDeuce = rank2 != null;
			boolean hasKing = rankK != null;
			List<Rank> ranks;
			if (hasKing || hasDeuce) {
				if (hasKing && hasDeuce) {
					ranks = Arrays.asList(rankK, rankQ, rankJ,
							rank10, rank9, rank8, rank7, rank6, rank5, 
							rank4, rank3, rank2);
					// Ace high: the ace is emitted first as highestRank and dropped from
					// cardsSize, so the scan covers K downward. A K Q J 10 needs a run of 4, and
					// 13 cards from A to K need 12.
					highestRank = rankA;
					sortedCards.add(cardsByRank.get(rankA));
					cardsSize--;
					yes = isSequence(ranks);
				} else if (hasKing) {
					ranks = Arrays.asList(rankK, rankQ, rankJ,
							rank10, rank9, rank8, rank7, rank6, rank5, 
							rank4, rank3, rank2);
					highestRank = rankA;
					sortedCards.add(cardsByRank.get(rankA));
					cardsSize--;
					yes = isSequence(ranks);
				} else if (hasDeuce) {
					// Deuce but no king puts the ace below 2, so A 2 3 4 5 scans 5 4 3 2 A and
					// highestRank becomes 5.
					ranks = Arrays.asList(rankQ, rankJ,
							rank10, rank9, rank8, rank7, rank6, rank5, 
							rank4, rank3, rank2, rankA);
					yes = isSequence(ranks);
				} else {
					yes = false;
				}
			} else {
				yes = false;
			}
		}
		return yes;
	}

	public List<Card> getSortedCardsDesc() {
		return sortedCards;
	}

	/**
	 * Ascending order as a new reversed list; getSortedCardsDesc returns the internal list itself.
	 */
	public List<Card> getSortedCards() {
		List<Card> list = new ArrayList<>();
		for (int i = sortedCards.size() - 1; i >= 0; i--) {
			list.add(sortedCards.get(i));
		}
		return list;
	}

	/**
	 * Leading empty slots are skipped, the first present rank becomes highestRank unless already
	 * set, and the first gap after a rank ends the run. 9 8 6 5 4 stops at 7 with count 2, not 5.
	 */
	private boolean isSequence(List<Rank> ranks) {
		int count = 0;
		for (Iterator<Rank> iterator = ranks.iterator(); iterator.hasNext();) {
			Rank rank = iterator.next();
			if (highestRank == null && rank != null) {
				highestRank = rank;
				sortedCards.add(cardsByRank.get(highestRank));
				count++;
				continue;
			}
			if (rank != null) {
				sortedCards.add(cardsByRank.get(rank));
				count++;
			} else {
				if (count != 0) {
					break;
				}
			}
		}

		// Equality means every put card is in the run; with no cards put both are 0.
		return count == cardsSize;
	}

}
