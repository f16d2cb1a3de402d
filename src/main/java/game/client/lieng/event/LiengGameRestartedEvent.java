/*
 * Event for a restarted Lieng game, holding a chuong position and the list of card game users.
 */
package game.client.lieng.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class LiengGameRestartedEvent extends LiengEvent {
    /**
     * Boxed, so it stays null until set; the setter takes a primitive int, so it can never put
     * null back.
     */
    private Integer chuongPosition;

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(int chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    private List<CardGameUser> gameUsers;

    public List<CardGameUser> getGameUsers() {
        return gameUsers;
    }

    public void setGameUsers(List<CardGameUser> gameUsers) {
        this.gameUsers = gameUsers;
    }
}
