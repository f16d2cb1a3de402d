package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.screen.outgame.selectgame.PopupNapXu;

class OEGameState$4 extends ClickListener {
    final OEGameState gameState;

    OEGameState$4(OEGameState gamestate) {
        super();
        gameState = gamestate;
    }

    /**
     * Opens the top-up popup on the current stage.
     */
    public void clicked(InputEvent inputevent, float f, float f1) {
        gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
    }
}
