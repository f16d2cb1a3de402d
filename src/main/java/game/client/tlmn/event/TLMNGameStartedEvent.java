/*
 * Field-less marker event for a game having started, named by toString.
 */
package game.client.tlmn.event;

public class TLMNGameStartedEvent extends TLMNEvent {
    public TLMNGameStartedEvent() {

    }

    @Override
    public String toString() {
        return "TLMNGameStartedEvent";
    }
}
