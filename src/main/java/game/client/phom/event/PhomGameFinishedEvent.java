/*
 * Event holding the list of users given when a game finishes; the list is stored as passed and can
 * be replaced later with setResult.
 */
package game.client.phom.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class PhomGameFinishedEvent extends PhomEvent{
	
	private static final long serialVersionUID = 1L;
	
	private List<CardGameUser> result;
	
	public PhomGameFinishedEvent(List<CardGameUser> result) {
		super();
		this.result = result;
	}
	
	public List<CardGameUser> getResult() {
		return result;
	}

	public void setResult(List<CardGameUser> result) {
		this.result = result;
	}
}
