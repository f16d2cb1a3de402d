/*
 * Runnable that hides the shared Loading component from the game state's configuration each time
 * it runs.
 */
package game.client.sam;

import game.client.core.ui.component.Loading;

class HideLoadingRunnable implements Runnable{
	final SamGameState gameState;
HideLoadingRunnable(SamGameState state) {
	this.gameState = state;
}
	@Override
	public void run() {
		gameState.configuration.get(Loading.class).hideLoading();
	}
}
