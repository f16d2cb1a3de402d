/*
 * Abstract root type that makes every Lieng event a client Event.
 */
package game.client.lieng.event;

import game.client.api.event.Event;

public abstract class LiengEvent implements Event {
}
