package game.client.api.dto;

import java.io.Serializable;

/**
 * The logged-in user's identity as kept in the Token: id, login name, display name and mobile.
 */
public class UserRef implements Serializable {
    /**
     * Keep this value fixed; changing it stops serialized Tokens from reading these back.
     */
    private static final long serialVersionUID = 1L;

    private final int userId;
    private final String username;
    private final String fullname;
    private final String mobile;

    /**
     * Fields are final, so the identity never changes after construction.
     */
    public UserRef(int userId, String username, String fullname, String mobile) {
        this.userId = userId;
        this.username = username;
        this.fullname = fullname;
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }
}
