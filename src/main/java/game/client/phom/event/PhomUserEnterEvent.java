/*
 * Event carrying the user who entered the room; the user can be replaced later through setNewUser.
 */
package game.client.phom.event;

import game.client.api.user.CardGameUser;

public class PhomUserEnterEvent extends PhomEvent{

	private CardGameUser newUser;
	
	public PhomUserEnterEvent(CardGameUser newUser) {
		super();
		this.newUser = newUser;
	}
	
	public CardGameUser getNewUser() {
		return newUser;
	}

	public void setNewUser(CardGameUser newUser) {
		this.newUser = newUser;
	}
}
