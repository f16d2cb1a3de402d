/*
 * Orders users by integer seat position, ascending, by subtracting positions. For example, seats 2
 * and 5 give -3, so seat 2 sorts before seat 5.
 */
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
            return t1.getPosition() == null ? 0 : -1;
        } else {
            // Null positions sort first; two unseated users compare as equal.
            return t1.getPosition() == null ? 1 : user.getPosition() - t1.getPosition();
        }
    }

}
