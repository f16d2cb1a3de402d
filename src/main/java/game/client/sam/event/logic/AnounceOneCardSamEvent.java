package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * "Báo 1 lá": the seat position of the player left with one card. The decoder passes a nonce
 * buffer as it does for SamNextEvent; nothing reads it here.
 */
public class AnounceOneCardSamEvent extends SamEvent {
    private final int position;

    /**
     * The nonce is taken but not stored, so only the position reaches listeners.
     */
    public AnounceOneCardSamEvent(int position, byte[] nonce) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
