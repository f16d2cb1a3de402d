/*
 * Server event fixing one CardGameUser at construction; the field is final and there is no setter.
 */
package game.client.core.event.common;

import game.client.api.user.CardGameUser;

public class GameUserExitEvent extends CommonServerEvent {
    private final CardGameUser newUser;

    public GameUserExitEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

}
