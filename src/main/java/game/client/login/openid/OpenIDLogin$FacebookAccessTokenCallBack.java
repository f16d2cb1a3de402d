package game.client.login.openid;

public interface OpenIDLogin$FacebookAccessTokenCallBack {

	/**
	 * Receives the auth code, access token and expiry value of a successful Facebook login.
	 */
	void getToken(String authCode, String accessToken, String expires_in);

	/**
	 * Receives the failure text when the Facebook login does not succeed.
	 */
	void getException(String exception);

}
