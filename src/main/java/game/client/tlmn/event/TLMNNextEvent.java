/*
 * Immutable event that carries only an int position for the next command.
 */
package game.client.tlmn.event;

public class TLMNNextEvent extends TLMNEvent {
    private final int position;

    public TLMNNextEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
