/*
 * Immutable record of one decoded action: its type, the seat position from the low nibble of the
 * action byte, and any bet that followed.
 */
package game.client.oe.core.constant;

public class OEActionPosition {
    private final OEActionType actionType;
    private final int position;
    /**
     * Null for every action other than Bet, because OEDecoder reads a second byte only for Bet.
     */
    private final OEBetData betData;

    public OEActionPosition(OEActionType actionType, int position,OEBetData betData) {
        this.actionType = actionType;
        this.position = position;
        this.betData = betData;
    }

    public OEBetData getBetData() {
        return betData;
    }

    public OEActionType getActionType() {
        return actionType;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "OEActionPosition: " + position + "--->actionType: " + actionType + "--->" + betData;
    }
}
