/*
 * Click listener that hands the click to the owning PhomGameState's back() method and keeps none
 * of the navigation logic itself.
 */
package game.client.phom.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
	final PhomGameState gameState;
BackClickListener(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		gameState.back();
	}
}
