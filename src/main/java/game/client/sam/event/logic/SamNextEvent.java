package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * Seat position whose turn comes next, with the turn nonce the hand keeps while it is in turn.
 */
public class SamNextEvent extends SamEvent {
    private final int position;
    private final byte[] nonce;

    public SamNextEvent(int position, byte[] nonce) {
        this.position = position;
        // The array is kept and returned as is, so a change made by any holder is seen by all.
        this.nonce = nonce;
    }

    public int getPosition() {
        return position;
    }

    public byte[] getNonce() {
        return nonce;
    }
}
