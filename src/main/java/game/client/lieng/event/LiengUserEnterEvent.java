/*
 * Event for a user entering a Lieng room, optionally carrying a chuong position.
 */
package game.client.lieng.event;

import game.client.api.user.CardGameUser;

public class LiengUserEnterEvent extends LiengEvent {
    /**
     * Fixed at construction, unlike chuongPosition, which stays null until setChuongPosition is
     * called.
     */
    private final CardGameUser newUser;
    private Integer chuongPosition;


    public LiengUserEnterEvent(CardGameUser user) {
        super();
        this.newUser = user;
    }

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }
}
