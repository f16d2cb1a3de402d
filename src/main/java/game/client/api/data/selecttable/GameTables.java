/*
 * Holds one game type's tables, split into gold and coin lists. Both lists are returned as held
 * and are null until set.
 */
package game.client.api.data.selecttable;

import game.client.api.GameType;

import java.util.List;

public class GameTables {
	private GameType gameType;
	private List<GameTable> goldRooms;
	private List<GameTable> coinRooms;
	
	public GameType getGameType() {
		return gameType;
	}
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}
	
	public List<GameTable> getGoldTables() {
		// The gold and coin accessors read and write the goldRooms and coinRooms fields.
		return goldRooms;
	}
	public void setGoldTables(List<GameTable> goldTables) {
		this.goldRooms = goldTables;
	}
	
	public List<GameTable> getCoinTables() {
		return coinRooms;
	}
	public void setCoinTables(List<GameTable> coinTables) {
		this.coinRooms = coinTables;
	}
}
