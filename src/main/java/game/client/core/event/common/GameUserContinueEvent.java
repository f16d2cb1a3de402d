/*
 * Server event carrying one CardGameUser, fixed at construction in a final field.
 */
package game.client.core.event.common;

import game.client.api.user.CardGameUser;

public class GameUserContinueEvent extends CommonServerEvent {
    private final CardGameUser newUser;

    public GameUserContinueEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

    /**
     * Appends the user's own toString after the label; a null user prints as null.
     */
    @Override
    public String toString() {
        return "GameUserContinueEvent:" + this.newUser;
    }

}
