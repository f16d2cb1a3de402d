/*
 * Carries the GameTables decoded from a game-tables message so that listeners can read them
 * through getGameRooms.
 */
package game.client.core.event.selecttable;

import game.client.api.data.selecttable.GameTables;
import game.client.api.event.Event;

/**
 * 游戏房间事件.
 * 
 */
public class GameTablesEvent implements Event {
    private final GameTables gameRooms;
    
    public GameTablesEvent(GameTables gameRooms) {
        this.gameRooms = gameRooms;
    }
    
    public GameTables getGameRooms() {
        return gameRooms;
    }
}
