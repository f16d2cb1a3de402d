/*
 * Opens the shared top-up popup on the game stage when clicked. Unlike ShowTopUpRunnable, it
 * leaves SelectGameState's isNap flag untouched, so the popup opens with whatever value the flag
 * already holds.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.screen.outgame.selectgame.PopupNapXu;

class TopUpClickListener extends ClickListener {
    final BacayGameState owner;

    TopUpClickListener(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.configuration.get(PopupNapXu.class).show(owner.stage);
    }
}
