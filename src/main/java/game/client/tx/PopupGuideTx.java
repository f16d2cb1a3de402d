/*
 * Builds and shows the guide popup defined in TopScorePopupUI, taking its asset loader and other
 * services from a Configuration in the constructor. The popup is created on the first call to show
 * and reused afterwards, then resized and centred on the given stage each time.
 */
package game.client.tx;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

public class PopupGuideTx {

	private TopScorePopupUI topScorePopupUI;
	
	private final Configuration configuration;
	/**
	 * Package-private because TopScorePopupUI reads its fonts and drawables through this field.
	 */
	final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private final DataStore dataStore;
	private final TopupData topupData;

	public PopupGuideTx(Configuration configuration) {
		this.configuration = configuration;

		gameAssetLoader = this.configuration.get(GameAssetLoader.class);
		screenInfo = this.configuration.get(ScreenInfo.class);
		dataStore = this.configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);
	}
	
	public void show(Stage stage) {
		// Built only once, so the width and height given to the constructor come from the stage of
		// the first call.
		if (topScorePopupUI == null) {

			// style
			TopScorePopupUIStyle topScorePopupUIStyle = new TopScorePopupUIStyle();

			topScorePopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
			topScorePopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
			topScorePopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			topScorePopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
			topScorePopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			topScorePopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
			topScorePopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			topScorePopupUIStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			topScorePopupUIStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

			topScorePopupUI = new TopScorePopupUI(this,stage.getWidth(), stage.getHeight(), topScorePopupUIStyle);
		}

		topScorePopupUI.show(stage, null);
		// Size is set before position because centring uses the new size: on a 1280x720 stage the
		// popup is 980x250 at (150, 235).
		topScorePopupUI.setSize(stage.getWidth() - 300, 250);
		topScorePopupUI.setPosition((stage.getWidth() - topScorePopupUI.getWidth()) / 2, (stage.getHeight() - topScorePopupUI.getHeight()) / 2);
	}
	
}
