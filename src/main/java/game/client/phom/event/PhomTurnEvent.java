/*
 * Marker interface for Phom events that concern a player's turn.
 */
package game.client.phom.event;

import game.client.api.event.Event;

public interface PhomTurnEvent extends Event{
}
