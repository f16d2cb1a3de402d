package game.client.core.event.common;

/**
 * The table has a new owner: the player seated at the given position.
 */
public class NewRoomOwnerEvent extends CommonServerEvent {
    /**
     * A seat position at the table, not a user id.
     */
    private final int pos;

    public NewRoomOwnerEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
