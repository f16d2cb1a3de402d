/*
 * Bacay event wrapping one card game user that is set after construction; it stays null until
 * setGameUser is called, and toString omits it.
 */
package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

public class BacayRevealHandEvent extends BacayEvent {

	private CardGameUser gameUser;

	public BacayRevealHandEvent() {
	}

	public CardGameUser getGameUser() {
		return gameUser;
	}

	public void setGameUser(CardGameUser gameUser) {
		this.gameUser = gameUser;
	}

	@Override
	public String toString() {
		return "BacayRevealHandEvent";
	}

}
