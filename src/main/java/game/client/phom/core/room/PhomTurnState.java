/*
 * Steps within a player's turn in Phom, coded 1 to 4 in declaration order, with lookups by code
 * and by name.
 */
package game.client.phom.core.room;

public enum PhomTurnState {
	PICK_OR_TAKE_CARD(1),
	THROW_CARD(2),
	REAVEAL_PHOM(3),
	SEND_CARD(4);
	
	/**
	 * Despite its name, this holds the int code that getValue returns.
	 */
	private final int stringValue;

	private PhomTurnState(int stringValue) {
		this.stringValue = stringValue;
	}
	
	public int getValue() {
		return stringValue;
	}

	/**
	 * Returns null for any code outside 1 to 4, including 0.
	 */
	public static PhomTurnState fromValue(int n) {
		for (PhomTurnState o : values()) {
			if (o.getValue() == n) {
				return o;
			}
		}
		return null;
	}
	
	/**
	 * Case-insensitive name match; the name must be spelled as declared, for example REAVEAL_PHOM,
	 * and an unknown name throws IllegalArgumentException.
	 */
	public static PhomTurnState lookUp(String name){
		for(PhomTurnState state:PhomTurnState.values()){
			if(state.name().equalsIgnoreCase(name)){
				return state;
			}
		}
		throw new IllegalArgumentException("No PhomTurnState: " + name);
	}
}
