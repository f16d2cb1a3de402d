/*
 * Event with no data; listeners tell it apart only by its type.
 */
package game.client.oe.event;

public class OEGameStartEvent extends OEEvent {

    @Override
    public String toString() {
        return "OEGameStartEvent";
    }
}
