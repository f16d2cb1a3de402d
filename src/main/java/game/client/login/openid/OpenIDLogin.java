package game.client.login.openid;

import java.util.List;

public interface OpenIDLogin {

    /**
     * <p>
     * Login google
     * </p>
     */
    void loginGoogle();

    /**
     * Login facebook, the result is delivered to the callback
     */
    void loginFacebook(String rewardURL, OpenIDLogin$FacebookAccessTokenCallBack callBack);


    /**
     * Get accessToken
     */
    void loginFacebook(OpenIDLogin$FacebookAccessTokenCallBack callBack);

    /**
     * Check whether a facebook access token exists
     */
    String checkFbAccessToken();

    /**
     * <p>
     * send invite message and notification to facebook user by ID
     * </p>
     */
    void invite(OpenIDLogin$FacebookInviteCallBack callBack, String appID, String imageUrl, List<Long> friendFbId, int place);

    /**
     * <p>
     * display a share facebook dialog, the result is reported to the callback
     * </p>
     */
    void share(final OpenIDLogin$FacebookShareCallBack callBack, String title, String description, String title2, String imageUrl);

    /**
     * Opens a like action for the given page; the outcome is reported through the callback's
     * doLike.
     */
    void like(String url, OpenIDLogin$FacebookLikeCallBack callBack, String pageID) ;

    /**
     * Registers the game install
     */
    void install();

    /**
     * vote new version 
     */
	void vote(OpenIDLogin$VoteCallBack callback);

	/**
	 * Reports whether the given Facebook token is still accepted.
	 */
	boolean checkValidToken(String fbToken);
	
	/**
	 * Reports whether the token's user has liked the given fan page.
	 */
	boolean isLike(String fbToken, String fanPageUrl);

}
