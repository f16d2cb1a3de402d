/*
 * Turns one event id and its raw payload bytes into a list of events.
 */
package game.client.api.event;

import java.util.List;

public interface EventDecoder {
	List<Event> decodeEvent(short id, byte[] eventData);
}
