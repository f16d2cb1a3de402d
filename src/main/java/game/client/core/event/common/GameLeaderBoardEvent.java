/*
 * Event wrapping a list of GameBoardUsers, given either to the constructor or later through the
 * setter.
 */
package game.client.core.event.common;

import game.client.api.data.topup.GameBoardUsers;
import game.client.api.event.Event;

import java.util.List;

public class GameLeaderBoardEvent implements Event {
    /**
     * Package-private, so classes in this package can read or replace it directly; null after the
     * no-argument constructor.
     */
    List<GameBoardUsers> gameBoardUsers;


    public GameLeaderBoardEvent() {
    }

    public GameLeaderBoardEvent(List<GameBoardUsers> gameBoardUsers) {
        this.gameBoardUsers = gameBoardUsers;
    }

    public List<GameBoardUsers> getGameBoardUsers() {
        return gameBoardUsers;
    }

    public void setGameBoardUsers(List<GameBoardUsers> gameBoardUsers) {
        this.gameBoardUsers = gameBoardUsers;
    }
}
