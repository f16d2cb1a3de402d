/*
 * Maps the two room kinds to the numeric ids 1 and 3 and to their currency, with lookups in both
 * directions.
 */
package game.client.api;

public enum RoomType {
	COIN(1, CurrencyType.COIN),
	GOLD(3, CurrencyType.GOLD);
	
	private final int intValue;
	private final CurrencyType currencyType;
	
	private RoomType(int intValue, CurrencyType currencyType) {
		this.intValue = intValue;
		this.currencyType = currencyType;
	}
	
	public int getIntValue() {
		return this.intValue;
	}
	
	public CurrencyType getCurrencyType() {
		return this.currencyType;
	}
	
	/**
	 * Any id other than 1 or 3, such as 2, returns null.
	 */
	public static RoomType fromIntValue(int intValue) {
		for (RoomType roomType : RoomType.values()) {
			if (roomType.intValue == intValue)
				return roomType;
		}
		
		return null;
	}
	
	/**
	 * Each currency belongs to exactly one room here, so the first match is the only one; null
	 * returns null.
	 */
	public static RoomType fromCurrencyType(CurrencyType currencyType) {
		for (RoomType roomType : RoomType.values()) {
			if (roomType.currencyType == currencyType)
				return roomType;
		}
		
		return null;
	}
}
