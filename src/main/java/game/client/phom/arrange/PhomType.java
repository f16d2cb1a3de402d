package game.client.phom.arrange;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.phom.PhomCardRankTranslator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines PhomCard combination types.
 */
public enum PhomType {
	/**
	 * A straight PhomCard combination: the cards has the same suit and rank in a
	 * sequential order
	 */
	STRAIGHT {
		// Only the run check is on the rank order. Duplicate ranks break it: 5,5,6 sorts with two
		// equal neighbours, so it returns false.
		@Override
		public boolean isCompatible(Set<Card> cards) {
			boolean result = false;
			if (cards != null && cards.size() > 2 && isSameSuit(cards)) {
				List<Card> distinctCards = Lists.newArrayList(cards);
				Collections.sort(distinctCards, CARD_RANK_COMPARATOR);
				Iterator<Card> i = distinctCards.iterator();
				// The first card is consumed here, so the loop below compares each later card
				// against the one before it.
				int firstRankOrder = PhomCardRankTranslator.getRankOrder(i
						.next().getRank());
				int size = 1;

				// Loop through the cards, ensuring that the cards have the same
				// suit
				// and formed a sequential set
				result = true;
				while (i.hasNext()) {
					int nextRankOrder = PhomCardRankTranslator
							.getRankOrder(i.next().getRank());
					if (nextRankOrder != firstRankOrder + 1) {
						result = false;
						break;
					}
					firstRankOrder++;
					size++;
				}
				// This is always true when the loop finishes, because the size guard above already
				// required more than two cards.
				result = result && size > 2;
			}
			return result;
		}

		@Override
		public boolean isPair(Card card1, Card card2) {
			// The cards must be adjacent in rank order, in either direction. Two cards of equal
			// rank are never a pair here.
			return isSameSuit(card1, card2)
					&& (PhomCardRankTranslator.getRankOrder(card1.getRank()) == PhomCardRankTranslator
							.getRankOrder(card2.getRank()) + 1 || PhomCardRankTranslator
							.getRankOrder(card1.getRank()) == PhomCardRankTranslator
							.getRankOrder(card2.getRank()) - 1);
		}

		// Splits each suit into maximal consecutive runs and keeps runs of three or more. Returns
		// null rather than an empty set when no run qualifies.
		@Override
		protected Set<PhomCards> getBestPhoms(Set<Card> cards) {
			Multimap<Suit, Card> groupBySuit = new Multimap<Suit, Card>();
			for (Card card : cards) {
				groupBySuit.put(card.getSuit(), card);
			}
			Set<PhomCards> phoms = new HashSet<PhomCards>(3);
			for (Suit suit : groupBySuit.keySet()) {
				if (groupBySuit.get(suit).size() >= MIN_SIZE) {
					List<Card> distinctCards = Lists.newArrayList(groupBySuit
							.get(suit));
					Collections.sort(distinctCards, CARD_RANK_COMPARATOR);
					Iterator<Card> i = distinctCards.iterator();
					Card card = i.next();
					int previousRankOrder = PhomCardRankTranslator
							.getRankOrder(card.getRank());
					Set<Card> run = new HashSet<Card>(distinctCards.size());
					run.add(card);
					while (i.hasNext()) {
						Card nextCard = i.next();
						int nextRankOrder = PhomCardRankTranslator
								.getRankOrder(nextCard.getRank());
						// The pre-increment advances the expected rank. Any gap, or a repeated
						// rank, closes the current run.
						if (nextRankOrder != ++previousRankOrder) {
							if (run.size() >= 3) {
								// The run is copied because it is cleared and reused for the next
								// run. The final run below is passed without a copy, since nothing
								// reuses it.
								phoms.add(new PhomCards(Sets.newHashSet(run),
										this));
							}
							run.clear();
						}
						run.add(nextCard);
						previousRankOrder = PhomCardRankTranslator
								.getRankOrder(nextCard.getRank());
					}
					if (run.size() >= 3) {
						phoms.add(new PhomCards(run, this));
					}
				}
			}
			return phoms.isEmpty() ? null : phoms;
		}

		// Card sets handled here are copies from Sets.intersection, so the phom passed in is never
		// modified.
		@Override
		protected Set<PhomCards> buildAllPossibleNonInterec(
				final PhomCards phoms, final Set<Card> table,
				final Set<Card> cards) {

			final Set<Card> cardTable = Sets.intersection(phoms.getCards(),
					table);
			final Set<Card> cardsInCandidate = Sets.intersection(
					phoms.getCards(), cards);

			Set<PhomCards> ret = null;

			// When the phom holds some of the player's cards, each of those cards is rebuilt into
			// its best phom first. Cards shared between the rebuilt phoms are then treated like
			// table cards that may be removed.
			if (!cardsInCandidate.isEmpty()) {
				Set<PhomCards> withRealCards = allPossibleWithTakenCards(phoms,
						cardsInCandidate);

				ret = Sets.newLinkedHashSet();

				for (PhomCards p1 : withRealCards) {
					Set<Card> cardInP1 = Sets.newHashSet(Sets.intersection(
							p1.getCards(), cardTable));
					for (PhomCards p2 : withRealCards) {
						if (p1 != p2) {
							cardInP1.addAll(p1.intersec(p2));
						}
					}
					// p1 is passed in, not phoms, so the subsets are removed from the rebuilt
					// phom.
					ret.addAll(allPossibleNonIntersec(p1, cardInP1));
				}
			} else {
				ret = allPossibleNonIntersec(phoms, cardTable);
			}
			return ret;
		}

		@Override
		protected PhomCards bestInclude(Set<Card> cards, Card card) {
			Set<Card> inSuit = Sets.newHashSet(card);
			for (Card c : cards) {
				if (c.getSuit() == card.getSuit()) {
					inSuit.add(c);
				}
			}
			Set<PhomCards> possible = getBestPhoms(inSuit);
			if (possible != null) {
				for (PhomCards phom : possible) {
					if (phom.getCards().contains(card)) {
						return phom;
					}
				}
			}
			return null;
		}

		/**
		 * {@inheritDoc} We use 1 (2) number distance for {@link PhomType#STRAIGHT}
		 * phoms.
		 */
		@Override
		public Collection<PhomPair> findAllPairs(Collection<Card> cards) {
			Multimap<Suit, Card> groupBySuit = new Multimap<Suit, Card>();
			for (Card card : cards) {
				groupBySuit.put(card.getSuit(), card);
			}
			List<PhomPair> ret = new LinkedList<PhomPair>();
			for (Iterator<Suit> iterator = groupBySuit.keySet().iterator(); iterator
					.hasNext();) {
				Suit suit = iterator.next();
				if (groupBySuit.get(suit).size() >= 2) {
					List<Card> nonPhomCards = Lists.newArrayList(groupBySuit.get(suit));
					// Order cards
					Collections.sort(nonPhomCards, CARD_RANK_COMPARATOR);
					List<Integer> distances = new ArrayList<Integer>(nonPhomCards.size());
					// Distances
					for (int i = 0; i < nonPhomCards.size() - 1; i++) {
						distances.add(PhomCardRankTranslator.getRankOrder(nonPhomCards.get(i + 1).getRank())
							- PhomCardRankTranslator.getRankOrder(nonPhomCards.get(i).getRank()));
					}
					if (!distances.isEmpty()) {
						for (int i = 0; i < distances.size(); i++) {
							int dis = distances.get(i);
							// Example: ranks 3,4,5,8 give distances 1,1,3. The pair (4,5) is
							// added, while (3,4) is skipped because the next distance is 1.
							if (dis == 1) {
								// 1 distance
								if (i + 1 == distances.size()) {
									// Last interval
									ret.add(new PhomPair(this, nonPhomCards.get(i), nonPhomCards.get(i + 1)));
								} else if (distances.get(i + 1) > 1) {
									// if it does not participate in making Phom with the next interval
									ret.add(new PhomPair(this, nonPhomCards.get(i), nonPhomCards.get(i + 1)));
								}
							} else if (dis == 2) {
								ret.add(new PhomPair(this, nonPhomCards.get(i), nonPhomCards.get(i + 1)));
							}
						}
					}
				}
			}
			return ret;
		}

		private void checkPhomPair(List<PhomPair> ret, Set<Card> phomOnly) {
			if (phomOnly.size() == 2) {
				Iterator<Card> iterator = phomOnly.iterator();
				ret.add(new PhomPair(this, iterator.next(), iterator.next()));
			}
		}
	},
	SAME_RANK {
		@Override
		public boolean isCompatible(Set<Card> cards) {
			boolean result = false;
			if (cards != null && cards.size() > 2) {
				Iterator<Card> i = cards.iterator();
				int firstRankOrder = PhomCardRankTranslator.getRankOrder(i
						.next().getRank());
				int size = 1;

				// Loop through the cards, ensuring that the cards have the same
				// rank
				result = true;
				while (i.hasNext()) {
					int nextRankOrder = PhomCardRankTranslator
							.getRankOrder(i.next().getRank());
					if (nextRankOrder != firstRankOrder) {
						result = false;
						break;
					}
					size++;
				}
				result = result && size > 2;
			}
			return result;
		}

		@Override
		public boolean isPair(Card card1, Card card2) {
			// This compares Rank values directly, while isCompatible compares rank orders.
			return !card1.equals(card2) && card1.getRank() == card2.getRank();
		}

		@Override
		public Set<PhomCards> getBestPhoms(Set<Card> cards) {
			Multimap<Integer, Card> groupByRankOrder = new Multimap<Integer, Card>();
			for (Card card : cards) {
				groupByRankOrder.put(
						PhomCardRankTranslator.getRankOrder(card.getRank()),
						card);
			}
			Set<PhomCards> phoms = Sets.newHashSet();
			for (Integer rankOrder : groupByRankOrder.keySet()) {
				Set<Card> thisPhom = Sets.newHashSet(groupByRankOrder
						.get(rankOrder));
				if (thisPhom.size() >= MIN_SIZE) {
					phoms.add(new PhomCards(thisPhom, this));
				}
			}
			return phoms.isEmpty() ? null : phoms;
		}

		@Override
		protected Set<PhomCards> buildAllPossibleNonInterec(
				final PhomCards phoms, final Set<Card> table,
				final Set<Card> cards) {

			final Set<Card> cardTable = Sets.intersection(phoms.getCards(),
					table);
			final Set<Card> cardsInCandidate = Sets.intersection(
					phoms.getCards(), cards);

			Set<PhomCards> ret = null;

			if (!cardsInCandidate.isEmpty()) {
				Set<PhomCards> withRealCards = allPossibleWithTakenCards(phoms,
						cardsInCandidate);

				ret = Sets.newLinkedHashSet();

				for (PhomCards p1 : withRealCards) {
					Set<Card> cardInP1 = Sets.newHashSet(Sets.intersection(
							p1.getCards(), cardTable));
					for (PhomCards p2 : withRealCards) {
						if (p1 != p2) {
							cardInP1.addAll(p1.intersec(p2));
						}
					}
					ret.addAll(allPossibleNonIntersec(p1, cardInP1));
				}
			} else {
				ret = allPossibleNonIntersec(phoms, cardTable);
			}
			return ret;
		}

		@Override
		protected PhomCards bestInclude(Set<Card> cards, Card card) {
			Set<Card> inSameRank = Sets.newHashSet(card);
			for (Card c : cards) {
				if (c.getRank() == card.getRank()) {
					inSameRank.add(c);
				}
			}
			// The result is null unless at least three cards share the rank.
			return isCompatible(inSameRank) ? new PhomCards(inSameRank, this)
					: null;
		}

		/**
		 * {@inheritDoc} We only phom with 1 same-rank interval (SAME 1).
		 */
		@Override
		public Collection<PhomPair> findAllPairs(Collection<Card> cards) {
			Multimap<Rank, Card> groupByRank = new Multimap<Rank, Card>();
			for (Card card : cards) {
				groupByRank.put(card.getRank(), card);
			}
			Collection<Map.Entry<Rank, Collection<Card>>> entrySet = groupByRank.asMap()
					.entrySet();
			List<PhomPair> ret = new ArrayList<PhomPair>(entrySet.size());
			for (Iterator<Map.Entry<Rank, Collection<Card>>> iterator = entrySet
					.iterator(); iterator.hasNext();) {
				Map.Entry<Rank, Collection<Card>> entry = iterator.next();
				// Only ranks with exactly two cards are reported. Three or more already form a
				// phom, and one card cannot form a pair.
				if (entry.getValue().size() == 2) {
					Iterator<Card> iterator2 = entry.getValue().iterator();
					ret.add(new PhomPair(this, iterator2.next(), iterator2
							.next()));
				}
			}
			return ret;
		}
	},

