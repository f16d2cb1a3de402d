/*
 * Base class for Mau Binh events; adds nothing to the Event interface.
 */
package game.client.maubinh.event;

import game.client.api.event.Event;

public class MauBinhEvent implements Event {
}
