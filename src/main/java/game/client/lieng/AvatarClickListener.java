/*
 * Handles a tap on a seat avatar. If the seat has an avatar, the player popup from the game
 * state's configuration is shown on the stage and then filled with that avatar. If the seat is
 * empty, a lobby user request is sent, but only when the room is WAITING and the local player is
 * set. Otherwise a two-second toast is shown instead.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class AvatarClickListener extends ClickListener {

    final LiengGameState gameState;

    final InGameAvatarActor inGameAvatar;

    AvatarClickListener(LiengGameState liengGameState, InGameAvatarActor inGameAvatar) {
        this.gameState = liengGameState;
        this.inGameAvatar = inGameAvatar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Avatar avatar = inGameAvatar.getAvatar();
        if (avatar != null) {
            final PopupUserIngame popupUserIngame = gameState.configuration.get(PopupUserIngame.class);
            popupUserIngame.show(gameState.stage);
            popupUserIngame.refreshData(avatar);
        } else {
            if (gameState.liengRoomState != LiengRoomState.WAITING || gameState.myself == null) {
                gameState.toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0f);
                return;
            }
            gameState.commonCommandSender.getLobbyUser();
        }

    }
}
