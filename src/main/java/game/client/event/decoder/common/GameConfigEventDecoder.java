/*
 * Decodes a game config from the payload and, when one results, stores it in the data store under
 * GameConfig.class. The returned list is always new and empty, so this command yields no events.
 */
package game.client.event.decoder.common;

import game.client.api.config.GameConfig;
import game.client.api.data.DataStore;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Event decode for game config.
 * 
 */
public class GameConfigEventDecoder implements EventDecoder {

	private final GameClientSerializer gameSerializer;
	private final DataStore dataStore;

	public GameConfigEventDecoder(DataStore dataStore,
			GameClientSerializer gameSerializer) {
		this.gameSerializer = gameSerializer;
		this.dataStore = dataStore;
	}

	@Override
	public List<Event> decodeEvent(short cmdId, byte[] contents) {
		List<Event> events = new ArrayList<Event>();
		GameConfig gameConfig = gameSerializer.decodeGameConfig(contents);
		// A null decode leaves whatever config was stored before untouched.
		if (gameConfig != null) {
			dataStore.putData(GameConfig.class, gameConfig);
		}
		return events;
	}
}
