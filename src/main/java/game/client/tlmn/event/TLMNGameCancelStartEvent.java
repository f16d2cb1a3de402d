/*
 * Field-less marker event for a cancelled game start; toString returns its class name.
 */
package game.client.tlmn.event;

public class TLMNGameCancelStartEvent extends TLMNEvent {
    public TLMNGameCancelStartEvent() {

    }

    @Override
    public String toString() {
        return "TLMNGameCancelStartEvent";
    }
}
