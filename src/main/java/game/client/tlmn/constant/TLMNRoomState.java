/*
 * Enumerates room lifecycle states, each tied to an int code, with lookups by that code or by
 * constant name.
 */
package game.client.tlmn.constant;

import java.util.Arrays;

public enum TLMNRoomState {
    /**
     * Codes do not follow declaration order: STARTING is 0 and WAITING is 1, and 2 belongs to no
     * state.
     */
    WAITING(1),
    STARTING(0),
    PLAYING(3),
    ENDED(4),
    RESTARTING(5);
    private final int value;
    TLMNRoomState(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Scans values in order; an unmatched code such as 2 returns null rather than throwing, so
     * callers must check the result.
     */
    public static TLMNRoomState fromValue(int value){
        for (TLMNRoomState gameState : values()) {
            if(gameState.getValue() == value){
                return gameState;
            }
        }
        return null;
    }

    /**
     * Matches the constant name ignoring case, so "playing" gives PLAYING; an unknown name throws
     * IllegalArgumentException.
     */
    public static TLMNRoomState lookUp(String requestedSymbol) {
        return Arrays.stream(TLMNRoomState.values())
                .filter(cardType -> cardType.name().equalsIgnoreCase(requestedSymbol))
                .findAny()
                .orElseThrow(
                        () -> new IllegalArgumentException("No enum const CardType with value " + requestedSymbol));
    }
}
