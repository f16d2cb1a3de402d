/*
 * Holds rank and suit lookup tables and a shared card comparator for finding the highest card of a
 * collection.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TLUtils {
	
	/**
	 * Smaller numbers mean higher ranks: DEUCE maps to 0 as the highest, THREE to 12 as the
	 * lowest. The map is public and can still be modified.
	 */
	public static final Map<Rank, Integer> higherRank = new HashMap<Rank, Integer>(13);
    static {
    	higherRank.put(Rank.THREE, 12);
    	higherRank.put(Rank.FOUR, 11);
    	higherRank.put(Rank.FIVE, 10);
    	higherRank.put(Rank.SIX, 9);
    	higherRank.put(Rank.SEVEN, 8);
    	higherRank.put(Rank.EIGHT, 7);
    	higherRank.put(Rank.NINE, 6);
    	higherRank.put(Rank.TEN, 5);
    	higherRank.put(Rank.JACK, 4);
    	higherRank.put(Rank.QUEEN, 3);
    	higherRank.put(Rank.KING, 2);
    	higherRank.put(Rank.ACE, 1);
    	higherRank.put(Rank.DEUCE, 0);
    }
    
    /**
     * Same convention for suits: HEARTS at 0 is the highest, SPADES at 3 the lowest.
     */
    public static final Map<Suit, Integer> higherSuit = new HashMap<Suit, Integer>(4);
	static {
		higherSuit.put(Suit.SPADES, 3);
		higherSuit.put(Suit.CLUBS, 2);
		higherSuit.put(Suit.DIAMONDS, 1);
		higherSuit.put(Suit.HEARTS, 0);
	}
    
    public static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
	
	public static Card getHighestCard(Collection<Card> cards)
	{
		// Maximum under TLCardComparator; Collections.max throws NoSuchElementException for an
		// empty collection.
		return Collections.max(cards, CARD_COMPARATOR);
	}
	

}
