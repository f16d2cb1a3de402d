/*
 * Decides whether a set of cards forms a run of consecutive ranks, and if it does, reports its top
 * rank and the cards from lowest to highest. put records one card per rank in a map and marks each
 * rank present in its own field. isStraight then lists those fields from high to low, and
 * isSequence counts the first unbroken run, which must cover every card put. An ace plays high
 * only with a king and low only with a deuce. Call put for all cards, then call isStraight once
 * before reading the results.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StraightDetector {
    private final Map<Rank, Card> cardsByRank;
    /**
     * Stays null until isStraight runs: it is set to ACE in the ace-high case, otherwise inside
     * isSequence.
     */
    private Rank highestRank;
    /**
     * Each rank field is either null or its own constant; isStraight lists them in order, and a
     * null marks a gap.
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
    private final List<Card> sortedCards;
    /**
     * Counts every put call, duplicates included. The ace-high branch takes one off because the
     * ace is placed outside isSequence.
     */
    private int cardsSize;

    public StraightDetector() {
        this.cardsByRank = new HashMap<>();
        this.sortedCards = new ArrayList<>();
    }

    /**
     * The count goes up before the rank is checked, so a duplicate rank raises cardsSize without
     * adding a rank, and the run then falls short. Returns true only for a new rank.
     */
    public boolean put(Card card) {
        this.cardsSize++;
        Rank rank = card.getRank();
        if (this.cardsByRank.put(rank, card) != null) {
            return false;
        } else {
            switch (rank) {
                case ACE:
                    if (this.rankA == null) {
                        this.rankA = rank;
                        return true;
                    }
                    break;
                case DEUCE:
                    if (this.rank2 == null) {
                        this.rank2 = rank;
                        return true;
                    }
                    break;
                case THREE:
                    if (this.rank3 == null) {
                        this.rank3 = rank;
                        return true;
                    }
                    break;
                case FOUR:
                    if (this.rank4 == null) {
                        this.rank4 = rank;
                        return true;
                    }
                    break;
                case FIVE:
                    if (this.rank5 == null) {
                        this.rank5 = rank;
                        return true;
                    }
                    break;
                case SIX:
                    if (this.rank6 == null) {
                        this.rank6 = rank;
                        return true;
                    }
                    break;
                case SEVEN:
                    if (this.rank7 == null) {
                        this.rank7 = rank;
                        return true;
                    }
                    break;
                case EIGHT:
                    if (this.rank8 == null) {
                        this.rank8 = rank;
                        return true;
                    }
                    break;
                case NINE:
                    if (this.rank9 == null) {
                        this.rank9 = rank;
                        return true;
                    }
                    break;
                case TEN:
                    if (this.rank10 == null) {
                        this.rank10 = rank;
                        return true;
                    }
                    break;
                case JACK:
                    if (this.rankJ == null) {
                        this.rankJ = rank;
                        return true;
                    }
                    break;
                case QUEEN:
                    if (this.rankQ == null) {
                        this.rankQ = rank;
                        return true;
                    }
                    break;
                case KING:
                    if (this.rankK == null) {
                        this.rankK = rank;
                        return true;
                    }
            }

            return false;
        }
    }

    public Rank getHighestRank() {
        return this.highestRank;
    }

    public Card getHighestCard() {
        return this.cardsByRank.get(this.highestRank);
    }

    public boolean isStraight() {
        boolean result = false;
        if (this.rankA != null) {
            boolean queen6StraightValid = this.rank2 != null;
            boolean queen5StraightValid = this.rankK != null;
            // Goes on only when exactly one of king and deuce is present; A-K-2 or A-5-6 leave
            // result false.
            if ((queen6StraightValid || queen5StraightValid) && (!queen6StraightValid || !queen5StraightValid)) {
                // Ace high example: for A,K,Q, cardsSize drops from 3 to 2, K and Q make a run of
                // 2, and J ends it, so the result is true with highest rank ACE.
                if (queen5StraightValid) {
                    List<Rank> straightRankList = Arrays.asList(this.rankK, this.rankQ, this.rankJ, this.rank10, this.rank9, this.rank8, this.rank7, this.rank6, this.rank5);
                    this.highestRank = this.rankA;
                    this.sortedCards.add(this.cardsByRank.get(this.rankA));
                    --this.cardsSize;
                    result = this.isSequence(straightRankList);
                } else if (queen6StraightValid) {
                    List<Rank> straightRankList = Arrays.asList(this.rank10, this.rank9, this.rank8, this.rank7, this.rank6, this.rank5, this.rank4, this.rank3, this.rank2, this.rankA);
                    result = this.isSequence(straightRankList);
                }
            }
        } else {
            List<Rank> straightRankList = Arrays.asList(this.rankK, this.rankQ, this.rankJ, this.rank10, this.rank9, this.rank8, this.rank7, this.rank6, this.rank5, this.rank4, this.rank3, this.rank2);
            result = this.isSequence(straightRankList);
        }

        return result;
    }

    /**
     * Reverses the descending sortedCards into a new list, lowest first; A,K,Q gives Q,K,A.
     */
    public List<Card> getSortedCards() {
        List<Card> data = new ArrayList<>();

        for (int i = this.sortedCards.size() - 1; i != -1; --i) {
            data.add(this.sortedCards.get(i));
        }

        return data;
    }

    /**
     * Adds each card of the first unbroken stretch of non-null ranks to sortedCards and counts
     * them, succeeding only if the count equals cardsSize.
     */
    private boolean isSequence(List<Rank> straightRankList) {
        boolean result = true;
        int straightSize = 0;
        Iterator<Rank> iterator = straightRankList.iterator();

        // Without a preset highest rank, the first present rank becomes the highest one
        if (this.highestRank == null) {
            while (iterator.hasNext()) {
                Rank rank = iterator.next();
                if (rank != null) {
                    this.highestRank = rank;
                    this.sortedCards.add(this.cardsByRank.get(this.highestRank));
                    straightSize = 1;
                    break;
                }
            }
        }

        // Nulls before the run starts are skipped, and the first null after it ends the count. For
        // K,Q,9 the count is 2, not 3, so the result is false.
        while (iterator.hasNext()) {
            Rank rank = iterator.next();
            if (rank != null) {
                this.sortedCards.add(this.cardsByRank.get(rank));
                ++straightSize;
                continue;
            }

            if (straightSize != 0) {
                break;
            }
        }

        // sortedCards and highestRank may already be filled even when this returns false.
        if (straightSize != this.cardsSize) {
            result = false;
        }

        return result;
    }
}
