/*
 * Sends the start-game command, then locks the start button for three seconds, dimmed to 30%
 * opacity, until StartButtonRestoreRunnable re-enables it.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartGameClickListener extends ClickListener {

    final LiengGameState gameState;

    StartGameClickListener(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicks during the lock are ignored, so repeated taps send only one start command in each
        // three-second window.
        if (gameState.startBtn.isDisabled()) {
            return;
        }
        gameState.liengCommandSender.startGame();
        gameState.startBtn.setDisabled(true);
        gameState.startBtn.addAction(Actions.alpha(0.3f));
        gameState.startBtn.addAction(Actions.delay(3f, Actions.run(new StartButtonRestoreRunnable(this))));
    }
}
