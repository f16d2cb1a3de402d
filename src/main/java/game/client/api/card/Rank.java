/*
 * Lists the thirteen card ranks from ACE to KING. Their declaration order fixes the ordinals that
 * Card.compareTo subtracts, so reordering the constants changes how cards sort. Each constant
 * answers isHuman, which is true only for JACK, QUEEN and KING, and two fixed maps translate ranks
 * to and from display text.
 */
package game.client.api.card;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Rank {

    ACE {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    DEUCE {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    THREE {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    FOUR {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    FIVE {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    SIX {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    SEVEN {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    EIGHT {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    NINE {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    TEN {
        @Override
        public boolean isHuman() {
            return false;
        }
    },
    JACK {
        @Override
        public boolean isHuman() {
            return true;
        }
    },
    QUEEN {
        @Override
        public boolean isHuman() {
            return true;
        }
    },
    KING {
        @Override
        public boolean isHuman() {
            return true;
        }
    },
    ;
    /**
     * Rank to the display text used by Card.toString; TEN is the only two-character entry, "10",
     * which is why CardUtil takes everything before the last character as rank text.
     */
    public static final Map<Rank, String> RANK_STRING;

    /**
     * Inverse of RANK_STRING, used by CardUtil.makeCards to parse rank text. Lookups are
     * case-sensitive, so "k" yields null.
     */
    public static final Map<String, Rank> STRING_RANK;

    static {
        Map<Rank, String> tmpRank = new HashMap<>(13);
        tmpRank.put(ACE, "A");
        tmpRank.put(DEUCE, "2");
        tmpRank.put(THREE, "3");
        tmpRank.put(FOUR, "4");
        tmpRank.put(FIVE, "5");
        tmpRank.put(SIX, "6");
        tmpRank.put(SEVEN, "7");
        tmpRank.put(EIGHT, "8");
        tmpRank.put(NINE, "9");
        tmpRank.put(TEN, "10");
        tmpRank.put(JACK, "J");
        tmpRank.put(QUEEN, "Q");
        tmpRank.put(KING, "K");
        // Wrapped as unmodifiable, so callers cannot alter the shared tables.
        RANK_STRING = Collections.unmodifiableMap(tmpRank);

        Map<String, Rank> tmmp = new HashMap<>(13);
        tmmp.put("A", ACE);
        tmmp.put("2", DEUCE);
        tmmp.put("3", THREE);
        tmmp.put("4", FOUR);
        tmmp.put("5", FIVE);
        tmmp.put("6", SIX);
        tmmp.put("7", SEVEN);
        tmmp.put("8", EIGHT);
        tmmp.put("9", NINE);
        tmmp.put("10", TEN);
        tmmp.put("J", JACK);
        tmmp.put("Q", QUEEN);
        tmmp.put("K", KING);
        STRING_RANK = Collections.unmodifiableMap(tmmp);
    }

    /**
     * Each constant overrides this with a fixed answer.
     */
    public abstract boolean isHuman();
}
