/*
 * Deferred step that hides the shared Loading overlay kept in the game state's configuration.
 */
package game.client.bacay.libgdx.state;

import game.client.core.ui.component.Loading;

class HideLoadingRunnable implements Runnable {
    final BacayGameState owner;

    HideLoadingRunnable(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public void run() {
        owner.configuration.get(Loading.class).hideLoading();
    }
}
