/*
 * Reports that a hand is over, along with the users list held by final reference exactly as passed
 * in.
 */
package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class TLMNHandFinishedEvent extends TLMNEvent {
    private final List<CardGameUser> users;

    public TLMNHandFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
