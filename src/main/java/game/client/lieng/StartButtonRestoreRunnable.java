/*
 * Re-enables the owner's start button and fades it back to full opacity. StartGameClickListener
 * schedules this three seconds after it disables the button.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class StartButtonRestoreRunnable implements Runnable {

    final StartGameClickListener owner;

    StartButtonRestoreRunnable(StartGameClickListener startGameClickListener) {
        this.owner = startGameClickListener;
    }

    @Override
    public void run() {
        owner.gameState.startBtn.setDisabled(false);
        owner.gameState.startBtn.addAction(Actions.alpha(1.0f));
    }
}
