/*
 * Event holding the list of CardGameUser objects passed to setGameUsers; the same reference is
 * stored and returned, and it is null until set.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class OEGameFinishedEvent extends OEEvent {
    private List<CardGameUser> gameUsers;

    public List<CardGameUser> getGameUsers() {
        return gameUsers;
    }

    public void setGameUsers(List<CardGameUser> gameUsers) {
        this.gameUsers = gameUsers;
    }

    @Override
    public String toString() {
        return "OEGameFinishedEvent";
    }
}
