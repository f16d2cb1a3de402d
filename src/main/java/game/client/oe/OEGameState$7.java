/*
 * When run, hides the Loading component held in the game state's configuration.
 */
package game.client.oe;

import game.client.core.ui.component.Loading;

class OEGameState$7 implements Runnable {

    final OEGameState gameState;                   
    

    OEGameState$7(final OEGameState gamestate) {
        gameState = gamestate;
    }

    public void run() {
        gameState.configuration.get(Loading.class).hideLoading();
    }
}
