package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.screen.outgame.selectgame.PopupNapXu;

class MauBinhGameState$4 extends ClickListener {
final MauBinhGameState state;

MauBinhGameState$4(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * Opens the top-up popup on the game stage without setting the isNap flag.
 */
public void clicked(InputEvent event, float x, float y) {
   ((MauBinhGameState)this.state).configuration.get(PopupNapXu.class).show(((MauBinhGameState)this.state).stage);

}
}
