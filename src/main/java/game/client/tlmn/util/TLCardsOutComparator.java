/*
 * Orders two played combinations. Outs of the same type from normalTypes are ordered by their
 * highest card. Any other pair is first put in the order of CardsOutType.CARDS_OUT_TYPES_ASC, and
 * the CornerCase constant for that ordered pair decides the result. Its sign is flipped when c1
 * was the higher-typed out. Uncategorised outs, and pairs that no corner case covers, return 0. So
 * 0 means both a tie and "these cannot beat each other", and callers cannot tell the two apart.
 * Instances keep only a boolean flag and share static comparators.
 */
package game.client.tlmn.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class TLCardsOutComparator implements Comparator<CardsOut> {
    /**
     * Set by the constructor; true by default through the no-argument constructor.
     */
    private final boolean notAllowSameHighestCard;
    private static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
    /**
     * Types whose same-type pairs can be ordered by their highest card alone. A type not listed
     * here, such as STRAIGHT, goes through the corner-case path even when both types match.
     */
    private static final List<CardsOutType> normalTypes = Arrays.asList(new CardsOutType[] {
        CardsOutType.SINGLE,
                CardsOutType.HEO,
                CardsOutType.TRIPLE,
                CardsOutType.COUPLE,
                CardsOutType.COUPLE_HEO,
                CardsOutType.THREE_STRAIGHT_COUPLE,
                CardsOutType.QUADRO,
                CardsOutType.FOUR_STRAIGHT_COUPLE,
                CardsOutType.FIVE_STRAIGHT_COUPLE
    });

    public TLCardsOutComparator() {
        this(true);
    }

    public TLCardsOutComparator(boolean notAllowSameHighestCard) {
        this.notAllowSameHighestCard = notAllowSameHighestCard;
    }

    @Override
    public int compare(CardsOut c1, CardsOut c2) {
        if (notAllowSameHighestCard) {
            checkNotSameHighestCard(c1, c2);
        }

        CardsOutType c1Type = c1.getCardsOutType();
        CardsOutType c2Type = c2.getCardsOutType();
        // Checked before anything else, so an uncategorised out never reaches the type sort or the
        // card comparison.
        if (c1Type == CardsOutType.UNCATEGORIZED || c2Type == CardsOutType.UNCATEGORIZED) {
            return 0;
        }

        // Reached for mixed types, or for two outs of the same type outside normalTypes.
        if ( c1Type != c2Type || !normalTypes.contains(c1Type)  ) {
            List<CardsOutType> sortedCardsTypes = Arrays.asList(new CardsOutType[] {c1Type, c2Type});
            Collections.sort(sortedCardsTypes, new Comparator<CardsOutType>() {
                @Override
                public int compare(CardsOutType o1, CardsOutType o2) {
                    // Index in the ascending type list; a type that is missing from the list gets
                    // -1 and sorts first.
                    return CardsOutType.CARDS_OUT_TYPES_ASC.indexOf(o1)
                            - CardsOutType.CARDS_OUT_TYPES_ASC.indexOf(o2);
                }
            });

            // corner cases take the lower-typed cards out first; the sign is flipped back when c1 is the higher one
            int swap;
            CardsOut firstCards, secondCards;
            // Example: if CARDS_OUT_TYPES_ASC lists SINGLE before HEO, c1 = HEO and c2 = SINGLE
            // gives swap = -1 and firstCards = c2. SINGLE_HEO returns -1, and -1 × -1 = 1, so the
            // HEO out ranks higher. For two straights both types are equal, so swap stays 1.
            if (c1Type == sortedCardsTypes.get(0)) {
                swap = 1;
                firstCards = c1;
                secondCards = c2;
            } else {
                swap = -1;
                firstCards = c2;
                secondCards = c1;
            }

            // The name resolves to the nested enum below, not the package-level CornerCase. Only
            // one constant can match, because each covers a distinct ordered pair.
            for (CornerCase cornerCase : EnumSet.allOf(CornerCase.class)) {
                if (cornerCase.support(sortedCardsTypes.get(0), sortedCardsTypes.get(1))) {
                    return cornerCase.compare(firstCards, secondCards) * swap;
                }
            }

            // No rule exists for this pair of types, so neither out beats the other.
            return 0;
        } else {
            // Same normal type: the highest card decides, comparing rank first and then suit, so
            // two different cards never tie here.
            return CARD_COMPARATOR.compare(c1.getHighestCard(), c2.getHighestCard());
        }
    }

    private void checkNotSameHighestCard(CardsOut c1, CardsOut c2) {
    }

    /**
     * Lower and higher type pairs for mixed-type comparisons. support needs the pair in
     * CARDS_OUT_TYPES_ASC order, and a negative result means the lower-typed first argument loses.
     */
    enum CornerCase {
        SINGLE_HEO(CardsOutType.SINGLE, CardsOutType.HEO) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },
        COUPLE_COUPLE_HEO(CardsOutType.COUPLE, CardsOutType.COUPLE_HEO) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        HEO_THREECOUPLE(CardsOutType.HEO, CardsOutType.THREE_STRAIGHT_COUPLE) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        HEO_QUADRO(CardsOutType.HEO, CardsOutType.QUADRO) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        HEO_FOURCOUPLE(CardsOutType.HEO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        COUPLE_HEO_QUADRO(CardsOutType.COUPLE_HEO, CardsOutType.QUADRO) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        COUPLE_HEO_FOURCOUPLE(CardsOutType.COUPLE_HEO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        THREECOUPLE_QUADRO(CardsOutType.THREE_STRAIGHT_COUPLE, CardsOutType.QUADRO) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        THREECOUPLE_FOURCOUPLE(CardsOutType.THREE_STRAIGHT_COUPLE, CardsOutType.FOUR_STRAIGHT_COUPLE) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        QUADRO_FOURCOUPLE(CardsOutType.QUADRO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                return -1;
            }
        },

        STRAIGH_STRAIGH(CardsOutType.STRAIGHT, CardsOutType.STRAIGHT) {
            @Override
            public int compare(CardsOut o1, CardsOut o2) {
                // Straights of different lengths give 0. Equal-length straights are ordered by
                // their highest card, by rank and then suit.
                return o1.size() != o2.size() ? 0 : CARD_COMPARATOR.compare(o1.getHighestCard(), o2.getHighestCard());
            }
        };

        static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
        static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
        private final CardsOutType lower;
        private final CardsOutType higher;

        CornerCase(CardsOutType lower, CardsOutType higher) {
            this.lower = lower;
            this.higher = higher;
        }

        public boolean support(CardsOutType lowerType, CardsOutType higherType) {
            return lowerType == this.lower && higherType == this.higher;
        }

        public abstract int compare(CardsOut o1, CardsOut o2);
    }
}
