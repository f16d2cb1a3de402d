package game.client.maubinh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class MauBinhGameState$17 extends ClickListener {
final MauBinhGameState state;
final InGameAvatarActor inGameAvatar;

MauBinhGameState$17(MauBinhGameState gameState, InGameAvatarActor avatarActor) {
   this.state = gameState;
   this.inGameAvatar = avatarActor;
}

/**
 * With an avatar in the seat, its profile popup opens. An empty seat asks for lobby users only
 * while the room is WAITING and myself is set. Otherwise a toast says the table is playing.
 */
public void clicked(InputEvent event, float x, float y) {
  Avatar avatar = inGameAvatar.getAvatar();
  if(avatar != null) {
    PopupUserIngame popup = ((MauBinhGameState)state).configuration.get(PopupUserIngame.class);
    popup.show(((MauBinhGameState)state).stage);
    // The popup is shown first and its data refreshed afterwards.
    popup.refreshData(avatar);
  } else if(((MauBinhGameState)state).maubinhRoomState == MauBinhRoomState.WAITING && ((MauBinhGameState)state).myself != null) {
    ((MauBinhGameState)state).commonCommandSender.getLobbyUser();
  } else {
    ((MauBinhGameState)state).toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0F);
  }

}
}
