/*
 * Immutable event that carries only the seat position of the give-up.
 */
package game.client.tlmn.event;

public class TLMNGiveUpEvent extends TLMNEvent {
    private final int position;

    public TLMNGiveUpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
