/*
 * IData mapping each GameType to its GameTables. Putting the same type again replaces its entry,
 * and an unknown type returns null.
 */
package game.client.api.data.selecttable;

import game.client.api.GameType;
import game.client.api.data.IData;

import java.util.HashMap;
import java.util.Map;

public class GamesRoom implements IData{

	private final Map<GameType, GameTables> allRooms = new HashMap<>();
	public GameTables getGameTables(GameType gameType){
		return allRooms.get(gameType);
	}
	
	public void putGameTables(GameType gameType,
			GameTables gameTables) {
		allRooms.put(gameType, gameTables);	
	}
}
