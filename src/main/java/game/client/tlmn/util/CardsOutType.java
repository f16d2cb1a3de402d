/*
 * Each constant of CardsOutType is one kind of card play: isCompatible tests whether a collection
 * is exactly that play, and best picks the strongest play of that kind out of a larger hand.
 * getMinNumOfCard, getHigherCardNum and getMinCard supply per-type numbers and cards. The best
 * methods group cards by rank order with map, then build pairs, triples, quads and runs from those
 * groups through the shared helpers bestSameRank, rankSequence and bestCoupleSequence. getBest
 * guards best with the minimum card count, allBest calls getBest until the hand yields nothing
 * more, and type classifies a played set by trying the types in CARDS_OUT_TYPES_DESC order.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each constant overrides the abstract methods in its own body; the static comparators and
 * translator below are created after all constants exist, so constant bodies use them only inside
 * methods.
 */
public enum CardsOutType {

    /**
     * Accepts any collection, so as the last entry of CARDS_OUT_TYPES_DESC it is what type returns
     * when no other type matched; getBest always yields an empty list for it.
     */
    UNCATEGORIZED {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            return Collections.emptyList();
        }

        @Override
        public int getMinNumOfCard() {
            // With Integer.MAX_VALUE as the minimum, getBest returns early for any smaller hand,
            // and best returns an empty list anyway.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return 0;
        }

