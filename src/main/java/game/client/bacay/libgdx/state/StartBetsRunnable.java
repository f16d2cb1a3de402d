/*
 * Starts betting on each seat hand that has an avatar and is not the chuong, but only if the local
 * main hand exists, is visible and is not itself the chuong.
 */
package game.client.bacay.libgdx.state;

import game.client.bacay.libgdx.hand.BacayAbstractHandActor;

class StartBetsRunnable implements Runnable {
    final BacayGameState owner;

    StartBetsRunnable(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public void run() {
        for (BacayAbstractHandActor bacayAbstractHandActor : owner.clockWiseHands) {

            // The mainHand checks do not depend on the loop variable, so they allow or block every
            // seat at once; if mainHand is chuong, no hand starts betting.
            if (owner.mainHand != null
                    && !owner.mainHand.isChuong()
                    && bacayAbstractHandActor.getAvatar() != null
                    && !bacayAbstractHandActor.isChuong()
                    && owner.mainHand.isVisible()) {
                bacayAbstractHandActor.startBet();
            }
        }
    }
}
