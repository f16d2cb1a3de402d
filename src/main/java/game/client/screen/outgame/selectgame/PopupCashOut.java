package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

/**
 * Controller for the cash-out popup. The UI is built lazily on the first show and then reused, so
 * every method tolerates a null UI and only updates the data store in that case.
 */
public class PopupCashOut implements DataRefresher<Token> {
    private PopupCashOut$CashOutPopupUI cashOutPopupUI;
    final Configuration configuration;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    DataStore dataStore;
    private TopupData topupData;

    public PopupCashOut(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        dataStore = configuration.get(DataStore.class);
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(Token data) {
        if (cashOutPopupUI != null) {
            cashOutPopupUI.refreshData(data);
        }
    }

    /**
     * A null argument clears the shown list but leaves the stored history untouched. A non-null
     * batch is appended to any history already in the data store, so repeated calls accumulate
     * entries; duplicates are not filtered.
     */
    public void setCashoutHistory(CashOutHistorys data) {
        if (data == null){
            if (cashOutPopupUI != null)
                cashOutPopupUI.setCashoutHistories(null);
        }
        else {
            CashOutHistorys cashOutHistorys = dataStore.getData(CashOutHistorys.class);
            if (cashOutHistorys != null){
                // This mutates the stored list in place, so whoever holds that history object also
                // sees the appended entries.
                cashOutHistorys.getCashOutHistories().addAll(data.getCashOutHistories());
            } else
                cashOutHistorys = data;
            dataStore.putData(CashOutHistorys.class, cashOutHistorys);
            if (cashOutPopupUI != null) {
                cashOutPopupUI.setCashoutHistories(cashOutHistorys);
            }
        }
    }

    /**
     * The index is passed on, but the UI always switches to the history view whatever its value.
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
     * Each show re-reads history and token from the data store, so data that arrived while the UI
     * was null or hidden still appears.
     */
    public void show(Stage stage) {
        if (cashOutPopupUI == null) {
            PopupCashOut$CashOutPopupUIStyle cashOutPopupUIStyle = new PopupCashOut$CashOutPopupUIStyle();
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

            cashOutPopupUI = new PopupCashOut$CashOutPopupUI(this,
                    stage.getWidth(), stage.getHeight(),
                    cashOutPopupUIStyle);
        }

        cashOutPopupUI.show(stage, null);
        // The size is set after show so the popup covers the current stage size, even if the stage
        // was resized since the UI was created.
        cashOutPopupUI.setSize(stage.getWidth(), stage.getHeight());

        CashOutHistorys cashOutHistorys = dataStore.getData(CashOutHistorys.class);
        cashOutPopupUI.setCashoutHistories(cashOutHistorys);
        cashOutPopupUI.refreshData(dataStore.getData(Token.class));
        // This centres the popup. With a full-stage size the offset works out to 0, 0.
        cashOutPopupUI.setPosition(
                (stage.getWidth() - cashOutPopupUI.getWidth()) / 2,
                (stage.getHeight() - cashOutPopupUI.getHeight()) / 2);
    }
}
