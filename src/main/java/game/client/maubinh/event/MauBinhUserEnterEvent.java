/*
 * Event carrying one CardGameUser, null until setUser is called, since no constructor takes it.
 */
package game.client.maubinh.event;

import game.client.api.user.CardGameUser;

public class MauBinhUserEnterEvent extends MauBinhEvent {
    private CardGameUser user;

    public CardGameUser getUser() {
        return user;
    }

    public void setUser(CardGameUser user) {
        this.user = user;
    }
}
