/*
 * Hands the command id and payload straight to the serializer's decodeTXEvent and returns its list
 * as is, so the serializer alone decides how many events each TX command produces.
 */
package game.client.event.decoder.common;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decoder for TX game events.
 * 
 */
public class TXGameEventDecoder implements EventDecoder {

	GameClientSerializer gameClientSerializer;

	public TXGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short cmdId, byte[] contents) {
		List<Event> decodeTXEvent = gameClientSerializer.decodeTXEvent(cmdId, contents);
		return decodeTXEvent;
	}
}
