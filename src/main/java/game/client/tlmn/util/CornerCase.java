/*
 * Defines special rank comparisons between pairs of combination types. Each constant stores a
 * lower and a higher type; support matches only that exact ordered pair. Callers pass the
 * lower-typed out first and read a negative result as the first out ranking below the second.
 * Every pair except the straight pair returns -1 whatever the cards are, so the higher type always
 * wins.
 */
package game.client.tlmn.util;

enum CornerCase {
    /**
     * A constant-specific body such as this -1 means the lower-typed first argument always loses
     * to the higher-typed second.
     */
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

    /**
     * Both types are the same, so this constant only applies when both outs are straights.
     */
    STRAIGH_STRAIGH(CardsOutType.STRAIGHT, CardsOutType.STRAIGHT) {
        @Override
        public int compare(CardsOut o1, CardsOut o2) {
            // Straights of different lengths return 0. Equal-length straights are ordered by their
            // highest card, by rank first and then suit.
            return o1.size() != o2.size() ? 0 : CARD_COMPARATOR.compare(o1.getHighestCard(), o2.getHighestCard());
        }
    };

    /**
     * Static fields are initialised after the constants, but the constant bodies only read them
     * when compare runs, and by then they are set.
     */
    static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
    static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
    private final CardsOutType lower;
    private final CardsOutType higher;

    CornerCase(CardsOutType lower, CardsOutType higher) {
        this.lower = lower;
        this.higher = higher;
    }

    /**
     * Order matters: (COUPLE, COUPLE_HEO) matches COUPLE_COUPLE_HEO, while (COUPLE_HEO, COUPLE)
     * matches nothing.
     */
    public boolean support(CardsOutType lowerType, CardsOutType higherType) {
        return lowerType == this.lower && higherType == this.higher;
    }

    public abstract int compare(CardsOut o1, CardsOut o2);
}
