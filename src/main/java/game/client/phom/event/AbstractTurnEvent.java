/*
 * Base class that adds no members and marks a Phom event as also being a turn event.
 */
package game.client.phom.event;

public class AbstractTurnEvent extends PhomEvent implements PhomTurnEvent{
}
