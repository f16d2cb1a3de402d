/*
 * Event holding only the seat position of a player who gives up, fixed at construction.
 */
package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

public class SamGiveUpEvent extends SamEvent {
    private final int position;

    public SamGiveUpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
