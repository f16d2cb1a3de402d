package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MauBinhGameState$16 extends ClickListener {
final MauBinhGameState state;

MauBinhGameState$16(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * Disables and dims the button right after sending, so repeat clicks within 3 seconds send nothing
 * more.
 */
public void clicked(InputEvent event, float x, float y) {
   state.maubinhCommandSender.startGame();
   state.startBtn.setDisabled(true);
   state.startBtn.addAction(Actions.alpha(0.3F));
   state.startBtn.addAction(Actions.delay(3.0F, Actions.run(new MauBinhGameState$16$1(this))));
}
}
