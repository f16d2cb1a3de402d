package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;

/**
 * Controller for the change-password popup. hide() drops the UI, so the next show rebuilds it and
 * applies the new title.
 */
public class PopupChangeMK {
    private PopupChangeMK$PopupGoTableUI popupGoTableUI;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final Configuration configuration;

    public PopupChangeMK(Configuration configuration) {
        this.configuration = configuration;
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    /**
     * The title is used only when the UI is built; while the UI exists, a different title is
     * ignored.
     */
    public void showCreateTablePopup(String title) {
        if (popupGoTableUI == null) {
            PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupChangeMK$PopupGoTableUI(title, popupStyle, gameAssetLoader, commandSender);
            popupGoTableUI.row();
            // The empty cell in its own row forces a minimum width of 400 for the popup.
            popupGoTableUI.add().minWidth(400);
        }
        Stage stage = configuration.get(Stage.class);
        // layout() runs first so the preferred sizes used below are current, with 50 of slack
        // added on each axis.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth() + 50);
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 50);
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
            popupGoTableUI = null;
        }
    }
}
