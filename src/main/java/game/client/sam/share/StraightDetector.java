/*
 * Decides whether a set of cards forms one unbroken run of ranks and records that run. put takes
 * the cards one at a time, filling one slot per rank and counting every card; isStraight then
 * picks a fixed descending rank sequence by whether an ace sits with a king or a deuce, and
 * isSequence counts present ranks until the first gap. The hand is straight only when that count
 * equals the card count. Call put for every card first, then isStraight, then getSortedCards or
 * getHighestRank.
 */
package game.client.sam.share;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.Getter;

class StraightDetector {

	/**
	 * One slot per rank; non-null means that rank has been put.
	 */
	private Rank rankA;
	private Rank rank2;
	private Rank rank3;
	private Rank rank4;
	private Rank rank5;
	private Rank rank6;
	private Rank rank7;
	private Rank rank8;
	private Rank rank9;
	private Rank rank10;
	private Rank rankJ;
	private Rank rankQ;
	private Rank rankK;
	@Getter
	private Rank highestRank;
	/**
	 * Counts every put, duplicates included, so a repeated rank leaves it above the distinct count
	 * and the hand fails.
	 */
	private int cardsSize;

	private final Map<Rank, Card> cardsByRank = new HashMap<>();
	private final List<Card> sortedCards = new ArrayList<>();

	/**
	 *
	 * @param card
	 *            card
	 * @return true: thêm vào thành công, false: nếu bị trùng
	 */
	public boolean put(Card card) {
		boolean success = true;
		cardsSize++;
		Rank rank = card.getRank();
		// A later card of the same rank replaces the earlier one here while its slot stays set.
		cardsByRank.put(rank, card);
		switch (rank) {
		case ACE:
			if (this.rankA == null) {
				this.rankA = rank;
			} else {
				success = false;
			}
			break;
		case DEUCE:
			if (this.rank2 == null) {
				this.rank2 = rank;
			} else {
				success = false;
			}
			break;
		case THREE:
			if (this.rank3 == null) {
				this.rank3 = rank;
			} else {
				success = false;
			}
			break;
		case FOUR:
			if (this.rank4 == null) {
				this.rank4 = rank;
			} else {
				success = false;
			}
			break;
		case FIVE:
			if (this.rank5 == null) {
				this.rank5 = rank;
			} else {
				success = false;
			}
			break;
		case SIX:
			if (this.rank6 == null) {
				this.rank6 = rank;
			} else {
				success = false;
			}
			break;
		case SEVEN:
			if (this.rank7 == null) {
				this.rank7 = rank;
			} else {
				success = false;
			}
			break;
		case EIGHT:
			if (this.rank8 == null) {
				this.rank8 = rank;
			} else {
				success = false;
			}
			break;
		case NINE:
			if (this.rank9 == null) {
				this.rank9 = rank;
			} else {
				success = false;
			}
			break;
		case TEN:
			if (this.rank10 == null) {
				this.rank10 = rank;
			} else {
				success = false;
			}
			break;
		case JACK:
			if (this.rankJ == null) {
				this.rankJ = rank;
			} else {
				success = false;
			}
			break;
		case QUEEN:
			if (this.rankQ == null) {
				this.rankQ = rank;
			} else {
				success = false;
			}
			break;
		case KING:
			if (this.rankK == null) {
				this.rankK = rank;
			} else {
				success = false;
			}
			break;
		default:
			success = false;
		}
		return success;
	}

	public boolean isStraight() {
		boolean straight = false;
		if (this.rankA != null) {
			boolean haveDeuce = this.rank2 != null;
			boolean haveKing = this.rankK != null;
			// The ace needs exactly one of king or deuce; with both or neither there is no
			// straight.
			if ((haveKing || haveDeuce) && !(haveKing && haveDeuce)) {
				if (haveKing) {
					// K -> 5 + A
					List<Rank> sequence = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5);
					// đưa A lên đầu dãy, có gt cao nhất
					this.highestRank = this.rankA;
					sortedCards.add(cardsByRank.get(rankA));
					// The ace is already recorded as highest, so it leaves the count isSequence
					// must match; Q, K, A gives 2, and K, Q counts 2. A 3 or 4 here is never
					// counted, so it fails.
					cardsSize--;
					straight = isSequence(sequence);
				} else if (haveDeuce) {
					// 10 -> 2 + A(tính giá trị là 1)
					List<Rank> sequence = Arrays.asList(rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2,
							rankA);
					straight = isSequence(sequence);
				}
			}
		} else {
			// không có xì: xét dãy K -> 2
			List<Rank> sequence = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5,
					rank4, rank3, rank2);
			straight = isSequence(sequence);
		}
		return straight;
	}

	public List<Card> getSortedCards() {
		List<Card> descCards = new ArrayList<>();
		// Reverses insertion order: A, K, Q comes back Q, K, A, and 3, 2, A comes back A, 2, 3.
		for (int i = sortedCards.size() - 1; i != -1; i--) {
			descCards.add(sortedCards.get(i));
		}
		return descCards;
	}

	private boolean isSequence(List<Rank> seqRanks) {
		boolean straight = true;
		int lasRankIndex = 0;
		Iterator<Rank> iterator = seqRanks.iterator();
		// With no highest rank set yet, the first present rank becomes highest and starts the
		// count at 1.
		if (highestRank == null) {
			while (iterator.hasNext()) {
				Rank rank = iterator.next();
				if (rank != null) {
					lasRankIndex = 1;
					this.highestRank = rank;
					sortedCards.add(cardsByRank.get(highestRank));
					break;
				}
			}
		}

		// Absent ranks before the run are skipped; the first absent rank after it ends the walk.
		while (iterator.hasNext()) {
			Rank rank = iterator.next();
			if (rank != null) {
				lasRankIndex++;
				sortedCards.add(cardsByRank.get(rank));
			} else if (lasRankIndex != 0) {
				// nếu đứt đoạn thì không phải sảnh
				break;
			}
		}

		// A, 2, 3 skips 10 to 4, then counts 3, 2, A to 3, matching 3 cards; 5, 6, 8 counts 8,
		// stops at the missing 7, and gets 1 of 3.
		if (lasRankIndex == cardsSize) {
			// toàn bộ dãy không có gián đoạn
		} else {
			straight = false;
		}

		return straight;
	}
}
