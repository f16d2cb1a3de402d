/*
 * Deferred deal step for one seat that passes the given cards to the hand actor.
 */
package game.client.bacay.libgdx.state;

import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.libgdx.hand.BacayAbstractHandActor;

import java.util.List;

class DealCardsRunnable implements Runnable {

    final BacayGameState owner;
    final BacayAbstractHandActor uHand;
    final List cards;

    DealCardsRunnable(BacayGameState bacayGameState, BacayAbstractHandActor uHand, List cards) {
        this.owner = bacayGameState;
        this.uHand = uHand;
        this.cards = cards;
    }

    @Override
    public void run() {
        uHand.dealCards(cards);

        // Only NhatAnTat bets here, at the table's stake; for any other game type the hand stays
        // unbet after dealing.
        if(owner.bacayGameType == BacayGameType.NhatAnTat){
            // auto bet in Nhat An Tat
            uHand.userBet(owner.getTableMoney(), owner.bacayGameType);
        }

    }
}
