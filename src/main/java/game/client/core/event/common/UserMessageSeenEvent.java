package game.client.core.event.common;

/**
 * Confirms that the inbox message with this id was marked as seen.
 */
public class UserMessageSeenEvent extends CommonServerEvent {
    private final int id;

    /**
     * The id of the inbox message that was marked as seen.
     */
    public UserMessageSeenEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
