/*
 * Event carrying a list of OEActionPosition entries and one OEBetData; the two are set
 * independently and either can be null.
 */
package game.client.oe.event;

import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEBetData;

import java.util.List;

public class OEUserBetEvent extends OEEvent {
    private List<OEActionPosition> oeActionPostions;
    private OEBetData oeBetData;

    public OEBetData getOeBetData() {
        return oeBetData;
    }

    public void setOeBetData(OEBetData oeBetData) {
        this.oeBetData = oeBetData;
    }

    public List<OEActionPosition> getOeActionPostions() {
        return oeActionPostions;
    }

    public void setOeActionPostions(List<OEActionPosition> oeActionPostions) {
        this.oeActionPostions = oeActionPostions;
    }

    /**
     * Fixed label; neither field appears in the output.
     */
    @Override
    public String toString() {
        return "OEUserBetEvent";
    }
}
