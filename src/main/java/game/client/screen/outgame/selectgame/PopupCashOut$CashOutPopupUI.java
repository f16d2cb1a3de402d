package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.data.topup.CashOutHistorys;
import game.client.api.dto.Token;
import game.client.core.ui.BasePopup;
import game.client.screen.outgame.topup.CardGroup;
import game.client.screen.outgame.topup.LogCashOutGroup;

/**
 * UI that holds the cash-out popup content in a single root Actor that can be shown and
 * hidden on the Stage.
 *
 */
class PopupCashOut$CashOutPopupUI extends BasePopup {
    private final PopupCashOut$CashOutPopupUIStyle style;
    final PopupCashOut popup;
    private LogCashOutGroup logCashOutGroup;
    private CardGroup cardGroup;

    /**
     * The screen width and height parameters are not used; the size is set later by the owner.
     */
    public PopupCashOut$CashOutPopupUI(final PopupCashOut popup, float screenWidth, float screenHeight, PopupCashOut$CashOutPopupUIStyle style) {
        super("CHỢ THẺ", style);
        this.popup = popup;
        this.style = style;
        // Insets are derived from the background nine-patch borders. For example, a bottom border
        // of 40 gives a bottom pad of 5, and a border under 35 gives a negative pad.
        this.padBottom(style.background.getBottomHeight() - 35);
        this.padRight(style.background.getRightWidth() - 1);
        this.padTop(style.background.getTopHeight() - 3);
        this.padLeft(style.background.getLeftWidth() - 1);
        logCashOutGroup = new LogCashOutGroup(popup.gameAssetLoader);
        cardGroup = new CardGroup(popup.configuration, popup.gameAssetLoader, logCashOutGroup);
        this.getContentTable().setBackground(new TextureRegionDrawable(new TextureRegion(popup.gameAssetLoader.backgroundTexture)));
        this.getContentTable().add(cardGroup).expand().fill();
        // History already in the store is shown immediately, so a popup created after data arrived
        // is not empty.
        if (popup.dataStore.getData(CashOutHistorys.class) != null) {
            setCashoutHistories(popup.dataStore.getData(CashOutHistorys.class));
        }
    }

    public void refreshData(Token data) {
        cardGroup.refreshData(data);
    }

    public void setCashoutHistories(CashOutHistorys data) {
        logCashOutGroup.refreshData(data);
    }

    /**
     * The index is ignored and the history view is always shown.
     */
    public void setTab(int index){
        cardGroup.showHistory();
    }
}
