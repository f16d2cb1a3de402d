/*
 * Forwards a click on this control to the shared game state's back method and does nothing else.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {

    final LiengGameState gameState;

    BackClickListener(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameState.back();
    }
}
