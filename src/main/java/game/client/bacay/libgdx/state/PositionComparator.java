package game.client.bacay.libgdx.state;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

/**
 * Orders users by seat position, ascending, with unplaced users ahead of seated ones.
 */
class PositionComparator implements Comparator<CardGameUser> {

    final BacayGameState owner;

    PositionComparator(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public int compare(CardGameUser o1, CardGameUser o2) {
        // A null position sorts first; when both are null it returns -1 either way, so the order
        // between two unplaced users is not symmetric.
        return o1.getPosition() == null ?
                -1 :
                o2.getPosition() == null ?
                        1 :
                        o1.getPosition() - o2.getPosition();
    }

}
