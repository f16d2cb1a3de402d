package game.client.core.event.common;

/**
 * Confirms that a message (complaint) was sent; the text the server returned is what toString
 * prints.
 */
public class UserMessageSentEvent extends CommonServerEvent {

    public UserMessageSentEvent(String content) {
        // A null content makes toString fall back to the class name.
        super(content);
    }
}
