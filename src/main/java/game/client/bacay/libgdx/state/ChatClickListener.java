/*
 * Opens the chat dialog on click. The shared ChatDialogActor is fetched from the configuration,
 * reset with init, shown on the game stage, and a popup sound plays.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.SoundManager;
import game.client.screen.ingame.ChatDialogActor;

class ChatClickListener extends ClickListener {

    final BacayGameState owner;

    ChatClickListener(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {

        // init runs before show, so the dialog opens already reset.
        owner.configuration.get(ChatDialogActor.class).init();
        owner.configuration.get(ChatDialogActor.class).show(owner.stage);
        SoundManager.instance().playPopup();

    }


}
