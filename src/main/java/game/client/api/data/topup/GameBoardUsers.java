/*
 * Pairs a game name with a list of GoldBoardUser entries, both set at construction and replaceable
 * later through setters.
 */
package game.client.api.data.topup;

import java.util.List;

public class GameBoardUsers{

	private String gameName;
	List<GoldBoardUser> users;
	
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public List<GoldBoardUser> getUsers() {
		return users;
	}
	public void setUsers(List<GoldBoardUser> users) {
		this.users = users;
	}
	/**
	 * This is the only constructor, so both values must be passed when creating one.
	 */
	public GameBoardUsers(String gameName, List<GoldBoardUser> users) {
		super();
		this.gameName = gameName;
		this.users = users;
	}
	
	
}
