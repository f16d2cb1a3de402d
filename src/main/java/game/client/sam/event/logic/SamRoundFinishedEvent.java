/*
 * A data-free singleton event. The private constructor makes INSTANCE the only object, so identity
 * comparison is enough.
 */
package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

public class SamRoundFinishedEvent extends SamEvent {

    public static final SamRoundFinishedEvent INSTANCE = new SamRoundFinishedEvent();

    private SamRoundFinishedEvent() {
    }

}
