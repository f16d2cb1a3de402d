/*
 * Sends the start-game command on click, then locks the start button for three seconds.
 */
package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartGameClickListener extends ClickListener {
    final OEGameState gameState;

    StartGameClickListener(OEGameState gamestate) {
        super();
        gameState = gamestate;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        // A disabled button ignores clicks, so repeated taps during the cooldown send no extra
        // start commands.
        if (gameState.startBtn.isDisabled()) {
            return;
        }
        gameState.oeCommandSender.startGame();
        gameState.startBtn.setDisabled(true);
        gameState.startBtn.addAction(Actions.alpha(0.3F));
        // After three seconds the button is re-enabled and faded back from 0.3 to full opacity.
        gameState.startBtn.addAction(Actions.delay(3F, Actions.run(new Runnable() {
            public void run() {
                gameState.startBtn.setDisabled(false);
                gameState.startBtn.addAction(Actions.alpha(1.0F));
            }
        })));
    }
}
