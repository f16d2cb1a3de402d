package game.client.lieng;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class UserPositionComparator implements Comparator<CardGameUser> {

    final LiengGameState gameState;

    UserPositionComparator(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public int compare(CardGameUser user, CardGameUser t1) {
        if (user.getPosition() == null) {
            return -1;
        } else {
            // Null positions sort first; when both are null this still returns -1, so the ordering
            // is not symmetric for two unseated users.
            return t1.getPosition() == null ? 1 : user.getPosition() - t1.getPosition();
        }
    }

}
