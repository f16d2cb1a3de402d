/*
 * Carries the phoms a player reveals together with that player's seat position; both are plain
 * settable properties with no defaults, so the list stays null until setPhoms is called.
 */
package game.client.phom.event.reveal;

import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.List;

public class PhomRevealPhomEvent extends PhomEvent {
    private static final long serialVersionUID = 1L;
    private List<Phom> phoms;
    private int playerPosition;

    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public List<Phom> getPhoms() {
        return phoms;
    }

    public void setPhoms(List<Phom> phoms) {
        this.phoms = phoms;
    }

}
