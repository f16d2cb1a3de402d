/*
 * Handles the start button: it sends startGame, then disables and dims the button, and after three
 * seconds EnableStartButtonRunnable restores it.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartGameClickListener extends ClickListener {
    final BacayGameState owner;


    StartGameClickListener(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This guard drops clicks during the cooldown, so repeated taps send at most one startGame
        // per three seconds.
        if (owner.startBtn.isDisabled()) {
            return;
        }
        owner.bacayCommandSender.startGame();
        owner.startBtn.setDisabled(true);
        owner.startBtn.addAction(Actions.alpha(0.3f));
        // re-enable the start button after a short cooldown
        owner.startBtn.addAction(Actions.delay(3f, Actions.run(new EnableStartButtonRunnable(this))));


    }




}
