package game.client.core.event.common;

import game.client.api.data.topup.UserMessage;

import java.util.List;

/**
 * The user's inbox as sent by the server. The list is held by reference.
 */
public class UserMessageEvent extends CommonServerEvent {
    /**
     * Held by reference; a null list is kept as given.
     */
    private final List<UserMessage> message;

    public UserMessageEvent(List<UserMessage> message) {
        this.message = message;
    }

    public List<UserMessage> getMessage() {
        return message;
    }
}
