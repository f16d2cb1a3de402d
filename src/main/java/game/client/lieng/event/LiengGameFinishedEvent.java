/*
 * Event holding the users of a finished Lieng game; the setter stores the list reference itself,
 * so later changes to that list show through the getter.
 */
package game.client.lieng.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class LiengGameFinishedEvent extends LiengEvent {
    private List<CardGameUser> gameUsers;

    public List<CardGameUser> getGameUsers() {
        return gameUsers;
    }

    public void setGameUsers(List<CardGameUser> gameUsers) {
        this.gameUsers = gameUsers;
    }


}
