/*
 * When run, sets isNap on the shared SelectGameState to true before showing the shared PopupNapXu
 * on the game stage, then plays the popup sound.
 */
package game.client.phom.libgdx.state;

import game.client.core.asset.SoundManager;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class TopUpRunnable implements Runnable{
	final PhomGameState gameState;
TopUpRunnable(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public void run() {
		gameState.configuration.get(SelectGameState.class).isNap = true;
		gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
		SoundManager.instance().playPopup();
	}
}
