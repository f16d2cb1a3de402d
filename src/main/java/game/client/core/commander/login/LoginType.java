package game.client.core.commander.login;

/**
 * How the user signs in. The int value is what goes into the login request and what LoginState
 * keeps in its preferences ("aType").
 */
public enum LoginType {
    /**
     * The numbers are stored in preferences, so never renumber them; with a duplicate,
     * fromIntValue would return the first match.
     */
    PLAYNOW(1),
    FACEBOOK(2),
    PASSWORD(3),
    REGISTER_PASSWORD(4),
    RECONNECT(5),
    AUTO(6);

    private final int intValue;

    private LoginType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static LoginType fromIntValue(int intValue) {
        for (LoginType loginType : LoginType.values()) {
            if (loginType.intValue == intValue)
                return loginType;
        }
        // A stored 0 or 7 yields null here.
        return null;
    }
}
