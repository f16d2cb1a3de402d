/*
 * Handles taps on a seat avatar. If the seat holds an avatar, the shared player popup opens and is
 * filled with that avatar's data. If the seat is empty, a toast appears instead. In the WAITING
 * room state with the local player known, a lobby user request is also sent through the common
 * command sender.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class AvatarClickListener extends ClickListener {
    final BacayGameState owner;

    final InGameAvatarActor inGameAvatar;

    AvatarClickListener(BacayGameState bacayGameState, InGameAvatarActor inGameAvatarActor) {
        this.owner = bacayGameState;
        this.inGameAvatar = inGameAvatarActor;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        Avatar avatar = inGameAvatar.getAvatar();
        if(avatar != null) {
            PopupUserIngame popupUserIngame = owner.configuration.get(PopupUserIngame.class);
            popupUserIngame.show(owner.stage);
            popupUserIngame.refreshData(avatar);
        } else {
            // Both checks must pass; a WAITING room with myself still null falls through to the
            // game-in-progress toast.
            if(owner.bacayRoomState == BacayRoomState.WAITING && owner.myself!=null){
                owner.toast.showToast("Vui lòng đợi thêm", 2F);
                owner.commonCommandSender.getLobbyUser();
            }else {
                owner.toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2F);
            }
        }
    }
}
