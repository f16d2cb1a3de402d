/*
 * Keeps the latest user statistics pushed through the DataRefresher callback and shows them in a
 * user details popup. The constructor pulls the data store, asset loader, screen info and user
 * info component from the Configuration. The first show call builds the popup with a style made
 * from the asset loader's fonts and drawables, and later calls reuse that popup. Every show
 * redisplays it, reapplies its button rules, loads the stored stats, then sizes and centres it on
 * the stage.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.userstat.UserStats;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.UserInfoComponent;

public class PopupUserDetails implements DataRefresher<UserStats> {
    private UserDetailsPopupUI userDetailsPopupUI;
    final Configuration configuration;
    DataStore dataStore;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    /**
     * Latest stats from refreshData; while still null, setUserStats leaves the popup's stats rows
     * as they are.
     */
    private UserStats userStats;
    protected final UserInfoComponent userInfoComponent;

    public PopupUserDetails(final Configuration configuration) {
        this.configuration = configuration;
        this.dataStore = configuration.get(DataStore.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.userInfoComponent = configuration.get(UserInfoComponent.class);
    }

    @Override
    public void refreshData(UserStats userStats) {
        this.userStats = userStats;
    }

    /**
     * Does nothing, so stats from an earlier refresh stay in place and are shown again on the next
     * show.
     */
    @Override
    public void clearData() {
    }

    /**
     * Forwards only once show has built the popup; before that the call has no effect, and the
     * popup loads the avatar itself when it is constructed.
     */
    public void downloadAvatar() {
        if (userDetailsPopupUI != null) {
            userDetailsPopupUI.downloadAvatar();
        }
    }

    public void show(Stage stage) {
        if (userDetailsPopupUI == null) {
            final UserDetailsPopupUIStyle style = new UserDetailsPopupUIStyle();
            style.titleFont = gameAssetLoader.titleBitmapFont;
            style.background = gameAssetLoader.getPopupBaseDrawable();
            style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0.0F, 5.0F, 0.0F, 2.0F);
            style.close = gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0.0F, 5.0F, 0.0F, 0.0F);
            style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = gameAssetLoader.sf15BitmapFont;
            style.announcementTitleFont = gameAssetLoader.sf15BitmapFont;
            userDetailsPopupUI = new UserDetailsPopupUI(this,
                    stage.getWidth(), stage.getHeight(), style);
        }
        // The stats rows are filled before the size is read, so the preferred size includes the
        // rows just built.
        userDetailsPopupUI.show(stage, null);
        userDetailsPopupUI.refreshData();
        userDetailsPopupUI.setUserStats(userStats);
        // The height gets 50 added to the preferred height; for example, a preferred height of 400
        // gives 450.
        userDetailsPopupUI.setSize(userDetailsPopupUI.getPrefWidth(), userDetailsPopupUI.getPrefHeight() + 50);
        // Centres the popup on the stage; for example, a stage 800 wide and a popup 500 wide give
        // x = (800 - 500) / 2 = 150.
        userDetailsPopupUI.setPosition((stage.getWidth() - userDetailsPopupUI.getWidth()) / 2, (stage.getHeight() - userDetailsPopupUI.getHeight()) / 2);
    }


}
