/*
 * Abstract base with no members that makes every OE event an Event.
 */
package game.client.oe.event;

import game.client.api.event.Event;

public abstract class OEEvent implements Event {

}
