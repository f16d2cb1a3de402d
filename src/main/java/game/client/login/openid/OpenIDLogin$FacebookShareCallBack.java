package game.client.login.openid;

public interface OpenIDLogin$FacebookShareCallBack {

    /**
     * Reports whether the share dialog finished with a post.
     */
    void doShare(boolean isShare);

}
