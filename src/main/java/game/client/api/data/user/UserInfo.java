/*
 * Holds one user's identity, profile fields and balances; no methods.
 */
package game.client.api.data.user;

public class UserInfo {
	private int userId;
	private String fullname;
	private String username;
	private String avatar;
	private long fbId;
	private long gold;
	private long coin;
}
