/*
 * Common base for every TLMN event type, so they all share the Event interface.
 */
package game.client.tlmn.event;

import game.client.api.event.Event;

public class TLMNEvent implements Event {

    public TLMNEvent() {
    }
}
