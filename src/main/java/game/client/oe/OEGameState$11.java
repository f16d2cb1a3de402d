package game.client.oe;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.dto.Avatar;
import game.client.oe.core.constant.OERoomState;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;

class OEGameState$11 extends ClickListener {
    final OEGameState gameState;
    final InGameAvatarActor inGameAvatar;

    OEGameState$11(OEGameState gamestate, InGameAvatarActor ingameavataractor) {
        super();
        gameState = gamestate;
        inGameAvatar = ingameavataractor;
    }

    /**
     * A seat with an avatar opens that player's profile; an empty seat shows a message instead.
     */
    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        Avatar avatar = inGameAvatar.getAvatar();
        if (avatar != null) {
            PopupUserIngame popupuseringame = gameState.configuration.get(PopupUserIngame.class);
            popupuseringame.show(gameState.stage);
            popupuseringame.refreshData(avatar);
        } else {
            // Only in a waiting room with the local player seated does an empty seat request the
            // lobby user list; otherwise play is in progress.
            if (gameState.oeRoomState == OERoomState.WAITING && gameState.myself != null) {
                gameState.toast.showToast("Vui lòng đợi thêm", 2F);
                gameState.commonCommandSender.getLobbyUser();
            } else {
                gameState.toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2F);
            }
        }
    }
}
