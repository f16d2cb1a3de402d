package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class MauBinhGameState$16$1 implements Runnable {
final MauBinhGameState$16 listener;

MauBinhGameState$16$1(MauBinhGameState$16 startListener) {
   this.listener = startListener;
}

/**
 * Runs after the 3-second delay and makes the start button usable and fully opaque again.
 */
public void run() {
   listener.state.startBtn.setDisabled(false);
   listener.state.startBtn.addAction(Actions.alpha(1.0F));
}
}
