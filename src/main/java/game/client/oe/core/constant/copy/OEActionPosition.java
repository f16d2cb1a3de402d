/*
 * Immutable record of one decoded player action: its action kind, the position taken from the low
 * nibble of the action byte, and, for a Bet, the bet data read from the byte after it.
 */
package game.client.oe.core.constant.copy;

public class OEActionPosition {

    private final OEActionType actionType;

    private final int position;

    /**
     * Set only for Bet actions by OEDecoder.decodeOEActionPostion; every other action kind carries
     * null here.
     */
    private final OEBetData betData;

    public OEActionPosition(OEActionType actionType, int position, OEBetData betData) {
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
    public String toString(){
        return "OEActionPosition: "+position+"--->actionType: "+actionType+"--->"+betData;
    }
}
