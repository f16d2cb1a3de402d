package game.client.api.commander.selecttable;

/**
 * Free-coin request (Facebook like or share): the user's Facebook access token.
 */
public class FreeCoinData {
    /**
     * Null until set; the token is kept as given.
     */
    private String fbToken;

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
