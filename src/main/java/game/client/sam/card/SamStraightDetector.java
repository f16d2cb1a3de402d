/*
 * Decides whether a set of distinct ranks forms an unbroken run, and if so, which rank heads it
 * and how its cards are ordered. put records each card under its rank and in a per-rank field,
 * refusing repeats. isStraight then has isSequence walk those fields from high to low, filling
 * sortedCards and highestRank. Because isStraight changes cardsSize, sortedCards and highestRank,
 * it must be called once, after all puts, and the getters are meaningful only afterwards.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * класс отвечающий за нахождение стритов на руке. Порядок использования :
 * перебрать все карты из потенциального стрита методом put(). если put вернул false - карта не подходит для стрита,
 * дальнейшая обработка прекращена. далее проверяем метод isStraight - он вернет true, если набор карт на руке является стритом
 */
class SamStraightDetector {

    /**
     * Holds the last card put for each rank; isStraight fetches the run's cards through it.
     */
    private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();

    private final List<Card> sortedCards = new ArrayList<Card>();

    /**
     * Counts put calls; isSequence needs the number of run cards it finds to equal this.
     */
    private int cardsSize;

    /**
     * Stays null until isStraight runs; setting it beforehand lets the ace-high branch fix the top
     * rank itself.
     */
    private Rank highestRank;
    /**
     * Each of these fields holds its rank once a card of that rank is put, else null; a null marks
     * a gap in the run.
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

    public SamStraightDetector() {
    }

    /**
     * пробует поместить карту в массив "предыстории" стрита. Если номинал не подходит или уже встречался,
     * то метод вернет false и дальнейшие вычисления стрита не имеют смысла
     */
    public boolean put(Card card) {
        // Counted before any check, so a refused card still adds to the total.
        cardsSize++;
        boolean result = true;
        Rank rank = card.getRank();
        cardsByRank.put(rank, card);
        switch (rank) {
            case ACE:
                if (rankA == null) {
                    rankA = rank;
                } else {
                    result = false;
                }
                break;
            case DEUCE:
                if (rank2 == null) {
                    rank2 = rank;
                } else {
                    result = false;
                }
                break;
            case THREE:
                if (rank3 == null) {
                    rank3 = rank;
                } else {
                    result = false;
                }
                break;
            case FOUR:
                if (rank4 == null) {
                    rank4 = rank;
                } else {
                    result = false;
                }
                break;
            case FIVE:
                if (rank5 == null) {
                    rank5 = rank;
                } else {
                    result = false;
                }
                break;
            case SIX:
                if (rank6 == null) {
                    rank6 = rank;
                } else {
                    result = false;
                }
                break;
            case SEVEN:
                if (rank7 == null) {
                    rank7 = rank;
                } else {
                    result = false;
                }
                break;
            case EIGHT:
                if (rank8 == null) {
                    rank8 = rank;
                } else {
                    result = false;
                }
                break;
            case NINE:
                if (rank9 == null) {
                    rank9 = rank;
                } else {
                    result = false;
                }
                break;
            case TEN:
                if (rank10 == null) {
                    rank10 = rank;
                } else {
                    result = false;
                }
                break;
            case JACK:
                if (rankJ == null) {
                    rankJ = rank;
                } else {
                    result = false;
                }
                break;
            case QUEEN:
                if (rankQ == null) {
                    rankQ = rank;
                } else {
                    result = false;
                }
                break;
            case KING:
                if (rankK == null) {
                    rankK = rank;
                } else {
                    result = false;
                }
                break;
            // Any rank without its own case can never be part of a run.
            default:
                result = false;
        }
        return result;
    }

    public Rank getHighestRank() {
        return highestRank;
    }

    public boolean isStraight() {
        boolean result = false;
        // With an ace but neither king nor deuce, the result stays false, e.g. for A, 3, 4.
        if (rankA != null) {
            boolean hasRank2 = (rank2 != null);
            boolean hasRankK = (rankK != null);
            if (hasRankK || hasRank2) {
                // туз может стоять либо над королём, либо под двойкой, но не одновременно
                if (!hasRankK || !hasRank2) {
                    if (hasRankK) {
                        List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5);
                        // Ace-high run: the ace is fixed as the top and first sorted card and
                        // taken off the count, so isSequence only matches the rest from king down.
                        // E.g. A, K, Q finds K and Q, 2 equals 3 - 1, and the result is true with
                        // ACE highest.
                        highestRank = rankA;
                        sortedCards.add(cardsByRank.get(rankA));
                        cardsSize--;
                        result = isSequence(ranks);
                    } else if (hasRank2) {
                        // Ace-low run: the ace comes last, below deuce, so A, 2, 3 gives highest
                        // THREE and sorted cards 3, 2, A.
                        List<Rank> ranks = Arrays.asList(rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2, rankA);
                        result = isSequence(ranks);
                    }
                }
            }
        } else {
            // Without an ace, deuce counts as the lowest rank, so 2, 3, 4 is a run headed by FOUR.
            List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2);
            result = isSequence(ranks);
        }
        return result;
    }

    public List<Card> getSortedCards() {
        List<Card> result = new ArrayList<Card>();
        // sortedCards was filled from high to low, so reading it backwards returns the run in
        // ascending order, e.g. Q, K, A.
        for (int i = sortedCards.size() - 1; i != -1; i--) {
            result.add(sortedCards.get(i));
        }
        return result;
    }

    /**
     * Walks the ranks from high to low. Nulls before the first present rank are skipped, and the
     * first null after it ends the walk. The run holds only if every put card was reached: e.g. 3,
     * 4, 6 stops at the missing five with 1 of 3 cards and gives false.
     */
    private boolean isSequence(List<Rank> ranks) {
        boolean hasNoGaps = true;
        int cardsCount = 0;
        for (Iterator<Rank> iterator = ranks.iterator();
             iterator.hasNext(); ) {
            Rank rank = iterator.next();
            if (highestRank == null) {
                if (rank != null) {
                    highestRank = rank;
                    sortedCards.add(cardsByRank.get(highestRank));
                    cardsCount++;
                }
            } else {
                if (rank != null) {
                    sortedCards.add(cardsByRank.get(rank));
                    cardsCount++;
                } else {
                    if (cardsCount != 0) {
                        break;
                    }
                }
            }
        }
        if (cardsCount != cardsSize) {
            hasNoGaps = false;
        }
        return hasNoGaps;
    }

}
