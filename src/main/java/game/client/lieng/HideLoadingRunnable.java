/*
 * Hides the loading indicator held in the game state's configuration when run.
 */
package game.client.lieng;

import game.client.core.ui.component.Loading;

class HideLoadingRunnable implements Runnable {

    final LiengGameState gameState;

    HideLoadingRunnable(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void run() {
        gameState.configuration.get(Loading.class).hideLoading();
    }
}
