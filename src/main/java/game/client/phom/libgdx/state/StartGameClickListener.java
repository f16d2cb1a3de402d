package game.client.phom.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends the start request, then blocks repeat starts for three seconds.
 */
class StartGameClickListener extends ClickListener {
	final PhomGameState gameState;
StartGameClickListener(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
			if (gameState.startBtn.isDisabled()) {
				return;
			}
			gameState.phomCommandSender.startGame();
			// disable startBtn
			gameState.startBtn.setDisabled(true);
			// The dimmed alpha only shows that the button is disabled; clicks are blocked by
			// the disabled check above.
			gameState.startBtn.addAction(Actions.alpha(0.3f));
			// duration 3s -> enable startBtn
			gameState.startBtn.addAction(Actions.delay(3, Actions.run(new Runnable() {
				@Override
				public void run() {
					gameState.startBtn.setDisabled(false);
					gameState.startBtn.addAction(Actions.alpha(1));
				}
			})));
	}
}
