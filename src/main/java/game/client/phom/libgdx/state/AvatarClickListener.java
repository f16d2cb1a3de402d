/*
 * Reacts to a click on an in-game avatar actor. If the actor holds an Avatar, the shared
 * PopupUserIngame opens on the stage with that avatar's data. If it holds none, the click either
 * asks for lobby users or shows a toast.
 */
package game.client.phom.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.phom.core.room.PhomRoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class AvatarClickListener extends ClickListener {
	final PhomGameState gameState;
	final InGameAvatarActor inGameAvatar;
AvatarClickListener(PhomGameState state,InGameAvatarActor inGameAvatar) {
	this.gameState = state;
	this.inGameAvatar = inGameAvatar;
}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		try {
			Avatar pAvatar = inGameAvatar.getAvatar();
			if (pAvatar != null) {
				PopupUserIngame pui = gameState.configuration.get(PopupUserIngame.class);
				pui.show(gameState.stage);
				pui.refreshData(pAvatar);
			} else {
				// The lobby request needs both a WAITING room and a known local player; in any
				// other case the toast is shown with duration argument 2.
				if (gameState.phomRoomState == PhomRoomState.WAITING
						&& gameState.myself != null) {
					gameState.commonCommandSender.getLobbyUser();
				} else {
					gameState.toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
				}
			}
		} catch (Exception e) {
			// Any failure is only printed, so the click never throws into the stage's input
			// handling.
			e.printStackTrace();
		}
	}
}
