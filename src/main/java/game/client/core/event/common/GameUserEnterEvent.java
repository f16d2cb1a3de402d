/*
 * Server event carrying the CardGameUser given at construction, held in a final field.
 */
package game.client.core.event.common;

import game.client.api.user.CardGameUser;

public class GameUserEnterEvent extends CommonServerEvent {
    private final CardGameUser newUser;

    public GameUserEnterEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

    /**
     * The label is fixed and leaves out the user, so log lines cannot tell entering users apart.
     */
    @Override
    public String toString() {
        return "NewUserEnterEvent";
    }
}
