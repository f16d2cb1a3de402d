/*
 * Room phases numbered 1 to 8 in declaration order, with two lookups that fail differently.
 */
package game.client.oe.core.constant;

public enum  OERoomState {
    WAITING(1), STARTING(2), STARTED(3), BET(4), STOP_BET(5), RESULT(6), ENDED(7), RESTARTING(8);
    private final int value;

    OERoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OERoomState fromValue(int value){
        for(OERoomState state : values()){
            if(state.getValue()==value){
                return state;
            }
        }
        // An unknown number such as 0 gives null here.
        return null;
    }

    /**
     * Mapping from string to enum value.
     *
     * @param value
     * @return
     */
    public static OERoomState fromStringValue(String value){
        // Matching ignores case, so "bet" gives BET; any input without a match, null included,
        // throws IllegalArgumentException instead of returning null.
        for (OERoomState cardType : values()) {
            if (cardType.name().equalsIgnoreCase(value)) {
                return cardType;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + value);
    }
}
