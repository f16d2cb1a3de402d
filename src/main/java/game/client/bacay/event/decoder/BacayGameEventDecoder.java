/*
 * Decodes Bacay event payloads by handing each command id and its raw bytes to the shared
 * serializer, which returns the list of decoded events.
 */
package game.client.bacay.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class BacayGameEventDecoder implements EventDecoder {
	
	GameClientSerializer gameClientSerializer;
	
	public BacayGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short commandId, byte[] data) {
		return gameClientSerializer.decodeBacayEvent(commandId, data);
	}

}
