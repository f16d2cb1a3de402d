/*
 * Common base type for Phom client events; it adds nothing to Event.
 */
package game.client.phom.event;

import game.client.api.event.Event;

public class PhomEvent implements Event{

}
