package game.client.core.event.common;

import game.client.api.data.topup.UserMessage;

import java.util.List;

/**
 * Messages that arrived in the user's inbox since the last list. The list is held by reference.
 */
public class NewUserMessageEvent extends CommonServerEvent {
    /**
     * Held by reference: later changes to the list show here. A null list is kept as given.
     */
    private final List<UserMessage> message;

    public NewUserMessageEvent(List<UserMessage> message) {
        this.message = message;
    }

    public List<UserMessage> getMessage() {
        return message;
    }
}
