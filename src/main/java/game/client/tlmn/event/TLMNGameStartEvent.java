/*
 * Field-less marker event for the game start command, named by toString.
 */
package game.client.tlmn.event;

public class TLMNGameStartEvent extends TLMNEvent {
    public TLMNGameStartEvent() {

    }

    @Override
    public String toString() {
        return "TLMNGameStartEvent";
    }
}
