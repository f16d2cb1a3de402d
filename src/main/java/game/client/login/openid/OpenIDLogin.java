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
    void loginFacebook(String rewardURL, FacebookAccessTokenCallBack callBack);


    /**
     * Get accessToken
     */
    void loginFacebook(FacebookAccessTokenCallBack callBack);

    /**
     * Check whether a facebook access token exists
     */
    String checkFbAccessToken();

    /**
     * <p>
     * send invite message and notification to facebook user by ID
     * </p>
     */
    void invite(FacebookInviteCallBack callBack, String appID, String imageUrl, List<Long> friendFbId, int place);

    /**
     * <p>
     * display a share facebook dialog, the result is reported to the callback
     * </p>
     */
    void share(final FacebookShareCallBack callBack, String title, String description, String title2, String imageUrl);

    /**
     * Opens a like action for the given page; the outcome is reported through the callback's
     * doLike.
     */
    void like(String url, FacebookLikeCallBack callBack, String pageID) ;

    /**
     * Registers the game install
     */
    void install();

    /**
     * vote new version 
     */
	void vote(VoteCallBack callback);

	/**
	 * Reports whether the given Facebook token is still accepted.
	 */
	boolean checkValidToken(String fbToken);
	
	/**
	 * Reports whether the token's user has liked the given fan page.
	 */
	boolean isLike(String fbToken, String fanPageUrl);

    interface FacebookAccessTokenCallBack {

    	/**
    	 * Receives the auth code, access token and expiry value of a successful Facebook login.
    	 */
    	void getToken(String authCode, String accessToken, String expires_in);

    	/**
    	 * Receives the failure text when the Facebook login does not succeed.
    	 */
    	void getException(String exception);

    }

    interface FacebookInviteCallBack {

        /**
         * Receives the names of the users the invite went to.
         */
        void doInvite(List<String> userNames);

    }

    interface FacebookLikeCallBack {
    	/**
    	 * Reports whether the user ended up liking the page.
    	 */
    	void doLike(boolean isLike);
    }

    interface FacebookShareCallBack {

        /**
         * Reports whether the share dialog finished with a post.
         */
        void doShare(boolean isShare);

    }

    interface VoteCallBack {
    	/**
    	 * Reports whether the user completed the vote.
    	 */
    	void doVote(boolean isVote);
    }
}