	/**
	 * The order of the constants matters, because findCompatible returns the first type that
	 * matches.
	 */
	;
	public static final int MIN_SIZE = 3;
	private static final Logger logger = LoggerFactory.getLogger(PhomType.class);

	private static final Set<PhomType> PHOM_TYPES = EnumSet
			.allOf(PhomType.class);

	private static final Comparator<Card> CARD_RANK_COMPARATOR = new CardRankComparator();

	boolean isSameSuit(Card... cards) {
		return isSameSuit(Lists.newArrayList(cards));
	}

	/**
	 * Indicates whether or not a given collection of {@link Card}s has the same
	 * suit.
	 */
	boolean isSameSuit(Iterable<Card> cards) {
		// Throws NoSuchElementException on an empty collection, so callers must pass at least one
		// card.
		Suit firstSuit = cards.iterator().next().getSuit();
		boolean result = true;
		for (Card card : cards) {
			if (card.getSuit() != firstSuit) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * For each taken card, builds its best phom from the phom's other, non-taken cards. Cards with
	 * no such phom are dropped.
	 */
	Set<PhomCards> allPossibleWithTakenCards(PhomCards phoms,
			Set<Card> realCards) {
		final Set<Card> copy = Sets.newHashSet(phoms.getCards());
		copy.removeAll(realCards);

		final Set<PhomCards> set = Sets.newHashSet();
		for (Card c : realCards) {
			PhomCards best = bestInclude(copy, c);
			if (best != null) {
				set.add(best);
			}
		}
		return set;
	}

	/**
	 * Tries every subset of the table cards, removes it from the phom and collects the phoms that
	 * still form. The cost is 2^n in the table size, so the table must stay small.
	 */
	Set<PhomCards> allPossibleNonIntersec(final PhomCards phoms,
			final Set<Card> table) {

		final Set<PhomCards> ret = Sets.newHashSet();

		final Set<Set<Card>> powerSet = Sets.powerSet(table);
		for (Set<Card> cTable : powerSet) {
			final Set<Card> set = Sets.newHashSet(phoms.getCards());
			set.removeAll(cTable);
			Set<PhomCards> phomsArr = getBestPhoms(set);
			if (phomsArr != null) {
				ret.addAll(phomsArr);
			}
		}
		return ret;
	}

	/**
	 * Find {@link PhomType} that a given colletion of {@link Card}s are
	 * belong to. If there is no {@link PhomType} found, {@code null} is
	 * returned.
	 * @param cards
	 *            The cards to be queries for possible {@link PhomType}
	 * @return The {@link PhomType} of the cards, or {@code null} if no type
	 *          is found.
	 */
	public static PhomType findCompatible(Set<Card> cards) {
		// EnumSet iterates in declaration order, so STRAIGHT is tested before SAME_RANK.
		for (PhomType type : PHOM_TYPES) {
			if (type.isCompatible(cards)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Find best arrangement from # cards in <b>cards</b>, and drop <b>takens</b>.
	 * 
	 * @param cards
	 *            the candidate cards
	 * @param takens
	 *            the cards cannot be used
	 * 
	 * @return the best possible group
	 */
	public static Collection<PhomCards> best(final Set<Card> cards, final Set<Card> takens,
			final Predicate<PhomCards> _filterOut,
			final Predicate<Set<PhomCards>> _filterOut2) {
		// Each candidate is a set of one to three phoms. Overlapping phoms are rejected below, and
		// the minimum by the comparator is returned.
		final Set<Set<PhomCards>> allPossibleNonInterec = buildAllPossibleCombinePhoms(
				cards, takens, _filterOut, _filterOut2);

		final int nb = allPossibleNonInterec.size();

		if (nb > 0) {
			// Large candidate counts are logged because the power set built upstream grows
			// exponentially.
			if (nb > 64) {
				logger.warn("Size: {}, cards: {}, takens: {}", nb, cards, takens);
			}
			final List<PhomSolution> phoms = Lists.newLinkedList();
			for (Set<PhomCards> phom1 : allPossibleNonInterec) {
				PhomSolution _phom = new PhomSolution(phom1);
				// Keep only no intersec PhomCards
				if (_phom.hasNoIntersec()) {
					phoms.add(_phom);
				}
			}
			if (!phoms.isEmpty()) {
				// Choose
				return Collections.min(phoms,
						PhomSolution.INTERSEC$asc_PHOM_SIZE$desc_CARD_RANK$desc_CARD_SIZE$desc_PHOM_TYPE$desc_COMPARATOR)
						.getPhoms();
			}
		}
		// Returns an empty set, never null, when no arrangement exists.
		return Collections.emptySet();
	}

	/**
	 * Given {@code cards} set in hand, built all possible {@link PhomCards}
	 * which can contains some cards in {@code takens} set.
	 * <p/>
	 * For each {@link PhomCards}, built all possible {@link PhomSolution} which
	 * contains at most 3 {@link PhomCards} combining together.
	 */
	private static Set<Set<PhomCards>> buildAllPossibleCombinePhoms(
			final Set<Card> cards,
			final Set<Card> takens,
			final Predicate<PhomCards> _filterOut,
			final Predicate<Set<PhomCards>> _filterOut2) {

		SolutionSizePredicate solutionSizePredicate = new SolutionSizePredicate(_filterOut2);

		// Init possible group phoms
		Set<PhomCards> phoms1 = SAME_RANK.getBestPhoms(cards);
		// getBestPhoms returns null for no phoms, so both results are normalised to empty sets
		// below.
		Set<PhomCards> phoms2 = STRAIGHT.getBestPhoms(cards);

		// Table that store how 2 phoms intersec
		final Multimap<PhomCards, Card> phomsIntersec = new Multimap<PhomCards, Card>();

		// If any of the two is null, we use an empty set
		if (phoms2 == null) {
			phoms2 = Collections.emptySet();
		}
		if (phoms1 == null) {
			phoms1 = Collections.emptySet();
		}

		Set<PhomCards> allPossible = Sets.newHashSet();
		allPossible.addAll(phoms2);
		allPossible.addAll(phoms1);

		// Register intersections,
		// if both A & B intersec with card C, then A or B is in combination
		for (PhomCards p1 : phoms2) {
			for (PhomCards p2 : phoms1) {
				// Records the shared card for both the straight and the same-rank phom. Each phom
				// may then be rebuilt with that card removed.
				Card crtIntersec = straightSameRankIntersection(p1, p2);
				if (crtIntersec != null) {
					phomsIntersec.put(p1, crtIntersec);
					phomsIntersec.put(p2, crtIntersec);
				}
			}
		}

		Set<PhomCards> allPossibleNonInterec = Sets.newHashSet();
		for (PhomCards phom : allPossible) {
			allPossibleNonInterec.addAll(phom.buildAllPossibleNonIntersec(
					Sets.newHashSet(phomsIntersec.get(phom)), takens));
		}

		// At this point, we can have more than 3 phoms in a group.
		// We set a limit of only 3 phoms that we want in a combination
		return Sets.newHashSet(Sets.filter(
				Sets.powerSet(Sets.filter(allPossibleNonInterec,
						_filterOut)), solutionSizePredicate));
	}

	/**
	 * Getting only ONE intersection of a STRAIGHT and SAME-Rank PhomCards
	 * 
	 * @param phom1
	 *            STRAIGHT phom
	 * @param phom2
	 *            SAME-Rank phom
	 * 
	 * @return The first found intersection
	 */
	private static Card straightSameRankIntersection(PhomCards phom1,
			PhomCards phom2) {
		// All cards of a same-rank phom share one rank, so the first card's rank stands for the
		// whole group.
		Rank firstRank = phom2.getCards().iterator().next().getRank();

		for (Card card : phom1.getCards()) {
			if (card.getRank() == firstRank && phom2.getCards().contains(card)) {
				return card;
			}
		}

		return null;
	}

	public abstract boolean isCompatible(Set<Card> cards);

	public abstract boolean isPair(Card card1, Card card2);

	/**
	 * Build the best group in <b>cards</b>, in order to place a card in
	 * <b>card</b>
	 * 
	 * @param cards
	 *            the group in hand
	 * @param card
	 *            the card to place
	 * 
	 * @return the best group phom to place
	 */
	protected abstract PhomCards bestInclude(Set<Card> cards, Card card);

	protected abstract Set<PhomCards> buildAllPossibleNonInterec(PhomCards phoms,
			Set<Card> tableCards, Set<Card> myCards);

	/**
	 * Get the best possible group of phoms of <b>set</b>
	 * 
	 * @param set
	 * @return the best phom set
	 */
	protected abstract Set<PhomCards> getBestPhoms(Set<Card> set);

	/**
	 * Find any 2-card pairs that might form a new {@link PhomCards}.
	 * 
	 * @param cards
	 *            The collection of cards to be checked.
	 * @return Any 2-card pairs from the provided collection. This may be
	 *          empty.
	 */
	public abstract Collection<PhomPair> findAllPairs(Collection<Card> cards);
}
