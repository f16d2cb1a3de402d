/*
 * Enumerates four card types. Each carries an integer code, the same code as a string, and a short
 * display name. The three static lookups map any of those back to its constant by a linear scan
 * over values().
 */
package game.client.screen.outgame.topup;

public enum CardType {
	VIETTEL(1, "1", "Viettel"), MOBILEPHONE(2, "2", "Mobi"), VINAPHONE(3,"3", "Vina"), MEGACARD(4,"4", "Mega");

	private int intValue;
	private String stringValue;
	private String shortName;

	private CardType(int intValue, String stringValue, String shortName){
		this.intValue = intValue;
		this.stringValue = stringValue;
		this.shortName = shortName;
	}

	public String getShortName() {
		return this.shortName;
	}

	public int getIntValue(){
		return intValue;
	}

	public String getStringValue(){
		return stringValue;
	}

	/**
	 * Returns null when no constant has this code, for example fromInt(5), so callers must handle
	 * a null result.
	 */
	public static final CardType fromInt(int intValue){
		for(CardType temp: CardType.values())
			if(temp.intValue==intValue)
				return temp;

		return null;
	}

	/**
	 * Uses an exact, case-sensitive match and returns null for unknown text; a null argument also
	 * yields null, because equals(null) is false.
	 */
	public static final CardType fromShortName(String text) {
		for(CardType temp: CardType.values())
			if(temp.shortName.equals(text))
				return temp;

		return null;
	}

	public static final CardType fromString(String stringValue){
		for(CardType temp: CardType.values())
			if(temp.stringValue.equals(stringValue))
				return temp;

		return null;
	}
}
