/*
 * Event carrying one OEResultType, set through setResultType and null until then.
 */
package game.client.oe.event;

import game.client.oe.core.constant.OEResultType;

public class OEGameResultEvent extends OEEvent {
    /**
     * Package-private, so classes in this package can read or write it directly without the
     * accessors.
     */
    OEResultType resultType;
    @Override
    public String toString() {
        return "OEGameResultEvent";
    }

    public void setResultType(OEResultType resultType) {
        this.resultType = resultType;
    }

    public OEResultType getResultType() {
        return resultType;
    }
}
