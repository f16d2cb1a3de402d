package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;

/**
 * Controller for the settings popup. Unlike the other controllers, hide() keeps the instance, so
 * it is reused on every show.
 */
public class PopupGameSetting {
    private PopupGameSetting$PopupGoTableUI popupGoTableUI;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final Configuration configuration;

    public PopupGameSetting(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();

            popupGoTableUI = new PopupGameSetting$PopupGoTableUI(popupStyle, gameAssetLoader);
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(300);
        }
        Stage stage = configuration.get(Stage.class);
        popupGoTableUI.layout();
        // The popup is sized exactly to its preferred size, with a minimum width of 300 coming
        // from the spacer cell.
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
        }
    }
}
