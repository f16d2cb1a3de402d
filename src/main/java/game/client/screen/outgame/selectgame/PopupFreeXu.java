/*
 * Builds and shows a gift popup whose content is a XuFreeGroup fed with TopupData from the shared
 * DataStore. A single FriendPopupUI is created on the first show and reused after that.
 * refreshData and setUserMessages only record their values in fields and do not pass them to the
 * UI. show sets the popup width to the stage width minus 300 and centers it, leaving the height as
 * the UI has it.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.data.topup.UserMessage;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

import java.util.List;

import game.client.core.ui.BasePopup;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import game.client.core.ui.BasePopup.PopupStyle;

public class PopupFreeXu implements DataRefresher<Token> {
    /**
     * Null until the first show call, then reused for every later show.
     */
    private FriendPopupUI friendPopupUI;
    private List<UserMessage> msgs;
    private TopupHistorys topupHistorys;
    private Token token;
    private final Configuration configuration;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    /**
     * Package-private because FriendPopupUI reads TopupData through it.
     */
    DataStore dataStore;
    private TopupData topupData;

    public PopupFreeXu(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        dataStore = configuration.get(DataStore.class);
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(Token data) {
        // Only stored; the UI is not touched here.
        this.token = data;
    }

    @Override
    public void clearData() {
        if (friendPopupUI != null) {
        }
    }

    public void setUserMessages(List<UserMessage> data) {
        this.msgs = data;
        if (friendPopupUI != null) {
        }
    }

    public void show(Stage stage) {
        if (friendPopupUI == null) {
            FriendPopupUIStyle friendPopupUIStyle = new FriendPopupUIStyle();
            friendPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
            friendPopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
            friendPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            friendPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
            friendPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
            friendPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
            friendPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            friendPopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            // The title font is the bold variant, while the content font is the regular one.
            friendPopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BoldBitmapFont;

            friendPopupUI = new FriendPopupUI(this,
                    stage.getWidth(), stage.getHeight(),
                    friendPopupUIStyle);
        }

        friendPopupUI.show(stage, null);
        // Example: a 1280x720 stage gives a width of 980 and x = 150, with y taken from the
        // popup's current height.
        friendPopupUI.setWidth(stage.getWidth() - 300);
        friendPopupUI.setPosition(
                (stage.getWidth() - friendPopupUI.getWidth()) / 2,
                (stage.getHeight() - friendPopupUI.getHeight()) / 2);
    }

    static class FriendPopupUI extends BasePopup {
        private final FriendPopupUIStyle style;
        final PopupFreeXu popup;
        private XuFreeGroup xuFreeGroup;

        public FriendPopupUI(final PopupFreeXu popup, float screenWidth, float screenHeight, FriendPopupUIStyle style) {
            super("QUÀ TẶNG", style);
            this.popup = popup;
            this.style = style;
            // Uses the same border offsets as the password popup.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);
            // TopupData is read from the store when the UI is built on the first show, not taken
            // from the outer topupData field.
            xuFreeGroup = new XuFreeGroup(popup.gameAssetLoader, popup.dataStore.getData(TopupData.class));
            this.getContentTable().add(xuFreeGroup).expand().fill().padTop(5);
        }
    }

    /**
     * Style of the gift popup.
     *
     */
    static class FriendPopupUIStyle extends PopupStyle {
        BitmapFont announcementTitleFont;
        BitmapFont announcementContentFont;
        Drawable contentBackground;
        private Drawable titleSeparator;
        private Drawable tabSelected;
        private Drawable tabUnSelected;
        private Drawable titleSelected;
    }
}
