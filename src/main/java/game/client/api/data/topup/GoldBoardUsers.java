/*
 * Wraps a list of GoldBoardUser entries behind a no-argument constructor and a getter and setter.
 */
package game.client.api.data.topup;

import java.util.List;

public class GoldBoardUsers {

	/**
	 * Null until the setter runs.
	 */
	private List<GoldBoardUser> goldBoardUsers;

	public GoldBoardUsers() { }

	public List<GoldBoardUser> getGoldBoardUsers() {
		return goldBoardUsers;
	}

	public void setGoldBoardUsers(List<GoldBoardUser> goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
	}
}
