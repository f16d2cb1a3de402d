/*
 * Shows the PopupNapXu popup on the game stage, then sets isNap on the select-game state, and
 * plays the change-screen sound.
 */
package game.client.lieng;

import game.client.core.asset.SoundManager;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class NapXuRunnable implements Runnable {

    final LiengGameState gameState;

    NapXuRunnable(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void run() {
        gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
        gameState.configuration.get(SelectGameState.class).isNap = true;
        SoundManager.instance().playChangeScreen();
    }
}
