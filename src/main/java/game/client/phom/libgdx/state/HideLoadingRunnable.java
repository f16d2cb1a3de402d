/*
 * Runnable that hides the shared Loading component, taken from the game state's configuration,
 * each time it runs.
 */
package game.client.phom.libgdx.state;

import game.client.core.ui.component.Loading;

class HideLoadingRunnable implements Runnable{
	final PhomGameState gameState;
HideLoadingRunnable(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public void run() {
		gameState.configuration.get(Loading.class).hideLoading();
	}
}
