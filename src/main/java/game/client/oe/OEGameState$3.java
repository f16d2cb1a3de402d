package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.SoundManager;
import game.client.screen.ingame.ChatDialogActor;

class OEGameState$3 extends ClickListener {
    final OEGameState gameState;

    OEGameState$3(OEGameState gamestate) {
        super();
        gameState = gamestate;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        // The chat dialog is reinitialised each time before showing so it starts from fresh
        // content.
        gameState.configuration.get(ChatDialogActor.class).init();
        gameState.configuration.get(ChatDialogActor.class).show(gameState.stage);
        SoundManager.instance().playPopup();
    }
}
