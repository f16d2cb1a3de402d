/*
 * Opens the top-up popup on the game stage.
 */
package game.client.bacay.libgdx.state;

import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class ShowTopUpRunnable implements Runnable {

    final BacayGameState owner;


    ShowTopUpRunnable(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }


    @Override
    public void run() {
        // Sets isNap on the shared SelectGameState before the popup opens; nothing here clears the
        // flag afterwards.
        owner.configuration.get(SelectGameState.class).isNap = true;
        owner.configuration.get(PopupNapXu.class).show(owner.stage);
    }
}
