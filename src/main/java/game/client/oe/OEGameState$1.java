package game.client.oe;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

/**
 * Orders users by seat position, with a null position sorting before any set position.
 */
class OEGameState$1 implements Comparator<CardGameUser> {
    final OEGameState gameState;

    OEGameState$1(OEGameState gamestate) {
        gameState = gamestate;
    }

    //check null position
    //Null position return = -1
    //so when comparing, object null is always smaller than object not null
    //and object not null is always bigger than object null
    public int compare(CardGameUser cardgameuser, CardGameUser cardgameuser1) {
        // Two null positions compare as equal; subtraction is fine for small seat numbers.
        return cardgameuser.getPosition() != null ? cardgameuser1.getPosition() != null ? cardgameuser.getPosition().intValue() - cardgameuser1.getPosition().intValue() : 1 : cardgameuser1.getPosition() == null ? 0 : -1;
    }
}
