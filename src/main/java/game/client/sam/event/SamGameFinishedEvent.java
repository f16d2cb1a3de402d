/*
 * Reports a finished Sam game together with a users list. The constructor and the setter keep the
 * given list reference rather than a copy.
 */
package game.client.sam.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class SamGameFinishedEvent extends SamEvent {

    private List<CardGameUser> users;

    public void setUsers(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }

    public SamGameFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }

}
