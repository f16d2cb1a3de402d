/*
 * Forwards a back-button click to the owning game state's back method, so the navigation rules
 * stay in BacayGameState.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
    final BacayGameState owner;

    BackClickListener(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.back();
    }
}
