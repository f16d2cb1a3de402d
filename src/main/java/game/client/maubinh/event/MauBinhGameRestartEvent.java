/*
 * Event holding a list of CardGameUser, set at construction and replaceable through setUsers. It
 * has no no-argument constructor.
 */
package game.client.maubinh.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class MauBinhGameRestartEvent extends MauBinhEvent {

    private List<CardGameUser> users;

    public void setUsers(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }

    public MauBinhGameRestartEvent(List<CardGameUser> users) {
        this.users = users;
    }
}
