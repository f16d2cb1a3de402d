/*
 * Contract for queueing events one at a time, taking them as a list, and disposing of the queue.
 */
package game.client.api.event;

import java.util.List;

public interface EventQueue {

	List<Event> takeEvents ();

	void dispose ();

	void putEvent (Event event);

}
