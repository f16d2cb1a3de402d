/*
 * Adapts the shared GameClientSerializer to the EventDecoder interface, so Phom server commands
 * can be decoded into events.
 */
package game.client.phom.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class PhomGameEventDecoder implements EventDecoder{
	
	private final GameClientSerializer gameClientSerializer;
	
	public PhomGameEventDecoder(GameClientSerializer gameClientSerializer){
		this.gameClientSerializer = gameClientSerializer;
	}
	
	/**
	 * Passes the command code and raw content straight to decodePhomEvent; one command can yield
	 * several events, hence the list.
	 */
	@Override
	public List<Event> decodeEvent(short command, byte[] content) {
		return gameClientSerializer.decodePhomEvent(command, content);
	}

}
