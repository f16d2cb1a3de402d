/*
 * On click, prepares the shared ChatDialogActor from the configuration, shows it on the game stage
 * and plays the popup sound.
 */
package game.client.sam;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.SoundManager;
import game.client.screen.ingame.ChatDialogActor;

class ChatClickListener extends ClickListener {
	final SamGameState gameState;
ChatClickListener(SamGameState state) {
	this.gameState = state;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// init() runs before show(), so the dialog is prepared before it becomes visible.
		gameState.configuration.get(ChatDialogActor.class).init();
		gameState.configuration.get(ChatDialogActor.class).show(gameState.stage);
		SoundManager.instance().playPopup();
	}
}
