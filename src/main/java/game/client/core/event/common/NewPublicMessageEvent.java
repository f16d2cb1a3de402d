package game.client.core.event.common;

/**
 * A chat line said at the table by the player seated at the given position. A message of the form
 * "@emo_royal" followed by a number is an emoticon.
 */
public class NewPublicMessageEvent extends CommonServerEvent {
    private final int position;
    /**
     * This field is separate from the private text in CommonServerEvent, so toString prints the
     * class name, not the chat line.
     */
    private final String message;

    public NewPublicMessageEvent(int position, String message) {
        this.position = position;
        this.message = message;
    }

    public int getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }
}
