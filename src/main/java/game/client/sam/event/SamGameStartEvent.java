/*
 * Carries no data; listeners tell it apart only by its class.
 */
package game.client.sam.event;

public class SamGameStartEvent extends SamEvent {
}
