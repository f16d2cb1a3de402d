/*
 * Describes each supported game by a name, a numeric id, a one-letter short name, a player cap and
 * whether bots may play, with lookups by id, name or short name.
 */
package game.client.api;

public enum GameType {
	PHOM("phom", 1, "p", 4, true),
	TLMN("tlmn", 2, "t", 4, true),
	BACAY("bacay", 3, "b", 7, true),
	SAM("sam", 4, "s", 4, false),
	TLDL("tldl", 5, "d", 4, false),
	COTUONG("ct", 6, "e", 2, false),
	POKER("pk", 7, "f", 9, false),
	LIENG("lieng", 8, "l", 5, true),
	OE("oe", 9, "o", 9, true),
	MB("mb", 11, "m", 11, true);


	private final String name;
	private int intValue;
	private String shortName;
	private int maxUsers;
	private boolean botEnabled;
	
	private GameType(String name, int intValue, String shortName, int maxUsers, boolean botEnabled) {
		this.name = name;
		this.intValue = intValue;
		this.shortName = shortName;
		this.maxUsers = maxUsers;
		this.botEnabled = botEnabled;
	}
	
	public boolean isBotEnabled() {
		return botEnabled;
	}
	
	public int getMaxUsers() {
		return this.maxUsers;
	}
	
	public int getIntValue() {
		return this.intValue;
	}

	public String getGameName() {
		return this.name;
	}
	
	public String getShortName() {
		return this.shortName;
	}
	
	/**
	 * No entry has id 10, so fromIntValue(10) returns null, as does any id not listed.
	 */
	public static GameType fromIntValue(int intValue) {
		for (GameType gameType : GameType.values()) {
			if (gameType.intValue == intValue)
				return gameType;
		}
		
		return null;
	}

	/**
	 * The byte is widened to int before comparing, so 11 finds MB.
	 */
	public static GameType fromByteValue(byte intValue) {
		for (GameType gameType : GameType.values()) {
			if (gameType.intValue == intValue)
				return gameType;
		}

		return null;
	}
	
	public static GameType fromShortName(String shortName) {
		// Only one-character names are looked up; null or longer strings return null without
		// scanning.
		if (shortName != null && shortName.length() == 1) {
			for (GameType gameType : GameType.values()) {
				if (gameType.shortName.equals(shortName)) {
					return gameType;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Matching is exact and case-sensitive.
	 */
	public static GameType fromName(String name) {
		if (name != null) {
			for (GameType gameType : GameType.values()) {
				if (gameType.name.equals(name)) {
					return gameType;
				}
			}
		}
		
		return null;
	}

}