        @Override
        public Card getMinCard() {
            throw new UnsupportedOperationException();
        }
    },
    /**
     * One card that is not a heo; heo cards are excluded both when matching and when picking the
     * best card.
     */
    SINGLE {

        // Places any heo below every other card, so Collections.max returns a heo only when every
        // card in the hand is one.
        private final Comparator<Card> withoutHeoComparator = new Comparator<Card>() {
            @Override
            public int compare(Card c1, Card c2) {
                return isHeo(c1) ? -1
                        : isHeo(c2) ? 1
                        : CARD_COMPARATOR.compare(c1, c2);
            }
        };

        @Override
        public boolean isCompatible(Collection<Card> cards) {
            return cards.size() == 1 && !CARD_RANK_TRANSLATOR.isMaxRank(cards.iterator().next());
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Card c = Collections.max(cards, withoutHeoComparator);

            // A heo result means the hand held nothing else; a hand of one heo and one other card
            // gives the other card.
            return isHeo(c) ? Collections.<Card>emptyList() : Arrays.asList(c);
        }

        @Override
        public int getMinNumOfCard() {
            return 1;
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Example: if higherRank maps the rank to 3 and higherSuit maps the suit to 2, the
            // result is (3 - 1) * 4 + 2 = 10; a rank or suit missing from either map would throw
            // NullPointerException on unboxing.
            int rankPoints = (TLUtils.higherRank.get(card.getRank()) - 1) * 4;
            int suitPoints = TLUtils.higherSuit.get(card.getSuit());
            return rankPoints + suitPoints;
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_3;
        }
    },
    /**
     * One card of max rank, as decided by CARD_RANK_TRANSLATOR.isMaxRank.
     */
    HEO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            return cards.size() == 1 && CARD_RANK_TRANSLATOR.isMaxRank(cards.iterator().next());
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Card c = Collections.max(cards, CARD_COMPARATOR);

            // Only the single highest card under CARD_COMPARATOR is tried: it is returned alone if
            // it is a heo, otherwise the list is empty.
            return isHeo(c) ? Arrays.asList(c) : Collections.<Card>emptyList();
        }

        @Override
        public int getMinNumOfCard() {
            return 1;
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Only the suit lookup is used, because every heo shares the max rank.
            return TLUtils.higherSuit.get(card.getSuit());
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_2;
        }
    },
    HEO_RED {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // The first card is read before the size test, so the collection must not be empty;
            // the colour test compares by identity with the two constants.
            Card card = cards.iterator().next();

            return cards.size() == 1 && CARD_RANK_TRANSLATOR.isMaxRank(card)
                    && (card == Card.DIAMONDS_2 || card == Card.HEARTS_2);
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Card c = Collections.max(cards, CARD_COMPARATOR);

            // As in HEO only the overall highest card is looked at, so if that card is a heo other
            // than these two constants the result is empty.
            return isHeo(c) && (c == Card.DIAMONDS_2 || c == Card.HEARTS_2)
                    ? Arrays.asList(c) : Collections.<Card>emptyList();
        }

        @Override
        public int getMinNumOfCard() {
            return 1;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return TLUtils.higherSuit.get(card.getSuit());
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_2;
        }
    },
    COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 2) {
                return false;
            }

            Iterator<Card> iterator = cards.iterator();

            // Two cards only, so comparing the first two iterator results covers the whole
            // collection.
            if (iterator.next().getRank() != iterator.next().getRank()) {
                return false;
            }

            // Reached only when the ranks match; two cards of the same rank and the same suit
            // throw IllegalArgumentException instead of returning false, and type lets that
            // exception escape.
            verifySuits(cards, 2);

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            // Kept because COUPLE_HEO.best calls this method directly, bypassing the size guard in
            // getBest.
            if (cards.size() < getMinNumOfCard()) {
                return Collections.emptyList();
            }

            Map<Integer, Collection<Card>> rankCardMap = map(cards);

            return bestSameRank(rankCardMap, 2);
        }

        @Override
        public int getMinNumOfCard() {
            return 2;
        }

        @Override
        public int getHigherCardNum(Card card) {
            if (!isHeo(card)) {
                // Suit term capped at 2 plus rank term times 3; e.g. higherSuit 3 and higherRank 1
                // give 2 + 3 = 5, while any heo card gives 0.
                return Math.min(2, TLUtils.higherSuit.get(card.getSuit()))
                        + (TLUtils.higherRank.get(card.getRank()) * 3);
            } else {
                return 0;
            }
        }

        @Override
        public Card getMinCard() {
            return Card.CLUBS_3;
        }
    },
    COUPLE_HEO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // Only the first card is tested for heo, since COUPLE already required both cards to
            // share a rank.
            return COUPLE.isCompatible(cards)
                    && HEO.isCompatible(Arrays.asList(cards.iterator().next()));
        }

        @Override
        public int getMinNumOfCard() {
            return 2;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            List<Card> c = COUPLE.best(cards);

            // Only the pair COUPLE.best would pick is tested; if its first card is not a heo the
            // result is empty.
            if (c.isEmpty() || !HEO.isCompatible(Arrays.asList(c.iterator().next()))) {
                return Collections.emptyList();
            } else {
                return c;
            }
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Example: a heo with higherSuit 3 gives min(2, 3) = 2; any other card gives 0.
            return isHeo(card) ? Math.min(2, TLUtils.higherSuit.get(card.getSuit())) : 0;
        }

        @Override
        public Card getMinCard() {
            return Card.CLUBS_2;
        }
    },
    TRIPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 3) {
                return false;
            }

            Rank r = cards.iterator().next().getRank();

            for (Card c : cards) {
                if (c.getRank() != r) {
                    return false;
                }
            }

            // Three cards of one rank must also hold three distinct suits, or
            // IllegalArgumentException is thrown.
            verifySuits(cards, 3);

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> rankCardMap = map(cards);

            return bestSameRank(rankCardMap, 3);
        }

        @Override
        public int getMinNumOfCard() {
            return 3;
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Rank term doubled plus a suit term capped at 1; e.g. higherRank 4 and higherSuit 2
            // give 8 + 1 = 9.
            return (TLUtils.higherRank.get(card.getRank()) * 2)
                    + Math.min(1, TLUtils.higherSuit.get(card.getSuit()));
        }

        @Override
        public Card getMinCard() {
            return Card.DIAMONDS_3;
        }
    },
    /**
     * Three aces; absent from CARDS_OUT_TYPES_DESC, so type never returns it and it appears only
     * in CARDS_OUT_TYPES_EXTRA_RANK or direct calls.
     */
    TRIPLE_ACE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 3) {
                return false;
            }

            Rank r = cards.iterator().next().getRank();

            for (Card c : cards) {
                // Fails on any card whose rank differs from the first card's or is not ACE, so all
                // three must be aces.
                if (c.getRank() != r || c.getRank() != Rank.ACE) {
                    return false;
                }
            }

            verifySuits(cards, 3);

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            // Non-aces are dropped first so bestSameRank sees only the ace group; fewer than three
            // aces yield an empty list.
            List<Card> aces = new ArrayList<Card>();

            for (Card c : cards) {
                if (c.getRank() == Rank.ACE) {
                    aces.add(c);
                }
            }

            Map<Integer, Collection<Card>> rankCardMap = map(aces);

            return bestSameRank(rankCardMap, 3);
        }

        @Override
        public int getMinNumOfCard() {
            return 3;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return (TLUtils.higherRank.get(card.getRank()) * 2)
                    + Math.min(1, TLUtils.higherSuit.get(card.getSuit()));
        }

        @Override
        public Card getMinCard() {
            return Card.DIAMONDS_3;
        }
    },
    QUADRO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 4) {
                return false;
            }

            Rank r = cards.iterator().next().getRank();

            for (Card c : cards) {
                if (c.getRank() != r) {
                    return false;
                }
            }

            // Four cards of one rank must carry four distinct suits, or IllegalArgumentException
            // is thrown.
            verifySuits(cards, 4);

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> rankCardMap = map(cards);

            return bestSameRank(rankCardMap, 4);
        }

        @Override
        public int getMinNumOfCard() {
            return 4;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return TLUtils.higherRank.get(card.getRank());
        }

        @Override
        public Card getMinCard() {
            return Card.HEARTS_3;
        }
    },
    STRAIGHT {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // Needs three or more cards whose rank orders rise by exactly 1; any repeated rank
            // fails because its order is not first + 1.
            if (cards.size() <= 2) {
                return false;
            }

            List<Card> cardsList = new ArrayList<Card>(cards);

            // Sorting lets the loop compare each card only with its predecessor; e.g. orders 5, 6,
            // 7 pass while 5, 6, 6 or 5, 7, 8 fail.
            Collections.sort(cardsList, CARD_RANK_COMPARATOR);

            int first = CARD_RANK_TRANSLATOR.getRankOrder(cardsList.get(0));

            for (int i = 1; i < cardsList.size(); i++) {
                int order = CARD_RANK_TRANSLATOR.getRankOrder(cardsList.get(i));

                if (order != first + 1) {
                    return false;
                } else {
                    first = order;
                }
            }

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> map = map(cards);
            // Passes ranks.size() as the size, so the whole run rankSequence returns becomes the
            // straight, one card per rank.
            List<Integer> ranks = rankSequence(map, true, 3);

            return bestCoupleSequence(map, ranks, ranks.size(), true);
        }

        @Override
        public int getMinNumOfCard() {
            return 3;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return SINGLE.getHigherCardNum(card);
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_5;
        }
    },
    STRAIGHT_LONG {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // Same consecutive-order test as STRAIGHT but with at least five cards; absent from
            // CARDS_OUT_TYPES_DESC, so type never returns it.
            if (cards.size() < 5) {
                return false;
            }

            List<Card> cardsList = new ArrayList<Card>(cards);

            Collections.sort(cardsList, CARD_RANK_COMPARATOR);

            int first = CARD_RANK_TRANSLATOR.getRankOrder(cardsList.get(0));

            for (int i = 1; i < cardsList.size(); i++) {
                int order = CARD_RANK_TRANSLATOR.getRankOrder(cardsList.get(i));

                if (order != first + 1) {
                    return false;
                } else {
                    first = order;
                }
            }

            return true;
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> map = map(cards);
            // Needs a run of at least five rank orders, and the entire run is used.
            List<Integer> ranks = rankSequence(map, true, 5);

            return bestCoupleSequence(map, ranks, ranks.size(), true);
        }

        @Override
        public int getMinNumOfCard() {
            return 5;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return SINGLE.getHigherCardNum(card);
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_5;
        }
    },
    THREE_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 6) {
                return false;
            }

            List<Card> cardsList = new ArrayList<Card>(cards);

            // After the rank sort, positions 0-1, 2-3 and 4-5 must each form a COUPLE, which
            // depends on the sort placing equal ranks side by side; the first card of each pair
            // must then form a three-card STRAIGHT.
            Collections.sort(cardsList, CARD_RANK_COMPARATOR);

            for (int i = 0; i < 3; i++) {
                if (!COUPLE.isCompatible(cardsList.subList(i * 2, i * 2 + 2))) {
                    return false;
                }
            }

            return STRAIGHT.isCompatible(Arrays.asList(
                    cardsList.get(0), cardsList.get(2), cardsList.get(4)));
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> map = map(cards);
            // Runs here need at least two cards per rank, and only the top three ranks of the
            // chosen run are taken.
            List<Integer> ranks = rankSequence(map, false, 3);

            return bestCoupleSequence(map, ranks, 3, false);
        }

        @Override
        public int getMinNumOfCard() {
            return 6;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return COUPLE.getHigherCardNum(card);
        }

        @Override
        public Card getMinCard() {
            return Card.CLUBS_5;
        }
    },
    FOUR_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 8) {
                return false;
            }

            List<Card> cardsList = new ArrayList<Card>(cards);

            Collections.sort(cardsList, CARD_RANK_COMPARATOR);

            // The two six-card windows share the middle two pairs, so together they demand four
            // pairs with consecutive ranks; each inner call copies and re-sorts its sublist.
            return THREE_STRAIGHT_COUPLE.isCompatible(cardsList.subList(0, 6))
                    && THREE_STRAIGHT_COUPLE.isCompatible(cardsList.subList(2, 8));
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> map = map(cards);
            List<Integer> ranks = rankSequence(map, false, 4);

            return bestCoupleSequence(map, ranks, 4, false);
        }

        @Override
        public int getMinNumOfCard() {
            return 8;
        }

        @Override
        public int getHigherCardNum(Card card) {
            return COUPLE.getHigherCardNum(card);
        }

        @Override
        public Card getMinCard() {
            return Card.CLUBS_6;
        }
    },
    FIVE_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 10) {
                return false;
            }

            List<Card> cardsList = new ArrayList<Card>(cards);

            Collections.sort(cardsList, CARD_RANK_COMPARATOR);

            // Windows 0-5 and 4-9 overlap on the third pair, so pairs one to three and three to
            // five must each be consecutive, which gives five consecutive pairs.
            return THREE_STRAIGHT_COUPLE.isCompatible(cardsList.subList(0, 6))
                    && THREE_STRAIGHT_COUPLE.isCompatible(cardsList.subList(4, 10));
        }

        @Override
        protected List<Card> best(Collection<Card> cards) {
            Map<Integer, Collection<Card>> map = map(cards);
            List<Integer> ranks = rankSequence(map, false, 5);

            return bestCoupleSequence(map, ranks, 5, false);
        }

        @Override
        public int getMinNumOfCard() {
            return 10;
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Returns 0 for every card, and getMinCard below is unsupported for this type.
            return 0;
        }

        @Override
        public Card getMinCard() {
            throw new UnsupportedOperationException();
        }
    };
    protected static final TLCardRankComparator CARD_RANK_COMPARATOR = new TLCardRankComparator();
    protected static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
    protected static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
    /**
     * Flips the argument order so a sort puts the highest card first; bestSameRank uses it to keep
     * the best suits of a group larger than needed.
     */
    protected static final TLCardComparator CARD_COMPARATOR_REV = new TLCardComparator() {
        @Override
        public int compare(Card c1, Card c2) {
            return CARD_COMPARATOR.compare(c2, c1);
        }
    };

    /**
     * Groups cards by rank order; each group keeps the input's iteration order, which decides
     * which cards bestCoupleSequence takes from the lower ranks.
     */
    private static Map<Integer, Collection<Card>> map(Collection<Card> cards) {
        Map<Integer, Collection<Card>> map = new HashMap<Integer, Collection<Card>>();

        for (Card c : cards) {
            int r = CARD_RANK_TRANSLATOR.getRankOrder(c);

            Collection<Card> set = map.get(r);

            if (set == null) {
                set = new ArrayList<Card>();

                map.put(r, set);
            }

            set.add(c);
        }

        return map;
    }

    /**
     * Hands smaller than the type's minimum get an empty list without running best.
     */
    public List<Card> getBest(Collection<Card> cards) {
        if (cards.size() < getMinNumOfCard()) {
            return Collections.emptyList();
        }

        return best(cards);
    }

    protected boolean isHeo(Card c) {
        return CARD_RANK_TRANSLATOR.isMaxRank(c);
    }

    protected abstract List<Card> best(Collection<Card> cards);

    /**
     * Throws IllegalArgumentException unless the cards hold exactly size distinct suits, so
     * same-rank sets with a repeated suit are rejected rather than reported as incompatible.
     */
    void verifySuits(Collection<Card> cards, int size) {
        Set<Object> suits = new HashSet<Object>(4);

        for (Card c : cards) {
            suits.add(c.getSuit());
        }

        if (suits.size() != size) {
            throw new IllegalArgumentException(
                    "verifySuits FAILED, must contain " + size + " suits: " + cards);
        }
    }

    /**
     * Visits rank orders from highest down and returns from the first group with at least size
     * cards. Example with size 2: groups {12: one card, 9: three cards} skip 12, sort group 9
     * highest first and return its top two. No group large enough gives an empty list.
     */
    List<Card> bestSameRank(Map<Integer, Collection<Card>> map, int size) {
        List<Integer> sortedRanks = new ArrayList<Integer>(map.keySet());

        Collections.sort(sortedRanks);

        for (Integer rank : reverseRank(sortedRanks)) {
            Collection<Card> cards = map.get(rank);

            if (cards.size() == size) {
                return new ArrayList<Card>(cards);
            } else if (cards.size() > size) {
                List<Card> cardList = new ArrayList<Card>(cards);

                Collections.sort(cardList, CARD_COMPARATOR_REV);

                return cardList.subList(0, size);
            }
        }

        return Collections.emptyList();
    }

    /**
     * Builds a new list holding the ascending ranks in reverse, so bestSameRank sees the highest
     * rank order first.
     */
    private List<Integer> reverseRank(List<Integer> sortedRanks) {
        List<Integer> reverse = new ArrayList<Integer>();

        // handle HEO first
        for (int i = sortedRanks.size() - 1; i != -1; i--) {
            reverse.add(sortedRanks.get(i));
        }

        return reverse;
    }

    /**
     * Takes size ranks from the top of the run: the highest rank gets its best card or best two
     * cards, each lower rank gets the first one or two cards of its group. Example for couples:
     * run [5, 6, 7, 8] with size 3 uses ranks 8, 7 and 6.
     */
    List<Card> bestCoupleSequence(Map<Integer, Collection<Card>> map, List<Integer> ranks, int size, boolean singleOk) {
        if (ranks == null || ranks.isEmpty() || ranks.size() < size) {
            return Collections.emptyList();
        }

        int last = ranks.get(ranks.size() - 1);

        List<Card> cards = new ArrayList<Card>();
        Collection<Card> couple = map.get(last);

        // With one card the else branch adds it alone; since rankSequence admits only ranks with
        // two or more cards for couples, that branch serves straights.
        if (couple.size() >= 2) {
            List<Card> coupleList = new ArrayList<Card>(couple);

            Collections.sort(coupleList, CARD_COMPARATOR);

            if (singleOk) {
                cards.add(coupleList.get(coupleList.size() - 1));
            } else {
                cards.addAll(coupleList.subList(coupleList.size() - 2, coupleList.size()));
            }
        } else {
            cards.addAll(couple);
        }

        // The bound stops after size - 1 lower ranks; for a STRAIGHT run [7, 8, 9, 10] with size
        // 4, i runs 2, 1, 0 and adds ranks 9, 8, 7.
        for (int i = ranks.size() - 2; i > ranks.size() - 1 - size; i--) {
            Iterator<Card> iterator = map.get(ranks.get(i)).iterator();

            if (singleOk) {
                cards.add(iterator.next());
            } else {
                cards.add(iterator.next());
                cards.add(iterator.next());
            }
        }

        return cards;
    }

    /**
     * Returns the last run, scanning upward, of consecutive rank orders that has at least size
     * ranks, each rank holding one card (singleOk) or two. Example with singleOk and size 3:
     * orders {3, 4, 5, 7, 8, 9, 10} give [7, 8, 9, 10]; had the second run been only 7, 8, the
     * result would be [3, 4, 5].
     */
    List<Integer> rankSequence(Map<Integer, Collection<Card>> map, boolean singleOk, int size) {
        List<Integer> ranks = new ArrayList<Integer>(map.keySet());

        if (ranks == null || ranks.isEmpty()) {
            return Collections.emptyList();
        }

        Collections.sort(ranks);

        List<Integer> longest = Collections.emptyList();
        List<Integer> tmp = new ArrayList<Integer>();

        // Starting one below the lowest rank makes the first rank count as consecutive.
        int maxOrderLast = ranks.get(0) - 1;
        int minNumberCouple = singleOk ? 1 : 2;

        for (int i = 0; i < ranks.size();) {
            int rank = ranks.get(i);

            // On a gap the current run is saved if long enough and cleared, and i is not advanced,
            // so the same rank is re-read as the start of a new run.
            if (rank != maxOrderLast + 1) {
                if (tmp.size() >= size) {
                    longest = new ArrayList<Integer>(tmp);
                }

                tmp.clear();

                maxOrderLast = rank - 1;
            } else {
                // A rank with too few cards ends the run without joining it, and the next rank
                // starts a fresh run.
                if (map.get(rank).size() >= minNumberCouple) {
                    tmp.add(rank);
                } else {
                    if (tmp.size() >= size) {
                        longest = new ArrayList<Integer>(tmp);
                    }

                    tmp.clear();
                }

                maxOrderLast = rank;

                i++;
            }
        }

        // The run still open at the end is checked too, since no gap follows it.
        if (tmp.size() >= size) {
            longest = tmp;
        }

        return longest;
    }

    /**
     * Works on a copy so the caller's collection is untouched, wrapping each pick in a CardsOut
     * tagged with this type.
     */
    public List<CardsOut> allBest(Collection<Card> cards) {
        List<CardsOut> result = new ArrayList<CardsOut>();
        List<Card> tmp = new ArrayList<Card>(cards);

        while (true) {
            List<Card> best = getBest(tmp);

            if (best != null && !best.isEmpty()) {
                // removeAll drops every element equal to a picked card, so each round shrinks tmp
                // and the loop ends; e.g. SINGLE on five non-heo cards yields five one-card plays,
                // highest first.
                tmp.removeAll(best);

                result.add(new CardsOut(best, this));
            } else {
                // With no plays the shared immutable empty list is returned; otherwise the fresh
                // ArrayList.
                return result.isEmpty() ? Collections.<CardsOut>emptyList() : result;
            }
        }
    }
    /**
     * CARDS_OUT_TYPES_DESC is this list reversed; both leave out HEO_RED, TRIPLE_ACE and
     * STRAIGHT_LONG.
     */
    public static final List<CardsOutType> CARDS_OUT_TYPES_ASC = Collections.unmodifiableList(
            Arrays.asList(UNCATEGORIZED, SINGLE, HEO, COUPLE, COUPLE_HEO, TRIPLE,
                    THREE_STRAIGHT_COUPLE, QUADRO, STRAIGHT, FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));
    public static final List<CardsOutType> CARDS_OUT_TYPES_RANK = Collections.unmodifiableList(
            Arrays.asList(COUPLE_HEO, THREE_STRAIGHT_COUPLE, QUADRO,
                    FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));
    /**
     * The five CARDS_OUT_TYPES_RANK types, preceded by HEO_RED, STRAIGHT_LONG and TRIPLE_ACE.
     */
    public static final List<CardsOutType> CARDS_OUT_TYPES_EXTRA_RANK = Collections.unmodifiableList(
            Arrays.asList(HEO_RED, STRAIGHT_LONG, TRIPLE_ACE, COUPLE_HEO, THREE_STRAIGHT_COUPLE, QUADRO,
                    FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));
    /**
     * Order matters for type: COUPLE_HEO precedes COUPLE so a heo pair is labelled COUPLE_HEO, and
     * UNCATEGORIZED comes last as the catch-all.
     */
    public static final List<CardsOutType> CARDS_OUT_TYPES_DESC = Collections.unmodifiableList(
            Arrays.asList(FIVE_STRAIGHT_COUPLE, FOUR_STRAIGHT_COUPLE, STRAIGHT, QUADRO,
                    THREE_STRAIGHT_COUPLE, TRIPLE, COUPLE_HEO, COUPLE, HEO, SINGLE, UNCATEGORIZED));

    /**
     * Returns null for any type with no entry in higherType, such as TRIPLE, STRAIGHT or
     * FIVE_STRAIGHT_COUPLE.
     */
    public static Collection<CardsOutType> getHigherTypes(CardsOutType type) {
        return higherType.get(type);
    }
    private static final Map<CardsOutType, Collection<CardsOutType>> higherType = new HashMap<CardsOutType, Collection<CardsOutType>>();

    static {
        // Every value listed here is HEO, COUPLE_HEO, THREE_STRAIGHT_COUPLE, QUADRO or
        // FOUR_STRAIGHT_COUPLE, the exact cases getMinCardForHigherType handles.
        higherType.put(SINGLE, Arrays.asList(HEO));
        higherType.put(HEO, Arrays.asList(THREE_STRAIGHT_COUPLE, QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(COUPLE, Arrays.asList(COUPLE_HEO));
        higherType.put(COUPLE_HEO, Arrays.asList(QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(THREE_STRAIGHT_COUPLE, Arrays.asList(QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(QUADRO, Arrays.asList(FOUR_STRAIGHT_COUPLE));
    }

    /**
     * Gives the same card as getMinCard of each of these five types; any other type throws
     * RuntimeException.
     */
    public static Card getMinCardForHigherType(CardsOutType type) {
        switch (type) {
            case HEO:
                return Card.SPADES_2;
            case COUPLE_HEO:
                return Card.CLUBS_2;
            case QUADRO:
                return Card.HEARTS_3;
            case THREE_STRAIGHT_COUPLE:
                return Card.CLUBS_5;
            case FOUR_STRAIGHT_COUPLE:
                return Card.CLUBS_6;
            default:
                throw new RuntimeException("Unsupported getMinCard for CardsOutType: " + type);
        }
    }

    public abstract boolean isCompatible(Collection<Card> cards);

    public abstract int getMinNumOfCard();

    public abstract int getHigherCardNum(Card minCard);

    public abstract Card getMinCard();

    /**
     * Returns the first match in CARDS_OUT_TYPES_DESC; a same-rank set with a repeated suit makes
     * a COUPLE, TRIPLE or QUADRO check throw IllegalArgumentException before later types are
     * tried.
     */
    public static CardsOutType type(Collection<Card> cards) {
        for (CardsOutType t : CARDS_OUT_TYPES_DESC) {
            if (t.isCompatible(cards)) {
                return t;
            }
        }

        throw new RuntimeException("Cannot determine type: " + cards);
    }
}
