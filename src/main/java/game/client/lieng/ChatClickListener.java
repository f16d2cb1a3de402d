/*
 * Opens the chat dialog on a click. The dialog held in the game state's configuration is reset
 * with init before it is shown on the stage, and then the popup sound plays.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.SoundManager;
import game.client.screen.ingame.ChatDialogActor;

class ChatClickListener extends ClickListener {

    final LiengGameState gameState;

    ChatClickListener(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameState.configuration.get(ChatDialogActor.class).init();
        gameState.configuration.get(ChatDialogActor.class).show(gameState.stage);
        SoundManager.instance().playPopup();
    }
}
