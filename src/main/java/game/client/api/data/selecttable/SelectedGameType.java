/*
 * IData holding one GameType, fixed at construction and never changed.
 */
package game.client.api.data.selecttable;

import game.client.api.GameType;
import game.client.api.data.IData;

public class SelectedGameType implements IData {
	private final GameType gameType;
	
	public SelectedGameType(GameType gameType) {
		super();
		this.gameType = gameType;
	}
	
	public GameType getGameType(){
		return gameType;
	}
}
