/*
 * Ends the start-button cooldown begun by StartGameClickListener, reaching the button through that
 * listener's owner.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableStartButtonRunnable implements Runnable {
    final StartGameClickListener listener;

    EnableStartButtonRunnable(StartGameClickListener startGameClickListener) {
        this.listener = startGameClickListener;
    }


    @Override
    public void run() {
        // Clearing the disabled flag lets the next click pass the listener's isDisabled guard, and
        // the alpha action undoes the 0.3 dimming.
        listener.owner.startBtn.setDisabled(false);

        listener.owner.startBtn.addAction(Actions.alpha(1));
    }
}
