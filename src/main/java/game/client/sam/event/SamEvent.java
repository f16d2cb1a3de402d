/*
 * Common base type for every Sam game event, marking each one as an Event.
 */
package game.client.sam.event;

import game.client.api.event.Event;

public class SamEvent implements Event {
}
