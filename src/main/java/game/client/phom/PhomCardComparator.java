/*
 * Orders cards by rank and sorts hands. After sorting, it puts each pair of cards in the list into
 * static sets shared by all callers: same rank, same suit with a rank gap of one or two, or
 * neither. The sets keep growing across calls to sort until clear empties them, and one card can
 * sit in more than one set.
 */
package game.client.phom;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhomCardComparator implements Comparator<Card> {

	public static final PhomCardComparator INSTANCE = new PhomCardComparator();
	
	public static final PhomCardRankComparator CARD_RANK_COMPARATOR = new PhomCardRankComparator();
	public static final PhomCardSuitComparator SUIT_COMPARATOR = new PhomCardSuitComparator();
	
	public static final Set<Card> cardsSameRank = new HashSet<>();
	public static final Set<Card> cardsNoRelated = new HashSet<>();
	public static final Set<Card> cardsRelated = new HashSet<>();
	
	private PhomCardComparator() {
	}
	
	public void clear(){
		cardsSameRank.clear();
		cardsNoRelated.clear();
		cardsRelated.clear();
	}
	
	/**
	 * Each pair is checked once: 7♠ with 5♠ lands in cardsRelated, while 7♠ with 4♠ and 7♠ with 6♥
	 * land in cardsNoRelated.
	 */
	public void sort(List<Card> cards) {
		Collections.sort(cards, this);
		
		for(int i=0; i<cards.size(); i++)
			for(int j=i+1; j<cards.size(); j++){
				Card c1 = cards.get(i); Card c2 = cards.get(j);
				int r = CARD_RANK_COMPARATOR.compare(c1, c2);
				if(r == 0){
					cardsSameRank.add(c1);
					cardsSameRank.add(c2);
				}
				if(r != 0){
					int s = SUIT_COMPARATOR.compare(c1, c2);
					if(s!=0){
						cardsNoRelated.add(c1);
						cardsNoRelated.add(c2);
					} else{
						if(r==1||r==2||r==-1||r==-2){
							cardsRelated.add(c1);
							cardsRelated.add(c2);
						} else {
							cardsNoRelated.add(c1);
							cardsNoRelated.add(c2);
						}
					}
				}
			}
	}

	@Override
	public int compare(Card o1, Card o2) {
		Rank rank1 = o1.getRank();
		Rank rank2 = o2.getRank();
		
		// The higher Rank ordinal sorts first.
		int ordinalDiff = rank2.ordinal() - rank1.ordinal();
		return ordinalDiff;
	}
}
