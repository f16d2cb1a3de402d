/*
 * Announces a user joining the table, holding that CardGameUser in a final field set once.
 */
package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

public class TLMNUserEnterEvent extends TLMNEvent {
    private final CardGameUser newUser;

    public TLMNUserEnterEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }
}
