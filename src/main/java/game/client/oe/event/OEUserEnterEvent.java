/*
 * Event built around a CardGameUser fixed at construction, plus an optional chuongPosition set
 * later.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;

public class OEUserEnterEvent extends OEEvent{
    /**
     * Boxed, so it stays null when the setter is never called or is passed null.
     */
    private Integer chuongPosition;
    /**
     * Final, so the user cannot be replaced after the event is created.
     */
    private final CardGameUser newUser;

    public OEUserEnterEvent(CardGameUser newUser){
        this.newUser = newUser;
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

    @Override
    public String toString() {
        return "";
    }
}
