package game.client.core.event.common;

/**
 * Confirms that the inbox message with this id was deleted.
 */
public class UserMessageDeleteEvent extends CommonServerEvent {
    private final int id;

    /**
     * The id of the inbox message that was deleted.
     */
    public UserMessageDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
