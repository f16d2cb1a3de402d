/*
 * Event with no data; only its type and fixed label matter.
 */
package game.client.oe.event;

public class OEMasterSellOddEvent extends OEEvent {

    @Override
    public String toString() {
        return "OEMasterSellOddEvent";
    }
}
