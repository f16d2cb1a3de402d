/*
 * Displays one UserMessage in a popup, with the title in a bordered link-style label and the
 * content in a wrapping label below it. As a DataRefresher, it receives messages through
 * refreshData and clearData. These only reach the popup once showCreateTablePopup has built it;
 * data pushed earlier is dropped. The popup is built once, made 60 taller than its preferred
 * height and placed 30 above centre. setUserMessage resizes and repositions it whenever new
 * content arrives.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.UserMessage;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

public class PopupViewMessage implements DataRefresher<UserMessage>{
	private final Configuration configuration;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private PopupGoTableUI popupGoTableUI;

	public PopupViewMessage(Configuration configuration){
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
	}

	public void showCreateTablePopup() {
		if (popupGoTableUI == null) {
			BasePopup.PopupStyle style = gameAssetLoader.getOutGamePopupButtonStyle();
			popupGoTableUI = new PopupGoTableUI(style, gameAssetLoader);

			popupGoTableUI.row();
			// This empty row cell holds the popup to at least 400 wide.
			popupGoTableUI.add().minWidth(400);
		}

		Stage stage = configuration.get(Stage.class);

		popupGoTableUI.layout();
		popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
		popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 60);
		// Adding 60 inside the halving lifts the popup 30 above centre: a stage height of 720 and
		// a popup height of 400 give y = (720 - 400 + 60) / 2 = 190 instead of 160.
		popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight() + 60) / 2);
		popupGoTableUI.show(stage, null);
	}

	public void hide(){
		if (popupGoTableUI != null){
			popupGoTableUI.remove();
		}
	}

	@Override
	public void refreshData(UserMessage data) {
		if (popupGoTableUI != null)
			popupGoTableUI.setUserMessage(data);
	}

	@Override
	public void clearData() {
		// Passing null only clears the stored message; the labels keep their last text.
		if (popupGoTableUI != null)
			popupGoTableUI.setUserMessage(null);
	}

	public static class PopupGoTableUI extends BasePopup {
		private final TextButton okButton;
		private final Label passwordTextField;
		private final GameAssetLoader gameAssetLoader;
		/**
		 * Holds the last message given to setUserMessage; it is null after clearData.
		 */
		private UserMessage userMessage;
		private Label titleTextField;

		public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
			super("TIN NHẮN", style);

			this.gameAssetLoader = gameAssetLoader;

			padBottom(style.background.getBottomHeight() - 42);
			padRight(style.background.getRightWidth() - 8);
			padTop(style.background.getTopHeight() - 7);
			padLeft(style.background.getLeftWidth() - 8);

			Table inputTable = new Table();

			titleTextField = UI.createLabelLink(gameAssetLoader, "");
			// Touch is disabled so the link-styled title doesn't take clicks.
			titleTextField.setTouchable(Touchable.disabled);

			passwordTextField = UI.createLabel(gameAssetLoader, "");
			passwordTextField.setWrap(true);
			passwordTextField.setAlignment(Align.left);

			Table tableLink = new Table();
			// A nine-patch with 2-pixel fixed borders lets the link background stretch to the
			// title's length.
			tableLink.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().link, 2, 2, 2, 2)));
			tableLink.add(titleTextField);

			inputTable.top();
			inputTable.defaults().padTop(10).padBottom(10);
			inputTable.add(tableLink).expandX();
			inputTable.row();
			inputTable.add(passwordTextField).expand().fill().top().padLeft(10);

			getContentTable().add(inputTable).expand().fill().padLeft(5).padRight(5).top();

			okButton = Skinner.newTextButton("Đóng", gameAssetLoader.getOutGameTextButtonStyleOrange());
			okButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// remove() here is the popup's own method, which detaches it from the stage
					// just as PopupViewMessage.hide does.
					remove();
				}
			});
		}

		public void setUserMessage(UserMessage userMessage) {
			this.userMessage = userMessage;
			if (userMessage != null) {
				String senderFullname = userMessage.getSenderName();
				if (userMessage.getSenderFullname() != null)
					senderFullname = userMessage.getSenderFullname();

				if (senderFullname != null) {

				}

				titleTextField.setText(userMessage.getTitle());

				passwordTextField.setText(userMessage.getContent());

				// Fits the popup to the new content without the extra 60 added in
				// showCreateTablePopup. It then applies the same 30-above-centre offset.
				setSize(getPrefWidth(), getPrefHeight());
				setPosition((GameUtils.getConfiguration().get(Stage.class).getWidth() - getWidth()) / 2, (GameUtils.getConfiguration().get(Stage.class).getHeight() - getHeight() + 60) / 2);
			}
		}

	}
}
