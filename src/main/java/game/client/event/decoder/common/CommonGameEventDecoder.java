/*
 * Turns any command's payload into exactly one event via the serializer's decodeCommonGameEvent,
 * which receives the command id to pick the event.
 */
package game.client.event.decoder.common;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

/**
 * Decoder for common game events.
 * 
 */
public class CommonGameEventDecoder implements EventDecoder {

	GameClientSerializer gameClientSerializer;

	public CommonGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short cmdId, byte[] contents) {
		// Arrays.asList yields a fixed-size list: elements can be replaced but not added or
		// removed.
		return Arrays.asList(new Event[] { gameClientSerializer.decodeCommonGameEvent(cmdId,
				contents) });
	}
}
