/*
 * Marker subclass of CommonServerEvent with no members; GameUserStatsEvent builds on it.
 */
package game.client.core.event.common;

public class BuddyEvent extends CommonServerEvent {
}
