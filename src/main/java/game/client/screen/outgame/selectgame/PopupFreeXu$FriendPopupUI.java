package game.client.screen.outgame.selectgame;

import game.client.api.data.topup.TopupData;
import game.client.core.ui.BasePopup;

class PopupFreeXu$FriendPopupUI extends BasePopup {
    private final PopupFreeXu$FriendPopupUIStyle style;
    final PopupFreeXu popup;
    private XuFreeGroup xuFreeGroup;

    /**
     * The screen width and height parameters are not used.
     */
    public PopupFreeXu$FriendPopupUI(final PopupFreeXu popup, float screenWidth, float screenHeight, PopupFreeXu$FriendPopupUIStyle style) {
        super("QUÀ TẶNG", style);
        this.popup = popup;
        this.style = style;
        // Insets are the background borders minus fixed amounts. For example, a bottom border of
        // 40 gives a pad of 7.
        this.padBottom(style.background.getBottomHeight() - 33);
        this.padRight(style.background.getRightWidth() - 9);
        this.padTop(style.background.getTopHeight() - 5);
        this.padLeft(style.background.getLeftWidth() - 9);
        xuFreeGroup = new XuFreeGroup(popup.gameAssetLoader, popup.dataStore.getData(TopupData.class));
        this.getContentTable().add(xuFreeGroup).expand().fill().padTop(5);
    }
}
