/*
 * Event carrying a list of CardGameUser. The no-argument constructor leaves users null until
 * setUsers is called, and the other constructor stores the given list reference.
 */
package game.client.maubinh.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class MauBinhGameFinishedEvent extends MauBinhEvent {

    private List<CardGameUser> users;

    public void setUsers(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }

    public MauBinhGameFinishedEvent() {
    }

    public MauBinhGameFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }
}
