/*
 * Deferred step that passes the given cards to one hand's dealChuong; unlike DealCardsRunnable it
 * never places a bet, whatever the game type.
 */
package game.client.bacay.libgdx.state;

import game.client.bacay.libgdx.hand.BacayAbstractHandActor;

import java.util.List;

class DealChuongRunnable implements Runnable {

    final BacayGameState owner;
    final BacayAbstractHandActor uHand;
    final List cards;

    DealChuongRunnable(BacayGameState bacayGameState, BacayAbstractHandActor uHand, List cards) {
        this.owner = bacayGameState;
        this.uHand = uHand;
        this.cards = cards;
    }

    @Override
    public void run() {
        uHand.dealChuong(cards);
    }
}
