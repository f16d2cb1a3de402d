/*
 * Turns a non-empty game-tables payload into a GameTables, stamps it with the currently selected
 * game type from the DataStore, caches it in the stored GamesRoom under that type, and emits it as
 * a single GameTablesEvent. The first payload byte picks a mode and the remaining bytes go to the
 * serializer. An empty payload produces null rather than a list.
 */
package game.client.core.event.selecttable;

import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Game Rooms 解码器.
 * 
 */
public class GameTablesEventDecoder implements EventDecoder {

	private final DataStore dataStore;
	private final GameClientSerializer gameSerializer;
	
	public GameTablesEventDecoder(DataStore dataStore, GameClientSerializer gameSerializer) {
		this.dataStore = dataStore;
		this.gameSerializer = gameSerializer;
	}
	
	@Override
	public List<Event> decodeEvent(short msgId, byte[] payload) {
		if (payload.length > 0) {
			// SelectedGameType must already be in the store, because its game type is read for the
			// GamesRoom update whatever the mode byte is.
			SelectedGameType selectedGameType = dataStore.getData(SelectedGameType.class);
			GameTables gameRooms = new GameTables();
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			byte type = buffer.get();
			// For a 5-byte payload, the first byte is the mode and data receives the remaining 4
			// bytes.
			byte[] data = new byte[payload.length - 1];
			buffer.get(data);
			
			// Mode 0 means no tables, so both lists are empty and the serializer is skipped. Mode
			// 1 keeps both decoded lists, mode 2 clears the coin tables and mode 3 clears the gold
			// tables.
			switch (type) {
			case 0:
                gameRooms.setGameType(selectedGameType.getGameType());
                gameRooms.setCoinTables(Collections.emptyList());
                gameRooms.setGoldTables(Collections.emptyList());
				break;
			case 1:
				gameRooms = gameSerializer.decodeGameRooms(data);
				gameRooms.setGameType(selectedGameType.getGameType());
				break;
			case 2:
				gameRooms = gameSerializer.decodeGameRooms(data);
				gameRooms.setGameType(selectedGameType.getGameType());
				gameRooms.setCoinTables(Collections.emptyList());
				break;
			case 3:
				gameRooms = gameSerializer.decodeGameRooms(data);
				gameRooms.setGameType(selectedGameType.getGameType());
				gameRooms.setGoldTables(Collections.emptyList());
				break;
			// With any other mode byte, the freshly constructed GameTables, with no game type set
			// here, is still stored and emitted.
			default:
				break;
			}
	
			// GamesRoom is created on first use and written back so that a newly created instance
			// also ends up in the store.
			GamesRoom gamesRoom = dataStore.getData(GamesRoom.class);
			if (gamesRoom == null) {
				gamesRoom = new GamesRoom();
			}
			
			gamesRoom.putGameTables(selectedGameType.getGameType(), gameRooms);
			
			dataStore.putData(GamesRoom.class, gamesRoom);
			
			return Arrays.<Event>asList(new GameTablesEvent(gameRooms));
		}

		return null;
	}

}
