package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OEGameState$2 extends ClickListener {

    final OEGameState gameState;

    OEGameState$2(OEGameState gamestate) {
        super();
        gameState = gamestate;
    }

    /**
     * The back button goes straight to the state's back handling.
     */
    public void clicked(InputEvent inputevent, float f, float f1) {
        gameState.back();
    }
}
