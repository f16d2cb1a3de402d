/*
 * Reports the end of a game with the list of card game users, stored by reference as given.
 */
package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class TLMNGameFinishedEvent extends TLMNEvent {
    private final List<CardGameUser> users;
    public TLMNGameFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
