/*
 * Event carrying a list of OEPositionBets, stored and returned as the same reference.
 */
package game.client.oe.event;

import game.client.oe.core.constant.OEPositionBets;

import java.util.List;

public class OEReturnBetEvent extends OEEvent {
    private List<OEPositionBets> oePositionBets;

    public List<OEPositionBets> getOePositionBets() {
        return oePositionBets;
    }

    public void setOePositionBets(List<OEPositionBets> oePositionBets) {
        this.oePositionBets = oePositionBets;
    }

    /**
     * String concatenation uses List.toString, so an unset list prints as OEReturnBetEvent:null
     * followed by a newline.
     */
    @Override
    public String toString() {
        return "OEReturnBetEvent:"+ oePositionBets+"\n";
    }
}
