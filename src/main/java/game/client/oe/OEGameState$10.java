package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OEGameState$10 extends ClickListener {

    final OEGameState gameState;

    OEGameState$10(OEGameState gamestate) {
        super();
        gameState = gamestate;
    }

    /**
     * Clicking this button just takes it off the stage.
     */
    public void clicked(InputEvent inputevent, float f, float f1) {
        gameState.gaBtn.remove();
    }
}
