/*
 * Room states of a Phom game, each with an int code; the codes are not in declaration order, with
 * STARTING as 0, WAITING as 1, and no state using 2.
 */
package game.client.phom.core.room;

public enum PhomRoomState {
	WAITING(1),
	STARTING(0),
	PLAYING(3),
	ENDED(4),
	RESTARTING(5);
	
	private final int value;

	private PhomRoomState(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Returns null for an unknown code, for example fromValue(2).
	 */
	public static PhomRoomState fromValue(int n) {
		for (PhomRoomState o : values()) {
			if (o.getValue() == n) {
				return o;
			}
		}
		return null;
	}
	
	/**
	 * Matches the constant name ignoring case, so "playing" gives PLAYING; unlike fromValue, an
	 * unknown name throws IllegalArgumentException.
	 */
	public static PhomRoomState lookUp(String name){
		for(PhomRoomState cardType:PhomRoomState.values()){
			if(cardType.name().equalsIgnoreCase(name)){
				return cardType;
			}
		}
		throw new IllegalArgumentException("No enum const CardType: " + name);
	}
}
