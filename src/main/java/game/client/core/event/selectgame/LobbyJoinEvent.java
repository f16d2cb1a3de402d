/*
 * Marker Event with no state, signalling a lobby join.
 */
package game.client.core.event.selectgame;

import game.client.api.event.Event;

public class LobbyJoinEvent implements Event {
}
