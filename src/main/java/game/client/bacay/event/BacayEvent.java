/*
 * Abstract base that marks an Event as belonging to Bacay; it adds no members.
 */
package game.client.bacay.event;

import game.client.api.event.Event;

public abstract class BacayEvent implements Event
{

}
