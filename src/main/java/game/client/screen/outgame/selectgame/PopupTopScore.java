/*
 * Keeps the most recent score leaderboard data and shows it in a popup that is built on the first
 * call to show and reused after that. refreshData caches each update and passes it to the popup
 * only once the popup exists. clearData blanks the popup but keeps the cached data, so a later
 * show restores it. show builds the style from GameAssetLoader assets on first use, opens the
 * popup, sizes it, applies the cached data and centres it on the stage.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

public class PopupTopScore implements DataRefresher<GameBoardUsers> {
    private GameBoardUsers gameBoardUsers;
    private TopScorePopupUI topScorePopupUI;
    private final Configuration configuration;
    final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    private DataStore dataStore;
    private TopupData topupData;
    
	public PopupTopScore(Configuration cfg) {
		this.configuration = cfg;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		
		screenInfo = configuration.get(ScreenInfo.class);
		
		dataStore = configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);
	}
    
	@Override
	public void refreshData(GameBoardUsers data) {
		this.gameBoardUsers = data;		
    	
		// Before the first show there is no popup, so the data is only cached and show applies it
		// later.
		if(topScorePopupUI != null)
			topScorePopupUI.setTopGoldGroups(data);
	}
	
	@Override
	public void clearData() {
		if(topScorePopupUI != null)
			topScorePopupUI.setTopGoldGroups(null);
	}
	
	public void show(Stage stage) {

		// Built once, so the width and height given to the constructor come from the stage of the
		// first show.
		if (topScorePopupUI == null) {
			TopScorePopupUIStyle topGoldPopupUIStyle = new TopScorePopupUIStyle();
			topGoldPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
			topGoldPopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
			topGoldPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			topGoldPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
			topGoldPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			topGoldPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
			topGoldPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			topGoldPopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			topGoldPopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
			topScorePopupUI = new TopScorePopupUI(this, stage.getWidth(), stage.getHeight(), topGoldPopupUIStyle);
		}

		topScorePopupUI.show(stage, null);

		// Wider and taller than the gold popup. On a 1280x720 stage it is 1180x400, centred at x =
		// (1280-1180)/2 = 50 and y = (720-400)/2 = 160.
		topScorePopupUI.setSize(stage.getWidth() - 100, 400);
		// The cached data may be null if refreshData has not run yet.
		topScorePopupUI.setTopGoldGroups(gameBoardUsers);
		
		topScorePopupUI.setPosition(
					(stage.getWidth()-topScorePopupUI.getWidth())/2, 
					(stage.getHeight()-topScorePopupUI.getHeight())/2
				);
	}
}
