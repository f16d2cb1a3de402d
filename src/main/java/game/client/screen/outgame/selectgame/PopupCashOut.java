/*
 * Builds the cash-out popup, shows it on a scene2d Stage, and feeds it token data and cash-out
 * history. The outer object creates one CashOutPopupUI on the first show call and reuses it after
 * that. refreshData, setCashoutHistory and setTabActive reach the UI only once it exists. Cash-out
 * history lives in the shared DataStore under CashOutHistorys: each non-null batch is appended to
 * the stored history. show re-reads the stored history and Token every time, so a popup built
 * later still sees earlier data. Inside the UI, a CardGroup fills the content table and is handed
 * the LogCashOutGroup that renders the history.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import game.client.core.ui.BasePopup;
import game.client.screen.outgame.topup.CardGroup;
import game.client.screen.outgame.topup.LogCashOutGroup;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import game.client.core.ui.BasePopup.PopupStyle;

public class PopupCashOut implements DataRefresher<Token> {
    /**
     * Null until the first show call; every method that forwards to it checks for null, so earlier
     * calls either only update the DataStore or are dropped.
     */
    private CashOutPopupUI cashOutPopupUI;
    /**
     * Package-private because CashOutPopupUI reads configuration and gameAssetLoader through its
     * popup reference.
     */
    final Configuration configuration;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    /**
     * Read by the CashOutPopupUI constructor to load history that is already stored.
     */
    DataStore dataStore;
    private TopupData topupData;

    public PopupCashOut(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        dataStore = configuration.get(DataStore.class);
        // Read once here, so a later replacement of TopupData in the store is not seen through
        // this field.
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(Token data) {
        if (cashOutPopupUI != null) {
            cashOutPopupUI.refreshData(data);
        }
    }

    /**
     * A null batch clears the visible list but leaves the stored history as it is. Example: stored
     * [a, b] plus batch [c] stores and shows [a, b, c]; with nothing stored, the batch object
     * itself becomes the stored history.
     */
    public void setCashoutHistory(CashOutHistorys data) {
        if (data == null){
            if (cashOutPopupUI != null)
                cashOutPopupUI.setCashoutHistories(null);
        }
        else {
            CashOutHistorys cashOutHistorys = dataStore.getData(CashOutHistorys.class);
            if (cashOutHistorys != null){
                // Appended into a new list on the stored history object: a list from the decoder
                // may be a fixed one (an empty history, a single entry).
                List<CashOutHistory> histories = new ArrayList<CashOutHistory>(cashOutHistorys.getCashOutHistories());
                // The stored object is changed in place, so any holder of that reference also sees
                // the appended entries.
                histories.addAll(data.getCashOutHistories());
                cashOutHistorys.setCashOutHistories(histories);
            } else
                cashOutHistorys = data;
            // Stored even when the UI is not built yet, so the next show picks it up.
            dataStore.putData(CashOutHistorys.class, cashOutHistorys);
            if (cashOutPopupUI != null) {
                cashOutPopupUI.setCashoutHistories(cashOutHistorys);
            }
        }
    }

    /**
     * CashOutPopupUI.setTab does not use the index; any value switches the card group to its
     * history view.
     */
    public void setTabActive(int index){
        if (cashOutPopupUI != null)
            cashOutPopupUI.setTab(index);
    }
    @Override
    public void clearData() {
        if (cashOutPopupUI != null) {
        }
    }
    /**
     * The style and the UI are built only on the first call; later calls re-show, resize, refill
     * and re-center the same instance.
     */
    public void show(Stage stage) {
        if (cashOutPopupUI == null) {
            CashOutPopupUIStyle cashOutPopupUIStyle = new CashOutPopupUIStyle();
            cashOutPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
            cashOutPopupUIStyle.background = gameAssetLoader.getPopupNoButtonBaseDrawable();
            cashOutPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            cashOutPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
            cashOutPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
            cashOutPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
            cashOutPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            cashOutPopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            cashOutPopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
            cashOutPopupUIStyle.titleSelected = gameAssetLoader.getOutgameTab2Selected();

            cashOutPopupUI = new CashOutPopupUI(this,
                    stage.getWidth(), stage.getHeight(),
                    cashOutPopupUIStyle);
        }

        cashOutPopupUI.show(stage, null);
        // The popup is sized to the whole stage, so the centering below gives (0, 0) when the size
        // holds; for example, a 1280x720 stage with a 1280x720 popup gives x = 0, y = 0.
        cashOutPopupUI.setSize(stage.getWidth(), stage.getHeight());

        // Re-read on every show so that history appended while the popup was hidden is displayed.
        CashOutHistorys cashOutHistorys = dataStore.getData(CashOutHistorys.class);
        cashOutPopupUI.setCashoutHistories(cashOutHistorys);
        cashOutPopupUI.refreshData(dataStore.getData(Token.class));
        cashOutPopupUI.setPosition(
                (stage.getWidth() - cashOutPopupUI.getWidth()) / 2,
                (stage.getHeight() - cashOutPopupUI.getHeight()) / 2);
    }

    /**
     * UI that holds the cash-out popup content in a single root Actor that can be shown and
     * hidden on the Stage.
     *
     */
    static class CashOutPopupUI extends BasePopup {
        private final CashOutPopupUIStyle style;
        final PopupCashOut popup;
        private LogCashOutGroup logCashOutGroup;
        private CardGroup cardGroup;

        public CashOutPopupUI(final PopupCashOut popup, float screenWidth, float screenHeight, CashOutPopupUIStyle style) {
            super("CHỢ THẺ", style);
            this.popup = popup;
            this.style = style;
            // Each pad is the background drawable's border size minus a fixed offset; for example,
            // a bottom height of 50 gives a bottom pad of 15.
            this.padBottom(style.background.getBottomHeight() - 35);
            this.padRight(style.background.getRightWidth() - 1);
            this.padTop(style.background.getTopHeight() - 3);
            this.padLeft(style.background.getLeftWidth() - 1);
            // The log group is created first because the CardGroup receives it;
            // setCashoutHistories later refreshes this same instance.
            logCashOutGroup = new LogCashOutGroup(popup.gameAssetLoader);
            cardGroup = new CardGroup(popup.configuration, popup.gameAssetLoader, logCashOutGroup);
            this.getContentTable().setBackground(new TextureRegionDrawable(new TextureRegion(popup.gameAssetLoader.backgroundTexture)));
            this.getContentTable().add(cardGroup).expand().fill();
            // Fills the history at construction; show sets it again right after building.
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

        public void setTab(int index){
            cardGroup.showHistory();
        }
    }

    /**
     * Style of the cash-out popup.
     *
     */
    static class CashOutPopupUIStyle extends PopupStyle {
        /**
         * show assigns the same gameAssetLoader font to both announcement fonts.
         */
        BitmapFont announcementTitleFont;
        BitmapFont announcementContentFont;
        Drawable contentBackground;
        private Drawable titleSeparator;
        Drawable titleSelected;
    }
}
