/*
 * Names the two game types, each stored as an int, with lookups from a number or a name.
 */
package game.client.lieng.core.constant;

public enum LiengGameType {
	NhatAnTat(1), ChoiChuong(0);
	private final int value;

	private LiengGameType(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}

	/**
	 * Convert between int and LiengGameType
	 */
	public static LiengGameType fromValue(int gameValue) {

		// Any value other than 1, unknown ones included, maps to ChoiChuong.
		return NhatAnTat.value==gameValue?NhatAnTat:ChoiChuong;
	}

	public static LiengGameType fromString(String typeName) {

		// The match is case-sensitive, so any other name, or null, gives ChoiChuong.
		return NhatAnTat.name().equals(typeName)?NhatAnTat:ChoiChuong;
	}


}
