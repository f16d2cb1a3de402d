package game.client.maubinh.card;

/**
 * Hand type of a chi; the int value rises with the strength of the type, so types compare by it.
 */
public enum MBType {
	HIGH_CARD(0),
	ONE_PAIR(1),
	TWO_PAIR(2),
	THREE_OF_A_KIND(3),
	STRAIGHT(4),
	FLUSH(5),
	FULL_HOUSE(6),
	FOUR_OF_A_KIND(7),
	STRAIGHT_FLUSH(8);

	/**
	 * Compare strength by this value, not by ordinal, so reordering the constants does not change
	 * it.
	 */
	private final int intValue;

	private MBType(int intValue) {
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}
}
