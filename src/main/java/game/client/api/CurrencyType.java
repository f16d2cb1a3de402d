/*
 * Lists the two currencies, each with a one-letter code and a numeric id that fromInt maps back.
 */
package game.client.api;

public enum CurrencyType {
	COIN("C", 1),
	GOLD("G", 2);
	
	private String stringValue;
	private int intValue;
	
	private CurrencyType(String stringValue, int intValue) {
		this.stringValue = stringValue;
		this.intValue = intValue;
	}
	
	public int getIntValue() {
		return this.intValue;
	}
	
	public String getStringValue() {
		return this.stringValue;
	}
	
	public static CurrencyType fromInt(int intValue) {
		for (CurrencyType curr : CurrencyType.values()) {
			if (curr.intValue == intValue)
				return curr;
		}
		
		// Any id other than 1 or 2 ends here.
		return null;
	}
}
