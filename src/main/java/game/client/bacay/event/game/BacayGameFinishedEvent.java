/*
 * Bacay event holding the users' list and a chickenWin value, both set after construction;
 * toString shows only chickenWin.
 */
package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

public class BacayGameFinishedEvent extends BacayEvent{

	/**
	 * Boxed, so it is null until set, and toString then prints "BacayGameFinishedEvent:null".
	 */
	private Integer chickenWin;
	private List<CardGameUser> gameUsers;

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	public Integer getChickenWin() {
		return chickenWin;
	}

	public void setChickenWin(Integer chickenWin) {
		this.chickenWin = chickenWin;
	}
	
	public BacayGameFinishedEvent() {	}
	
	@Override
	public String toString() {
		return "BacayGameFinishedEvent:"+chickenWin;
	}
}
