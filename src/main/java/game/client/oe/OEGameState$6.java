package game.client.oe;

import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class OEGameState$6 implements Runnable {

    final OEGameState gameState;           

    OEGameState$6(OEGameState gamestate) {
        gameState = gamestate;
    }

    /**
     * Flags the game selection state before showing top-up, so that state knows the popup was
     * opened from here.
     */
    public void run() {
        gameState.configuration.get(SelectGameState.class).isNap = true;
        gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
    }
}
