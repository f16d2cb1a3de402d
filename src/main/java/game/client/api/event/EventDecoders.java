/*
 * Registry that maps short event ids to decoders and names; decodeEvent hands raw bytes to the
 * decoder registered for that id.
 */
package game.client.api.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDecoders {

	private List<EventDecoder> evDecoders = new ArrayList<EventDecoder> ();
	private final Map<Short, EventDecoder> eventDecoders = new HashMap<Short, EventDecoder> ();
	private final Map<Short, String> eventNames = new HashMap<Short, String> ();

	public Map<Short, EventDecoder> getEventDecoders () {
		return eventDecoders;
	}

	public void putEventDecoder (String name, short id, EventDecoder decoder) {
		// The put runs before the check, so on a duplicate id the new decoder is already stored
		// when the exception names the old entry.
		if (eventDecoders.put (id, decoder) != null)
			throw new RuntimeException ("Duplicate: " + name + "<>" + eventNames.get (id));
		eventNames.put (id, name);
		evDecoders.add (decoder);
	}

	/**
	 * Adds the decoder to the list only, without an id, so decodeEvent never reaches it.
	 */
	public void putEventDecoder (EventDecoder decoder) {
		evDecoders.add (decoder);
	}

	public String getEventName (short id) {
		return eventNames.get (id);
	}

	public List<Event> decodeEvent (short id, byte[] eventData) {
		EventDecoder eventDecoder = eventDecoders.get (id);
		// Unknown ids yield null rather than an empty list.
		return eventDecoder != null ? eventDecoder.decodeEvent (id, eventData) : null;
	}

}
