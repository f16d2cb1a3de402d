/*
 * Carries the users list for a game restart; the final field keeps the reference passed in, not a
 * copy.
 */
package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

public class TLMNRestartGameEvent extends TLMNEvent {
    private final List<CardGameUser> users;
    public TLMNRestartGameEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
