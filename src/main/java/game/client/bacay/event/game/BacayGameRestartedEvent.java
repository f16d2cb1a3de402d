/*
 * Bacay event holding a chuongPosition and a list of card game users, filled through setters.
 */
package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

public class BacayGameRestartedEvent extends BacayEvent {
	
	/**
	 * Boxed Integer while the setter takes an int, so the getter returns null only when the setter
	 * was never called.
	 */
	private Integer chuongPosition;
	private List<CardGameUser> gameUsers;
	
	public Integer getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(int chuongPosition) {
		this.chuongPosition = chuongPosition;
	}

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	public BacayGameRestartedEvent() {	}

	@Override
	public String toString() {
		return "BacayGameRestartedEvent";
	}

}
