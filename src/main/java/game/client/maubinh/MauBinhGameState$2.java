package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MauBinhGameState$2 extends ClickListener {
final MauBinhGameState state;

MauBinhGameState$2(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * Hands the back-button click to the state's back().
 */
public void clicked(InputEvent event, float x, float y) {
   state.back();
}
}
