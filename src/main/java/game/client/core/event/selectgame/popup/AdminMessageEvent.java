package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * A text message from the server's administrators, shown to the user as it is.
 */
public class AdminMessageEvent implements Event {

    /**
     * Null until set.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
