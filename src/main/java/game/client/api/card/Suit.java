/*
 * Defines the four suits, each reporting its color through getColor, and SUIT_STRING, the symbol
 * that Card.toString appends after the rank.
 */
package game.client.api.card;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Suit {
    SPADES {
        @Override
        public SuitColor getColor() {
            return SuitColor.BLACK;
        }
    },
    HEARTS {
        @Override
        public SuitColor getColor() {
            return SuitColor.RED;
        }
    },
    DIAMONDS {
        @Override
        public SuitColor getColor() {
            return SuitColor.RED;
        }
    },
    CLUBS {
        @Override
        public SuitColor getColor() {
            return SuitColor.BLACK;
        }
    };
    /**
     * These symbols must stay equal to the ones CardUtil.getSuit matches, or makeCards cannot read
     * back toString output.
     */
    public static final Map<Suit, String> SUIT_STRING;

    static {
        Map<Suit, String> tmpSuit = new HashMap<Suit, String>(4);
        tmpSuit.put(SPADES, "♠");
        tmpSuit.put(CLUBS, "♣");
        tmpSuit.put(HEARTS, "♥");
        tmpSuit.put(DIAMONDS, "♦");
        SUIT_STRING = Collections.unmodifiableMap(tmpSuit);
    }

    /**
     * HEARTS and DIAMONDS report RED; SPADES and CLUBS report BLACK.
     */
    public abstract SuitColor getColor();

    public enum SuitColor {
        RED,
        BLACK
    }
}
