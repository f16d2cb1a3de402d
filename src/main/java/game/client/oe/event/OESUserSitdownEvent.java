/*
 * Event carrying a single CardGameUser in a field named position.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;

public class OESUserSitdownEvent extends OEEvent {
    private CardGameUser position;

    public CardGameUser getPosition() {
        return position;
    }

    public void setPosition(CardGameUser position) {
        this.position = position;
    }

    /**
     * String concatenation prints null here when no user was set.
     */
    @Override
    public String toString() {
        return "OESUserSitdownEvent@:" + position;
    }
}
