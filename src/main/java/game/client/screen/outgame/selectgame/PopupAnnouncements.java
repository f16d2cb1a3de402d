/*
 * Keeps the latest announcements delivered through the DataRefresher callbacks and builds the
 * popup on the first show. refreshData and clearData forward to the popup only once it exists;
 * before that the data is just stored and applied at the next show. The popup's panes are sized
 * from the stage at that first show, and later shows reuse the same popup.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Announcements;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

public class PopupAnnouncements  implements DataRefresher<Announcements>{
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private final Configuration configuration;
	private AnnouncementsPopupUI announcementsPopupUI;
	private Announcements				 		  announcements;

	public PopupAnnouncements(Configuration configuration) {
		this.configuration = configuration;
	    this.gameAssetLoader =  configuration.get(GameAssetLoader.class);
	    this.screenInfo = configuration.get(ScreenInfo.class);
	}
	
	@Override
	public void refreshData(Announcements data) {
		this.announcements = data;
        if (announcementsPopupUI != null) {
        	announcementsPopupUI.setAnnouncements(announcements);
        }
	}
	
	@Override
	public void clearData() {
		this.announcements = null;
        if (announcementsPopupUI != null) {
        	announcementsPopupUI.setAnnouncements(null);
        }
	}

	public void show(Stage stage) {
		
        // The style and popup are built once; later calls skip this block.
        if (announcementsPopupUI == null) {
        	
            AnnouncementsPopupUIStyle popupStyle = new AnnouncementsPopupUIStyle();
            popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
            popupStyle.background = gameAssetLoader.getPopupBaseDrawable();
            popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            popupStyle.separatorPad = new PadValue(0f, 5f, 0f, 2f);
            popupStyle.titleSeparator = new Image(gameAssetLoader.lineSlim);
            popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
            popupStyle.closePad = new PadValue(0f, 5f, 0f, 0f);
            
           
            popupStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            popupStyle.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            popupStyle.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
            popupStyle.titleSelected = gameAssetLoader.getOutgameTab2Selected();
            popupStyle.titleUnSelected = gameAssetLoader.getOutgameTab2Unselected();

            // Stage width and height are read only here, so later shows keep the first layout even
            // if the stage size changes.
            announcementsPopupUI = new AnnouncementsPopupUI(stage.getWidth(), stage.getHeight(), popupStyle);
        }
        // Data is reapplied on every show, which rebuilds the title column and selects the first
        // entry again.
        announcementsPopupUI.setAnnouncements(announcements);
        announcementsPopupUI.show(stage, null);
        // The popup is centred after show using its current size; a 1000 wide popup on a 1280 wide
        // stage lands at x = 140.
        announcementsPopupUI.setPosition((stage.getWidth() - announcementsPopupUI.getWidth()) / 2f, (stage.getHeight() - announcementsPopupUI.getHeight()) / 2f);
    }


}
