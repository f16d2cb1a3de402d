/*
 * Event holding the list of users given on a game restart; the list is stored as passed and can be
 * replaced later with setUsers.
 */
package game.client.phom.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class PhomRestartGameEvent extends PhomEvent{
	
	private static final long serialVersionUID = 1L;
	
	private List<CardGameUser> users;
	
	public PhomRestartGameEvent(List<CardGameUser> users) {
		super();
		this.users = users;
	}
	
	public List<CardGameUser> getUsers() {
		return users;
	}

	public void setUsers(List<CardGameUser> users) {
		this.users = users;
	}
}
