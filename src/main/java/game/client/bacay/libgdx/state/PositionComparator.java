/*
 * Orders players by seat position, ascending, with players lacking a position placed before all
 * seated ones.
 */
package game.client.bacay.libgdx.state;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class PositionComparator implements Comparator<CardGameUser> {

    final BacayGameState owner;

    PositionComparator(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    /**
     * Seated players compare by subtraction; for example, positions 2 and 5 give -3, which puts
     * position 2 first.
     */
    @Override
    public int compare(CardGameUser o1, CardGameUser o2) {
        // A null position sorts first; two unplaced users compare as equal.
        return o1.getPosition() == null ?
                (o2.getPosition() == null ? 0 : -1) :
                o2.getPosition() == null ?
                        1 :
                        o1.getPosition() - o2.getPosition();
    }

}
