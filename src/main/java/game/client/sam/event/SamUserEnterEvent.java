/*
 * Carries one CardGameUser, which stays null until setUser is called, because no constructor takes
 * it.
 */
package game.client.sam.event;

import game.client.api.user.CardGameUser;

public class SamUserEnterEvent extends SamEvent {
    private CardGameUser user;

    public CardGameUser getUser() {
        return user;
    }

    public void setUser(CardGameUser user) {
        this.user = user;
    }
}
