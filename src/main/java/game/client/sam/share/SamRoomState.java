/*
 * Gives each room state a fixed integer code and two lookups: fromValue matches the code and
 * returns null when unknown, while lookUp matches the name ignoring case and throws
 * IllegalArgumentException instead.
 */
package game.client.sam.share;

/**
 * <ul>
 * <li>Waiting </li>
 * <li>Starting</li>
 * <li>Playing </li>
 * <li>Ended   </li>
 * <li>Restarting</li>
 * </ul>
 */
public enum SamRoomState {
    /**
     * Codes differ from declaration order: STARTING is 0, WAITING 1, and 2 is unused, so
     * fromValue(2) returns null.
     */
    WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

    private final int value;

    private SamRoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static SamRoomState fromValue(int value) {
        for (SamRoomState samRoomState : SamRoomState.values()) {
            if (samRoomState.getValue() == value) {
                return samRoomState;
            }
        }
        return null;
    }

    public static SamRoomState lookUp(String value) {
        for (SamRoomState samRoomState : SamRoomState.values()) {
            if (samRoomState.name().equalsIgnoreCase(value)) {
                return samRoomState;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + value);
    }
}
