/*
 * Adds nothing to CommonServerEvent, so only its type sets it apart from other server events.
 */
package game.client.core.event.common;

public class ChangeMobileServerEvent extends CommonServerEvent {
}
