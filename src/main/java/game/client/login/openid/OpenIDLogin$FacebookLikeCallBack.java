package game.client.login.openid;

public interface OpenIDLogin$FacebookLikeCallBack {
	/**
	 * Reports whether the user ended up liking the page.
	 */
	void doLike(boolean isLike);
}
