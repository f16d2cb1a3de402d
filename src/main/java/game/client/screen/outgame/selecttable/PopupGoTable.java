/*
 * Builds and shows a centred popup with two labelled text fields and one orange button. The popup
 * is created on the first request and reused afterwards. showCreateTablePopup builds the
 * PopupGoTableUI if needed, sizes it to its preferred size and centres it on the Stage from the
 * Configuration. hide detaches it but keeps the instance for the next show.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

public class PopupGoTable{
	private final Configuration configuration;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	/**
	 * Null until the first showCreateTablePopup call; after that, the same popup is reused, along
	 * with whatever was typed into its fields.
	 */
	private PopupGoTableUI popupGoTableUI;

	public PopupGoTable(Configuration configuration){
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
	}

	public void showCreateTablePopup() {
		if (popupGoTableUI == null) {
			BasePopup.PopupStyle style = gameAssetLoader.getOutGamePopupButtonStyle();
			popupGoTableUI = new PopupGoTableUI(style, gameAssetLoader);

			// The empty cell on a new row, with minWidth 400, keeps the popup at least 400 wide.
			// This block runs only once, so repeated shows don't stack extra rows.
			popupGoTableUI.row();
			popupGoTableUI.add().minWidth(400);
		}

		Stage stage = configuration.get(Stage.class);

		popupGoTableUI.layout();
		popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
		popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
		// Centres the popup: with a 1280x720 stage and a 500x300 popup, the origin is (390, 210).
		popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
		popupGoTableUI.show(stage, null);
	}

	/**
	 * Does nothing before the first show; the popup object stays cached.
	 */
	public void hide(){
		if (popupGoTableUI != null){
			popupGoTableUI.remove();
		}
	}

	public static class PopupGoTableUI extends BasePopup {
		private final TextField currencyTextField;
		private final TextField passwordTextField;
		private final TextButton okButton;
		private final GameAssetLoader gameAssetLoader;
		private final Label currencyLabel;

		public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
			super("ĐẾN BÀN", style);

			this.gameAssetLoader = gameAssetLoader;

			// Each inset is the background's own border size minus a fixed amount, so the content
			// sits closer to the edges than the border alone would place it. A bottom border of 50
			// gives a padding of 23.
			padBottom(style.background.getBottomHeight() - 27);
			padRight(style.background.getRightWidth() - 30);
			padTop(style.background.getTopHeight() - 15);
			padLeft(style.background.getLeftWidth() - 59);

			Table inputTable = new Table();

			Label.LabelStyle lbStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
			currencyLabel = new Label("Số bàn", lbStyle);
			currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());

			Label passwordLabel = new Label("Mật khẩu", lbStyle);
			passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());

			inputTable.defaults().padTop(10).padBottom(5);
			inputTable.add(currencyLabel).padRight(15).left();
			inputTable.add(currencyTextField).expandX().fillX();
			inputTable.row();
			inputTable.add(passwordLabel).padRight(15).left();
			inputTable.add(passwordTextField).expandX().fillX();

			getContentTable().add(inputTable).expand().fill().padLeft(5).padRight(5);

			okButton = Skinner.newTextButton("Đến bàn", gameAssetLoader.getOutGameTextButtonStyleOrange());

			getButtonTable().add(okButton).minWidth(100);
		}

	}
}
