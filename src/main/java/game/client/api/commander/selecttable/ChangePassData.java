package game.client.api.commander.selecttable;

/**
 * Password change request: the current password and the new one.
 */
public class ChangePassData {
    /**
     * Both passwords stay null until set and are kept as plain strings, unchecked.
     */
    private String oldPass;
    private String newPass;

    public String getOldPass() {
        return oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }
}
