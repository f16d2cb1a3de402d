/*
 * On click, shows the shared PopupNapXu from the configuration on the game stage. Unlike
 * TopUpRunnable, it neither sets SelectGameState.isNap nor plays a sound.
 */
package game.client.phom.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.screen.outgame.selectgame.PopupNapXu;

class TopUpClickListener extends ClickListener {
	final PhomGameState gameState;
TopUpClickListener(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
	}
}
