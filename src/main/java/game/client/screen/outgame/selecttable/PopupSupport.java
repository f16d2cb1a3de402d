/*
 * Shows a support popup that offers a phone call to the server's hotline and a link-out image. The
 * popup is built on first use and reused afterwards. showCommentPopup lazily creates the inner
 * PopupGoTableUI, forces a minimum width of 450, sizes it to its preferred size and centres it on
 * the Stage; hide detaches it. The popup's buttons read ServerMetaData and other services from the
 * global configuration: the hotline once at construction, and the support link at click time.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.asset.GameAssetLoader;
import game.client.core.connector.ServerConfig;
import game.client.core.feature.PhoneCaller;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;

public class PopupSupport{
	private final Configuration configuration;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private PopupGoTableUI popupGoTableUI;

	public PopupSupport(Configuration configuration){
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
	}

	public void showCommentPopup() {
		// Built once. Since the hotline is read in the constructor, a hotline that appears in
		// ServerMetaData after this point doesn't add the call button.
		if (popupGoTableUI == null) {
			BasePopup.PopupStyle style = gameAssetLoader.getOutGamePopupButtonStyle();
			popupGoTableUI = new PopupGoTableUI(style, gameAssetLoader);

			popupGoTableUI.row();
			// This empty cell on its own row holds the popup to at least 450 wide.
			popupGoTableUI.add().minWidth(450);
		}

		Stage stage = configuration.get(Stage.class);

		popupGoTableUI.layout();
		popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
		popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
		// Centred on the stage: a 1280x720 stage and a 450x250 popup give (415, 235).
		popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
		popupGoTableUI.show(stage, null);
	}

	public void hide(){
		if (popupGoTableUI != null){
			popupGoTableUI.remove();
		}
	}

	public static class PopupGoTableUI extends BasePopup {
		private final GameAssetLoader gameAssetLoader;
		/**
		 * Stays empty when no ServerMetaData is stored. The call listener reads it at click time.
		 */
		String hotline = "";

		public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
			super("HỖ TRỢ", style);

			this.gameAssetLoader = gameAssetLoader;

			padBottom(style.background.getBottomHeight() - 33);
			padRight(style.background.getRightWidth() - 9);
			padTop(style.background.getTopHeight() - 5);
			padLeft(style.background.getLeftWidth() - 9);

			Label.LabelStyle inviteMessageLabelStyle = new Label.LabelStyle();
			inviteMessageLabelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
			inviteMessageLabelStyle.fontColor = Color.valueOf("#bbb4e1");

			Label title = new Label("Vui lòng chọn hình thức hỗ trợ: ", inviteMessageLabelStyle);
			title.setAlignment(Align.center);

			getContentTable().add(title).expand().fill().padTop(10).padBottom(15);

			// Only a stored ServerMetaData supplies the hotline. Its getter may still return null,
			// which the check before adding the call button covers.
			if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null)
				hotline = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline();

			Table tableCall = new Table();
			tableCall.setBackground(new TextureRegionDrawable(gameAssetLoader.goidien));
			tableCall.setTouchable(Touchable.enabled);
			tableCall.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					// PhoneCaller is looked up on every click; when none is registered, the click
					// does nothing.
					if (GameUtils.getConfiguration().get(PhoneCaller.class) != null){
						GameUtils.getConfiguration().get(PhoneCaller.class).call(hotline);
					}

				}
			});
			Image fb = new Image(gameAssetLoader.chat_facebook);
			fb.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					// Non-web devices open the support link from ServerMetaData; the web build
					// opens the ServerConfig.SUPPORT constant after Base64 decoding.
					if (GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
						Gdx.net.openURI(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink());
					} else {
						Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.SUPPORT));
					}
				}
			});
			// the call button is only shown when a hotline is configured
			int left = 0;
			if (hotline != null && !hotline.equalsIgnoreCase("")){
				getButtonTable().add(tableCall).left().width(138).height(46).padBottom(10);
				left = 20;
			}
			// The link image is always added. Its left padding is 20 only when the call button
			// sits before it, and 0 otherwise.
			getButtonTable().add(fb).width(138).height(46).right().padBottom(10).padLeft(left);

		}

	}
}
