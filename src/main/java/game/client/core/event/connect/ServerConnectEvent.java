/*
 * Event reporting the outcome of a connection attempt through a success flag that is fixed at
 * construction.
 */
package game.client.core.event.connect;

import game.client.api.event.Event;

public class ServerConnectEvent implements Event {

    private final boolean success;

    public ServerConnectEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
