/*
 * Marker event with no data, carrying only its type to listeners.
 */
package game.client.lieng.event;

public class LiengGameStartedEvent extends LiengEvent {
}
