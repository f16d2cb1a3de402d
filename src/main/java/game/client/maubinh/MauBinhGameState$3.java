package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.SoundManager;
import game.client.screen.ingame.ChatDialogActor;

class MauBinhGameState$3 extends ClickListener {
final MauBinhGameState state;

MauBinhGameState$3(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * The chat dialog is re-initialised on every click before it is shown, and the popup sound plays
 * after it opens.
 */
public void clicked(InputEvent event, float x, float y) {
   ((MauBinhGameState)this.state).configuration.get(ChatDialogActor.class).init();
   ((MauBinhGameState)this.state).configuration.get(ChatDialogActor.class).show(((MauBinhGameState)this.state).stage);
   SoundManager.instance().playPopup();

}
}
