/*
 * Sends the gop ga command on click and then removes the ga button from the stage, so it takes no
 * further clicks until added again.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GopGaClickListener extends ClickListener {
    final BacayGameState owner;


    GopGaClickListener(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.bacayCommandSender.gopGa();
        owner.gaBtn.remove();

    }
}
