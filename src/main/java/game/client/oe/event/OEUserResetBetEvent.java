/*
 * Event carrying a list of OEActionPosition entries, stored and returned as the same reference.
 */
package game.client.oe.event;

import game.client.oe.core.constant.OEActionPosition;

import java.util.List;

public class OEUserResetBetEvent extends OEEvent {
    private List<OEActionPosition> oeActionPostions;

    public List<OEActionPosition> getOeActionPostions() {
        return oeActionPostions;
    }

    public void setOeActionPostions(List<OEActionPosition> oeActionPostions) {
        this.oeActionPostions = oeActionPostions;
    }

    /**
     * Prints the list after the label through List.toString, or null if it was never set.
     */
    @Override
    public String toString() {
        return "OEUserResetBetEvent:" + oeActionPostions;
    }
}
