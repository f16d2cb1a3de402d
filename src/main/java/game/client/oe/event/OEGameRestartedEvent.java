/*
 * Event carrying a chuongPosition and a list of CardGameUser objects, both filled through setters
 * after construction.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class OEGameRestartedEvent extends OEEvent{
    /**
     * Boxed, so getChuongPosition returns null until set, even though the setter takes a primitive
     * int that is autoboxed on assignment.
     */
    private Integer chuongPosition;
    private List<CardGameUser> gameUsers;

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(int chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    public List<CardGameUser> getGameUsers() {
        return gameUsers;
    }

    public void setGameUsers(List<CardGameUser> gameUsers) {
        this.gameUsers = gameUsers;
    }

    @Override
    public String toString() {
        return "OERestartedEvent";
    }
}
