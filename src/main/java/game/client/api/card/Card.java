/*
 * Models the 52-card deck as a fixed set of shared Card instances, one per rank and suit, so cards
 * can be told apart by identity. The static constants are built first, then grouped by rank in
 * cardsByRank, which cardOf searches to return the shared instance for a rank and suit pair. Each
 * card has two text forms: toString joins the rank text from Rank.RANK_STRING with the symbol from
 * Suit.SUIT_STRING, as in "10♥", while getCardString packs the suit letter and rank letter from
 * the char constants, as in "ht". Sorting through compareTo orders cards by rank alone, from KING
 * down to ACE.
 */
package game.client.api.card;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Card implements Comparable<Card> {
    /**
     * Rank letters returned by convertRank; ranks two to nine use their own digit, while ten and
     * the face cards use lowercase letters.
     */
    protected static final char DEUCE = '2';
    protected static final char THREE = '3';
    protected static final char FOUR = '4';
    protected static final char FIVE = '5';
    protected static final char SIX = '6';
    protected static final char SEVEN = '7';
    protected static final char EIGHT = '8';
    protected static final char NINE = '9';
    protected static final char TEN = 't';
    protected static final char JACK = 'j';
    protected static final char QUEEN = 'q';
    protected static final char KING = 'k';

    /**
     * convertRank maps Rank.ACE to this '1', so an ace's card string ends in '1'.
     */
    public static final char ACE = '1';
    public static final char ACE_AS_FOURTEEN = 'f';

    /**
     * Suit letters returned by convertSuit; the diamond letter is named DIAMOND, not DIAMONDS as
     * in Suit.
     */
    public static final char CLUBS = 'c';
    public static final char DIAMOND = 'd';
    public static final char HEARTS = 'h';
    public static final char SPADES = 's';
    public static final char JOKER = 'o';
    public static final char RED_SUIT = 'r';
    public static final char BLACK_SUIT = 'b';

    /**
     * These are the only Card instances, since the constructor is private and cardOf returns only
     * them, which is why equals can compare references.
     */
    public static final Card SPADES_A = new Card(Rank.ACE, Suit.SPADES);
    public static final Card SPADES_2 = new Card(Rank.DEUCE, Suit.SPADES);
    public static final Card SPADES_3 = new Card(Rank.THREE, Suit.SPADES);
    public static final Card SPADES_4 = new Card(Rank.FOUR, Suit.SPADES);
    public static final Card SPADES_5 = new Card(Rank.FIVE, Suit.SPADES);
    public static final Card SPADES_6 = new Card(Rank.SIX, Suit.SPADES);
    public static final Card SPADES_7 = new Card(Rank.SEVEN, Suit.SPADES);
    public static final Card SPADES_8 = new Card(Rank.EIGHT, Suit.SPADES);
    public static final Card SPADES_9 = new Card(Rank.NINE, Suit.SPADES);
    public static final Card SPADES_10 = new Card(Rank.TEN, Suit.SPADES);
    public static final Card SPADES_J = new Card(Rank.JACK, Suit.SPADES);
    public static final Card SPADES_Q = new Card(Rank.QUEEN, Suit.SPADES);
    public static final Card SPADES_K = new Card(Rank.KING, Suit.SPADES);
    public static final Card CLUBS_A = new Card(Rank.ACE, Suit.CLUBS);
    public static final Card CLUBS_2 = new Card(Rank.DEUCE, Suit.CLUBS);
    public static final Card CLUBS_3 = new Card(Rank.THREE, Suit.CLUBS);
    public static final Card CLUBS_4 = new Card(Rank.FOUR, Suit.CLUBS);
    public static final Card CLUBS_5 = new Card(Rank.FIVE, Suit.CLUBS);
    public static final Card CLUBS_6 = new Card(Rank.SIX, Suit.CLUBS);
    public static final Card CLUBS_7 = new Card(Rank.SEVEN, Suit.CLUBS);
    public static final Card CLUBS_8 = new Card(Rank.EIGHT, Suit.CLUBS);
    public static final Card CLUBS_9 = new Card(Rank.NINE, Suit.CLUBS);
    public static final Card CLUBS_10 = new Card(Rank.TEN, Suit.CLUBS);
    public static final Card CLUBS_J = new Card(Rank.JACK, Suit.CLUBS);
    public static final Card CLUBS_Q = new Card(Rank.QUEEN, Suit.CLUBS);
    public static final Card CLUBS_K = new Card(Rank.KING, Suit.CLUBS);
    public static final Card DIAMONDS_A = new Card(Rank.ACE, Suit.DIAMONDS);
    public static final Card DIAMONDS_2 = new Card(Rank.DEUCE, Suit.DIAMONDS);
    public static final Card DIAMONDS_3 = new Card(Rank.THREE, Suit.DIAMONDS);
    public static final Card DIAMONDS_4 = new Card(Rank.FOUR, Suit.DIAMONDS);
    public static final Card DIAMONDS_5 = new Card(Rank.FIVE, Suit.DIAMONDS);
    public static final Card DIAMONDS_6 = new Card(Rank.SIX, Suit.DIAMONDS);
    public static final Card DIAMONDS_7 = new Card(Rank.SEVEN, Suit.DIAMONDS);
    public static final Card DIAMONDS_8 = new Card(Rank.EIGHT, Suit.DIAMONDS);
    public static final Card DIAMONDS_9 = new Card(Rank.NINE, Suit.DIAMONDS);
    public static final Card DIAMONDS_10 = new Card(Rank.TEN, Suit.DIAMONDS);
    public static final Card DIAMONDS_J = new Card(Rank.JACK, Suit.DIAMONDS);
    public static final Card DIAMONDS_Q = new Card(Rank.QUEEN, Suit.DIAMONDS);
    public static final Card DIAMONDS_K = new Card(Rank.KING, Suit.DIAMONDS);
    public static final Card HEARTS_A = new Card(Rank.ACE, Suit.HEARTS);
    public static final Card HEARTS_2 = new Card(Rank.DEUCE, Suit.HEARTS);
    public static final Card HEARTS_3 = new Card(Rank.THREE, Suit.HEARTS);
    public static final Card HEARTS_4 = new Card(Rank.FOUR, Suit.HEARTS);
    public static final Card HEARTS_5 = new Card(Rank.FIVE, Suit.HEARTS);
    public static final Card HEARTS_6 = new Card(Rank.SIX, Suit.HEARTS);
    public static final Card HEARTS_7 = new Card(Rank.SEVEN, Suit.HEARTS);
    public static final Card HEARTS_8 = new Card(Rank.EIGHT, Suit.HEARTS);
    public static final Card HEARTS_9 = new Card(Rank.NINE, Suit.HEARTS);
    public static final Card HEARTS_10 = new Card(Rank.TEN, Suit.HEARTS);
    public static final Card HEARTS_J = new Card(Rank.JACK, Suit.HEARTS);
    public static final Card HEARTS_Q = new Card(Rank.QUEEN, Suit.HEARTS);
    public static final Card HEARTS_K = new Card(Rank.KING, Suit.HEARTS);

    /**
     * All 52 constants, grouped spades, clubs, diamonds, hearts, and ace to king within each suit.
     */
    public static final Card[] cards = {SPADES_A, SPADES_2, SPADES_3, SPADES_4, SPADES_5, SPADES_6, SPADES_7, SPADES_8,
            SPADES_9, SPADES_10, SPADES_J, SPADES_Q, SPADES_K,

            CLUBS_A, CLUBS_2, CLUBS_3, CLUBS_4, CLUBS_5, CLUBS_6, CLUBS_7, CLUBS_8,
            CLUBS_9, CLUBS_10, CLUBS_J, CLUBS_Q, CLUBS_K,

            DIAMONDS_A, DIAMONDS_2, DIAMONDS_3, DIAMONDS_4, DIAMONDS_5, DIAMONDS_6, DIAMONDS_7, DIAMONDS_8,
            DIAMONDS_9, DIAMONDS_10, DIAMONDS_J, DIAMONDS_Q, DIAMONDS_K,

            HEARTS_A, HEARTS_2, HEARTS_3, HEARTS_4, HEARTS_5, HEARTS_6, HEARTS_7, HEARTS_8,
            HEARTS_9, HEARTS_10, HEARTS_J, HEARTS_Q, HEARTS_K};
    private final Rank rank;
    private final Suit suit;
    /**
     * Maps each rank to its four cards in spades, clubs, diamonds, hearts order; filled by the
     * static block and read only by cardOf.
     */
    private static final Map<Rank, List<Card>> cardsByRank = new HashMap<>();
    protected char[] suits = {CLUBS, SPADES, HEARTS, DIAMOND};
    protected char[] values = {ACE, DEUCE, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING};

    static {
        // This block runs after the constant initializers because static initializers run in
        // textual order; placed above them, it would store null entries. Every rank gets an entry,
        // so cardsByRank.get in cardOf never returns null for a non-null rank.
        cardsByRank.put(Rank.ACE, Arrays.asList(new Card[]{Card.SPADES_A, Card.CLUBS_A, Card.DIAMONDS_A, Card.HEARTS_A}));
        cardsByRank.put(Rank.DEUCE, Arrays.asList(new Card[]{Card.SPADES_2, Card.CLUBS_2, Card.DIAMONDS_2, Card.HEARTS_2}));
        cardsByRank.put(Rank.THREE, Arrays.asList(new Card[]{Card.SPADES_3, Card.CLUBS_3, Card.DIAMONDS_3, Card.HEARTS_3}));
        cardsByRank.put(Rank.FOUR, Arrays.asList(new Card[]{Card.SPADES_4, Card.CLUBS_4, Card.DIAMONDS_4, Card.HEARTS_4}));
        cardsByRank.put(Rank.FIVE, Arrays.asList(new Card[]{Card.SPADES_5, Card.CLUBS_5, Card.DIAMONDS_5, Card.HEARTS_5}));
        cardsByRank.put(Rank.SIX, Arrays.asList(new Card[]{Card.SPADES_6, Card.CLUBS_6, Card.DIAMONDS_6, Card.HEARTS_6}));
        cardsByRank.put(Rank.SEVEN, Arrays.asList(new Card[]{Card.SPADES_7, Card.CLUBS_7, Card.DIAMONDS_7, Card.HEARTS_7}));
        cardsByRank.put(Rank.EIGHT, Arrays.asList(new Card[]{Card.SPADES_8, Card.CLUBS_8, Card.DIAMONDS_8, Card.HEARTS_8}));
        cardsByRank.put(Rank.NINE, Arrays.asList(new Card[]{Card.SPADES_9, Card.CLUBS_9, Card.DIAMONDS_9, Card.HEARTS_9}));
        cardsByRank.put(Rank.TEN, Arrays.asList(new Card[]{Card.SPADES_10, Card.CLUBS_10, Card.DIAMONDS_10, Card.HEARTS_10}));
        cardsByRank.put(Rank.JACK, Arrays.asList(new Card[]{Card.SPADES_J, Card.CLUBS_J, Card.DIAMONDS_J, Card.HEARTS_J}));
        cardsByRank.put(Rank.QUEEN, Arrays.asList(new Card[]{Card.SPADES_Q, Card.CLUBS_Q, Card.DIAMONDS_Q, Card.HEARTS_Q}));
        cardsByRank.put(Rank.KING, Arrays.asList(new Card[]{Card.SPADES_K, Card.CLUBS_K, Card.DIAMONDS_K, Card.HEARTS_K}));
    }

    private Card(Rank rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Returns null when either argument is null; otherwise scans the rank's four-card list and
     * matches suit by reference. For Rank.TEN and Suit.HEARTS the list is spades, clubs, diamonds,
     * hearts of ten, and the fourth entry, HEARTS_10, is returned. The final null return is
     * reached only if a list lacks the suit, which the static block never leaves.
     */
    public static Card cardOf(Rank rank, Suit suit) {
        if ((suit == null) || (rank == null)) {
            return null;
        }
        for (final Card card : cardsByRank.get(rank)) {
            if (card.getSuit() == suit)
                return card;
        }
        return null;
    }

    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    /**
     * Rank text such as "A", "10" or "K", from Rank.RANK_STRING.
     */
    private String displayRank() {
        return Rank.RANK_STRING.get(rank);
    }

    private String displaySuite() {
        return Suit.SUIT_STRING.get(suit);
    }

    @Override
    public String toString() {
        // Rank text then suit symbol, e.g. the queen of spades gives "Q♠"; CardUtil.makeCards
        // parses this same form back.
        return displayRank() + displaySuite();
    }

    @Override
    public boolean equals(Object o) {
        // Identity comparison holds because every Card is one of the 52 shared constants; hashCode
        // keeps the identity hash to stay consistent with it.
        return (o == this);
    }

    @Override
    public int hashCode() {

        return super.hashCode();
    }

    /**
     * A null suit makes the switch throw NullPointerException; the trailing RuntimeException is
     * reached only by a Suit constant without a case.
     */
    public static char convertSuit(Suit suit) {
        switch (suit) {
            case CLUBS:
                return CLUBS;
            case DIAMONDS:
                return DIAMOND;
            case HEARTS:
                return HEARTS;
            case SPADES:
                return SPADES;
        }
        throw new RuntimeException();
    }

    /**
     * For example TEN maps to 't' and ACE to '1'; the default branch throws for any Rank constant
     * without a case.
     */
    public static char convertRank(Rank rank) {
        switch (rank) {
            case ACE:
                return ACE;
            case EIGHT:
                return EIGHT;
            case FIVE:
                return FIVE;
            case FOUR:
                return FOUR;
            case JACK:
                return JACK;
            case QUEEN:
                return QUEEN;
            case KING:
                return KING;
            case SEVEN:
                return SEVEN;
            case SIX:
                return SIX;
            case TEN:
                return TEN;
            case THREE:
                return THREE;
            case DEUCE:
                return DEUCE;
            case NINE:
                return NINE;
            default:
                throw new RuntimeException();
        }
    }

    public String getCardString() {
        // Suit letter first, then rank letter: HEARTS_10 gives "ht" and CLUBS_A gives "c1". The
        // result always has two chars, unlike toString, where the ten takes three.
        return new String(new char[]{convertSuit(suit), convertRank(rank)});
    }

    @Override
    public int compareTo(Card o) {
        // Subtracts this card's rank ordinal from the other's, so a higher ordinal sorts first:
        // KING is 12 and ACE is 0, so KING.compareTo(ACE) is 0 - 12 = -12 and KING comes before
        // ACE. Ordinals stay within 0 to 12, so the difference cannot overflow. Suit is ignored,
        // so two cards of equal rank compare as 0.
        return o.getRank().ordinal() - getRank().ordinal();
    }
}
