/*
 * Keeps the most recent gold leaderboard data and shows it in a popup that is built on the first
 * call to show and reused after that. refreshData caches each update and forwards it to the popup
 * once the popup exists. clearData empties only the popup's view and keeps the cached data, so the
 * next show displays the old data again. show builds the style from GameAssetLoader assets if
 * needed, opens the popup on the stage, applies the cached data, then sizes and centres it.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

public class PopupTopGold implements DataRefresher<GoldBoardUsers> {
    private GoldBoardUsers goldBoardUsers;
    private TopGoldPopupUI topGoldPopupUI;
    private final Configuration configuration;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    private DataStore dataStore;
    private TopupData topupData;
    
	public PopupTopGold(Configuration cfg) {
		this.configuration = cfg;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		
		screenInfo = configuration.get(ScreenInfo.class);
		
		dataStore = configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);
	}
    
	@Override
	public void refreshData(GoldBoardUsers data) {
		this.goldBoardUsers = data;
		
		// Data that arrives before the first show is only cached here; show applies it later.
		if(topGoldPopupUI != null)
			topGoldPopupUI.setTopGoldGroups(data);
	}
	
	@Override
	public void clearData() {
		if(topGoldPopupUI != null)
			topGoldPopupUI.setTopGoldGroups(null);
	}
	
	public void show(Stage stage) {

		// The popup is built once, so the stage width and height passed at construction come from
		// the first stage it is shown on.
		if (topGoldPopupUI == null) {
			TopGoldPopupUIStyle topGoldPopupUIStyle = new TopGoldPopupUIStyle();
			topGoldPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
			topGoldPopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
			topGoldPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			topGoldPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
			topGoldPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			topGoldPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
			topGoldPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			topGoldPopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			topGoldPopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
			topGoldPopupUI = new TopGoldPopupUI(this, stage.getWidth(), stage.getHeight(), topGoldPopupUIStyle);
		}
		
		topGoldPopupUI.show(stage, null);
		// Applies the cached data, which may still be null if refreshData has not run yet.
		topGoldPopupUI.setTopGoldGroups(goldBoardUsers);
		
		// Width follows the stage and height is fixed. For a 1280x720 stage the popup is 1100x380
		// at x = (1280-1100)/2 = 90 and y = (720-380)/2 = 170.
		topGoldPopupUI.setSize(stage.getWidth() - 180, 380);
		topGoldPopupUI.setPosition(
				(stage.getWidth()-topGoldPopupUI.getWidth())/2, 
				(stage.getHeight()-topGoldPopupUI.getHeight())/2
			);
	}
}
