/*
 * Keeps the latest log entries pushed through the refresh callbacks and shows them in a popup
 * table. The table is built once, on the first show call. Later calls reuse it, resize it to the
 * current stage and centre it each time it opens.
 */
package game.client.tx;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.event.common.TaiXiuLogInfos;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

public class PopupLogTx implements DataRefresher<TaiXiuLogInfos> {
	final Configuration configuration;
	private TxLogTableUI topScorePopupUI;
	/**
	 * Last data received, kept so that a popup created or reopened after the refresh still gets
	 * it.
	 */
	private TaiXiuLogInfos taiXiuLogInfos;
	final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private DataStore dataStore;
	private TopupData topupData;
	
	public PopupLogTx(Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		dataStore = configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);

	}

	@Override
	public void refreshData(TaiXiuLogInfos data) {
		this.taiXiuLogInfos = data;
		if (topScorePopupUI != null) {
			topScorePopupUI.setData(data.getTaiXiuLogInfos());
		}
	}

	@Override
	public void clearData() {
		// Only the table is emptied. taiXiuLogInfos is kept, so the next show fills the table
		// again from it.
		if (topScorePopupUI != null) {
			topScorePopupUI.setData(null);
		}
	}

	public void show(Stage stage) {
		// Built lazily because the table needs the stage size. Later calls reuse the same
		// instance.
		if (topScorePopupUI == null) {
			
			
			TxLogTableUIStyle topScorePopupUIStyle = new TxLogTableUIStyle();
			topScorePopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
			topScorePopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
			topScorePopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			topScorePopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
			topScorePopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			topScorePopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
			
			topScorePopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			topScorePopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			topScorePopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
			
			topScorePopupUI = new TxLogTableUI(this, stage.getWidth(), stage.getHeight(), topScorePopupUIStyle);
		}
		
		topScorePopupUI.show(stage, null);
		// The size is set before centring because the position below is worked out from it.
		topScorePopupUI.setSize(stage.getWidth()-150f, 350f);
		if(taiXiuLogInfos!=null)
		topScorePopupUI.setData(taiXiuLogInfos.getTaiXiuLogInfos());
		
		// Centres the popup. On a 1280x720 stage the size is 1130x350, so posX = (1280-1130)/2 =
		// 75 and posY = (720-350)/2 = 185.
		float posX = (stage.getWidth() - topScorePopupUI.getWidth()) / 2;
		float posY = (stage.getHeight() - topScorePopupUI.getHeight()) / 2;
		topScorePopupUI.setPosition(posX, posY);		
	}

	
}
