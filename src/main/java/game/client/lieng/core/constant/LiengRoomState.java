/*
 * Lists room states with wire numbers that do not follow declaration order: STARTING is 0, WAITING
 * is 1, and 2 is unused.
 */
package game.client.lieng.core.constant;

public enum LiengRoomState {
	WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

	private final int value;

	private LiengRoomState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Convert between int and liengRoomState
	 */
	public static LiengRoomState fromValue(int liengRoomType) {
		for (LiengRoomState s : LiengRoomState.values()) {
			if (s.getValue() == liengRoomType) {
				return s;
			}
		}

		return null;

	}

	/**
	 * Matches names ignoring case; an unknown name or null throws IllegalArgumentException.
	 */
	public static LiengRoomState fromStringValue(String value) {
		for (LiengRoomState s : LiengRoomState.values()) {
			if (s.name().equalsIgnoreCase(value)) {
				return s;
			}
		}
		throw new IllegalArgumentException("No enum const CardType with value " + value);
	}

}
