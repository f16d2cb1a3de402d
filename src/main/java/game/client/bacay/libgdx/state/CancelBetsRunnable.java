/*
 * Clears any running actions on the info image, then tells each seat hand, in clockwise order, to
 * cancel its bet.
 */
package game.client.bacay.libgdx.state;

import game.client.bacay.libgdx.hand.BacayAbstractHandActor;

class CancelBetsRunnable implements Runnable {
    final BacayGameState owner;

    CancelBetsRunnable(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public void run() {
        owner.infoImg.clearActions();
        for (BacayAbstractHandActor uHand : owner.clockWiseHands) {
            uHand.cancelBet();
        }
    }
}
