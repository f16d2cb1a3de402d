/*
 * Result of MBTypeResolver: a hand type plus tie-break ranks, which MBTypeInfoComparator reads
 * through getType and getRanks.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.List;

public class MBTypeInfo {

	private final MBType type;
	private final List<Card> cards;
	/**
	 * Most significant rank first; stored as given, not copied.
	 */
	private final List<Rank> ranks;
	
	public MBTypeInfo(MBType type, List<Card> cards, List<Rank> ranks) {
		this.type = type;
		this.cards = cards;
		this.ranks = ranks;
	}

	/**
	 * @return the type
	 */
	public MBType getType() {
		return type;
	}

	/**
	 * @return the ranks
	 */
	public List<Rank> getRanks() {
		return ranks;
	}

	@Override
	public String toString() {
		return "(type:" + type + ", cards:" + cards + ", ranks:"+ranks+")";
	}
}
