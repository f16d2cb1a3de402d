/*
 * Carries no data; receivers can tell it apart only by its class.
 */
package game.client.maubinh.event;

public class MauBinhGameStateEvent extends MauBinhEvent {
}
