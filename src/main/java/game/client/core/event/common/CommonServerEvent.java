package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * Base of the events decoded from common server commands. The optional text names what arrived
 * (e.g. "chat messages" for chat presets that go straight to the DataStore) and is what toString
 * prints; without it the class name is printed.
 */
public class CommonServerEvent implements Event {
    private final String message;

    public CommonServerEvent() {
        // With a null text, toString prints the class name.
        this(null);
    }

    public CommonServerEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // getClass gives the runtime class, so a subclass prints its own name, e.g.
        // "NewRoomOwnerEvent".
        return message != null ? message : getClass().getSimpleName();
    }
}
