/*
 * Bacay event holding a seat index, chuongPosition, and a list of card game users, both filled
 * through setters after the no-argument constructor.
 */
package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

public class BacayChuongSelectEvent extends BacayEvent {
	
	private int chuongPosition;
	private List<CardGameUser> gameUsers;

	public BacayChuongSelectEvent() {	}

	public int getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(int chuongPosition) {
		this.chuongPosition = chuongPosition;
	}

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	/**
	 * Keeps the caller's list reference as given and accepts null.
	 */
	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	@Override
	public String toString() {
		return "BacayChuongSelectEvent";
	}
}
