package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * Seat position of the player who announced Sâm.
 */
public class SamAnounceSamEvent extends SamEvent {
    /**
     * Boxed, so the position stays null until setPosition is called.
     */
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
