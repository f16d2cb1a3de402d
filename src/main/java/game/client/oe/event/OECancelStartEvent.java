/*
 * Event with no data; only its type and fixed toString label matter.
 */
package game.client.oe.event;

public class OECancelStartEvent extends OEEvent{

    @Override
    public String toString() {
        return "OECancelStartEvent";
    }
}
