/*
 * Reacts to a click on an in-game avatar actor. If the actor holds an Avatar, the shared
 * PopupUserIngame opens on the stage with that avatar's data. If it holds none, the click asks for
 * lobby users or shows a toast.
 */
package game.client.sam;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.sam.share.SamRoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class AvatarClickListener extends ClickListener {
	final SamGameState gameState;
	final InGameAvatarActor inGameAvatar;
AvatarClickListener(SamGameState state,InGameAvatarActor inGameAvatar) {
	this.gameState = state;
	this.inGameAvatar = inGameAvatar;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		Avatar pAvatar = inGameAvatar.getAvatar();
		if (pAvatar != null) {
			PopupUserIngame pui = gameState.configuration.get(PopupUserIngame.class);
			pui.show(gameState.stage);
			pui.refreshData(pAvatar);
		} else {
			// The request needs both a WAITING Sam room and a known local player; otherwise the
			// toast is shown with duration argument 2.
			if (gameState.samRoomState == SamRoomState.WAITING
					&& gameState.myself != null) {
				gameState.commonCommandSender.getLobbyUser();
			} else {
				gameState.toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
			}
		}
	}
}
