/*
 * Marker Event with no state; its type alone is the signal.
 */
package game.client.core.event.connect;

import game.client.api.event.Event;

public class ServerDisconnectEvent implements Event {
}
