/*
 * Keeps the latest Avatar it receives and shows it in a details popup that is built on first use.
 * The constructor pulls the asset loader, screen info and user info component from the
 * Configuration. refreshData stores the avatar and passes it on once the popup exists. show builds
 * the popup on its first call, applies any stored avatar, then displays and centres it on the
 * stage. UserDetailsPopupUI reads gameAssetLoader and userInfoComponent back from this object
 * while building its layout.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.UserInfoComponent;

public class IngameAvatarPopup implements DataRefresher<Avatar>{
	
	private Avatar avatar;
	private UserDetailsPopupUI userDetailsPopupUI;
	private final Configuration configuration;
	/**
	 * Package-visible so UserDetailsPopupUI can take fonts and drawables from it.
	 */
	final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	protected final UserInfoComponent userInfoComponent;
	
	public IngameAvatarPopup(Configuration theconfiguration) {
		configuration = theconfiguration;
		gameAssetLoader = theconfiguration.get(GameAssetLoader.class);
		screenInfo = theconfiguration.get(ScreenInfo.class);
		userInfoComponent = theconfiguration.get(UserInfoComponent.class);
	}
	

	@Override
	public void refreshData(Avatar avatar) {
		// The avatar is stored even before the popup exists, and the first show pushes it into a
		// newly built popup.
		this.avatar = avatar;
		if (userDetailsPopupUI != null){
			userDetailsPopupUI.setAvatar(this.avatar);
		}
	}
	
	/**
	 * Leaves both the stored avatar and the built popup untouched.
	 */
	@Override
	public void clearData() {
		
	}
	
	public void show(Stage stage){

		// The popup is built once and reused, so its size comes from the stage given on the first
		// call; a later stage of another size does not rebuild it.
		if (userDetailsPopupUI == null){
			UserDetailsPopupUIStyle style = new UserDetailsPopupUIStyle();
			style.titleFont = gameAssetLoader.titleBitmapFont;
			style.background = gameAssetLoader.getPopupBaseDrawable();
			style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			style.separatorPad = new PadValue(0, 5f, 0, 2f);
			style.close = gameAssetLoader.getPopupCloseIconDrawable();

			style.closePad = new PadValue(0, 5f, 0, 0);

			// content
			style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			style.announcementContentFont = gameAssetLoader.sf15BitmapFont;
			style.announcementTitleFont = gameAssetLoader.sf15BitmapFont;
			// title style

			style.titleSelected = gameAssetLoader.getOutgameTabSelected();
			style.titleSeparator = gameAssetLoader.getOutgameTab2Unselected();
			// Passing this lets the popup reach the asset loader and user info component while it
			// lays itself out.
			userDetailsPopupUI = new UserDetailsPopupUI(this,stage.getWidth(), stage.getHeight(), style);
			if (avatar != null){
				userDetailsPopupUI.setAvatar(avatar);
			}
		}
		
		userDetailsPopupUI.show(stage, null);
		// Centring runs after show, using the popup's current size; e.g. an 800-wide stage and a
		// 400-wide popup give x = 200.
		userDetailsPopupUI.setPosition( (stage.getWidth() - userDetailsPopupUI.getWidth())/2,(stage.getHeight() - userDetailsPopupUI.getHeight())/2);
		
	}

}
