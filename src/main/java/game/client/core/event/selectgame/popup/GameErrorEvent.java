package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * An error or notice for the user: its text and, when the server sent one, its error code.
 */
public class GameErrorEvent implements Event {

    private String message;
    /**
     * Null when the server sent no code; unboxing it then throws NullPointerException.
     */
    private Integer errorCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
