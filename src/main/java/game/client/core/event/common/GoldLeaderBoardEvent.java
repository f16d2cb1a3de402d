/*
 * Event wrapping a list of GoldBoardUser entries, given either to the constructor or later through
 * the setter.
 */
package game.client.core.event.common;

import game.client.api.data.topup.GoldBoardUser;
import game.client.api.event.Event;

import java.util.List;

public class GoldLeaderBoardEvent implements Event {
    /**
     * Package-private, so classes in this package can read or replace it directly; null after the
     * no-argument constructor.
     */
    List<GoldBoardUser> goldBoardUsers;


    public GoldLeaderBoardEvent() {
    }

    public GoldLeaderBoardEvent(List<GoldBoardUser> goldBoardUsers) {
        this.goldBoardUsers = goldBoardUsers;
    }

    public List<GoldBoardUser> getGoldBoardUsers() {
        return goldBoardUsers;
    }

    public void setGoldBoardUsers(List<GoldBoardUser> goldBoardUsers) {
        this.goldBoardUsers = goldBoardUsers;
    }
}
