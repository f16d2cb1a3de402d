/*
 * Picks the hand cards that should answer the previous player's play. best classifies that play
 * and has findAllCard gather the hand subsets that beat it. When table cards are given, it narrows
 * those to sets holding a table card, then returns the weakest survivor by SamCardsOutComparator.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * класс - подсказчик хода для клиента назначение - на основании переданного набора карт подсказать стратегически
 * оптимальный ход или признать ход бесполезным
 */
public class SamSuggestion {

    private static final SamCardsOutComparator cardsOutComparator = new SamCardsOutComparator();

    /**
     * Находит варианты ходов, которыми можно побить заданный набор карт из альтернатив
     *
     * @param listCards - набор карт в руке игрока
     * @param cardsOut  - набор карт предыдущего игрока
     * @param tableCards - карты на столе
     * @return массив карт, которым можно побить заданный, null - дефолтное отыгрывание разрешено, пустой массив -
     *         отыгрывать карты не разрешено
     */
    public static List<Card> best(List<Card> listCards, List<Card> cardsOut, List<Card> tableCards) {
        List<Card> result = null;
		List<Set<Card>> foundSets;
		List<Set<Card>> cardsByToon = new ArrayList<Set<Card>>();

		if (listCards != null && listCards.size() != 0) {
			if (cardsOut != null && cardsOut.size() != 0) {
				SamCardsOut cardsForBit = SamCardsOutType.getSamCardsOut(cardsOut);

				// A previous play that fits no type cannot be beaten, so nothing may be played.
				if (cardsForBit == null) {
					result = Collections.emptyList();
				} else {
					foundSets = findAllCard(listCards, cardsOut);
					// tableCards must not be null here. A set is kept once for each table card it
					// contains, so a set holding two table cards appears twice.
					if (tableCards.size() != 0) {
						for (Set<Card> cards : foundSets) {
							for (Card tableCard : tableCards) {
								if (cards.contains(tableCard)) {
									cardsByToon.add(cards);
								}
							}
						}
						foundSets = cardsByToon;
					}

					if (foundSets.size() == 0) {
						result = Collections.emptyList();
					} else if (foundSets.size() > 1) {
						// Each set is classified again because the comparator works on
						// SamCardsOut; every set from findAllCard classifies, so this list is not
						// empty.
						List<SamCardsOut> samCardsOutList = new ArrayList<SamCardsOut>();
						for (Set<Card> cards : foundSets) {
							SamCardsOut samCardsOut = SamCardsOutType.getSamCardsOut(cards);
							if (samCardsOut != null) {
								samCardsOutList.add(samCardsOut);
							}
						}
						// The ascending sort puts the weakest beating play first. Pairs the
						// comparator calls equal keep their found order, since Collections.sort is
						// stable.
						Collections.sort(samCardsOutList, new SamCardsOutComparator());
						// taking the weakest card combination to beat
						result = new ArrayList<Card>(samCardsOutList.get(0).getCards());
					} else if (foundSets.size() == 1) {
						// A single candidate is returned as a new list without classifying it.
						result = new ArrayList<Card>(foundSets.get(0));
					} else {
						result = Collections.emptyList();
					}
				}
			}
		}

		return result;
    }

    private static List<Set<Card>> findAllCard(List<Card> cards, List<Card> cardsOut) {
        List<Set<Card>> result = new ArrayList<Set<Card>>();

        // best has already checked that cardsOut classifies, so getType is not called on null.
        SamCardsOutType samCardsOutType = SamCardsOutType.getSamCardsOut(cardsOut).getType();

        if (samCardsOutType != SamCardsOutType.HEO) {
            // Candidate sets come from ListUtil.getCombinationsFor with the previous play's card
            // count.
            List<Set<Card>> combinations = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(cards, cardsOut.size()));
            for (Set<Card> cardSet : combinations) {
                SamCardsOut samCardsOut = SamCardsOutType.getSamCardsOut(cardSet);
                if (samCardsOut != null) {
                    SamCardsOutType combinationType = samCardsOut.getType();
                    // && binds before ||, so a set passes on a matching type, on any type when
                    // answering a couple, or as a deuce (HEO) against a single. E.g. a lone deuce
                    // against a single king passes, then wins because compare(HEO, SINGLE) is 1.
                    if (combinationType != null && combinationType == samCardsOutType
                            || samCardsOutType == SamCardsOutType.COUPLE
                            || samCardsOutType == SamCardsOutType.SINGLE && combinationType == SamCardsOutType.HEO) {
                        SamCardsOut thisCombination = SamCardsOutType.getSamCardsOut(cardSet);
                        SamCardsOut cardsForBit = SamCardsOutType.getSamCardsOut(cardsOut);
                        if (thisCombination != null && cardsForBit != null) {
                            // Only strictly stronger plays are kept; equal ranks give 0 and are
                            // dropped.
                            if (cardsOutComparator.compare(thisCombination, cardsForBit) > 0) {
                                // could bit
                                result.add(cardSet);
                            }
                        }
                    }
                }
            }
        } else {
            // двойку бьёт только каре
            List<Set<Card>> combinations = new ArrayList<Set<Card>>(ListUtil.getCombinationsFor(cards, 4));
            for (Set<Card> cardSet : combinations) {
                SamCardsOut samCardsOut = SamCardsOutType.getSamCardsOut(cardSet);
                // No rank check is made, so any quad is kept against the deuce.
                if (samCardsOut != null && samCardsOut.getType() == SamCardsOutType.QUADRO) {
                    result.add(cardSet);
                }
            }
        }

        return result;
    }
}
