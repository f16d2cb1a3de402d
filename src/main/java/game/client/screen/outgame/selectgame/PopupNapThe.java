/*
 * Builds a card top-up popup with two text fields, one for the card code and one for the serial,
 * and a confirm button. showCreateTablePopup creates a new PopupGoTableUI on every call, gives it
 * a minimum width, lays it out at its preferred size, centres it and attaches it to the Stage
 * taken from Configuration. When the button is clicked, the popup sends both field texts and the
 * card type's int value through CommonCommandSender, shows the shared Loading indicator, clears
 * the fields and removes itself. No popup instance is kept between calls.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.CardType;

public class PopupNapThe {

	private final Configuration configuration;

	private final CommonCommandSender commandSender;

	private final GameAssetLoader gameAssetLoader;

	private final ScreenInfo screenInfo;

	public PopupNapThe(final Configuration configuration) {
		this.configuration = configuration;
		commandSender = configuration.get(CommonCommandSender.class);
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
	}

	public void hide() {
	}

	/**
	 * Every call builds a fresh popup from the shared out-game popup style, so no field text
	 * carries over from an earlier call.
	 */
	public void showCreateTablePopup(final String title, CardType cardType) {
		final BasePopup.PopupStyle style = gameAssetLoader.getOutGamePopupButtonStyle();
		final PopupGoTableUI popupGoTableUI = new PopupGoTableUI(title, cardType, style, gameAssetLoader,
				commandSender);
		popupGoTableUI.row();
		// The empty cell in a new row has a minimum width of 400, so the popup's preferred width
		// is never below 400 even when the form is narrower.
		popupGoTableUI.add().minWidth(400);
		final Stage stage = configuration.get(Stage.class);
		// The popup is laid out before its preferred size is read, so the width and height set
		// below take in all the rows and cells added so far.
		popupGoTableUI.layout();
		popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
		popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
		// Centres the popup on the stage: a 500-wide popup on a 1280-wide stage goes to x = 390.
		popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2f,
				(stage.getHeight() - popupGoTableUI.getHeight()) / 2f);
		// The popup is shown last, after its size and position are already final.
		popupGoTableUI.show(stage, null);
	}

	public static class PopupGoTableUI extends BasePopup {

		private final Label currencyLabel;

		final AdjustableTextField currencyTextField;

		final AdjustableTextField passwordTextField;

		private final TextButton okButton;

		private final GameAssetLoader gameAssetLoader;

		public PopupGoTableUI(final String title, CardType cardType, final BasePopup.PopupStyle style,
				final GameAssetLoader gameAssetLoader, CommonCommandSender sender) {
			super(title, style);
			this.gameAssetLoader = gameAssetLoader;

			// Change padding
			padBottom(style.background.getBottomHeight() - 33f);
			padRight(style.background.getRightWidth() - 9f);
			padTop(style.background.getTopHeight() - 5f);
			padLeft(style.background.getLeftWidth() - 9f);
			final Table table = new Table();
			final Label.LabelStyle labelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);

			// TOPUP Card INFO
			currencyLabel = new Label("Mã thẻ", labelStyle);
			currencyTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nhập mã thẻ: ",
					gameAssetLoader.getOutGameTextFieldStyle());
			final Label passwordLabel = new Label("Số Serial", labelStyle);
			passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nhập serial: ",
					gameAssetLoader.getOutGameTextFieldStyle());

			// Add component
			final float gapSeparation = 5f;
			// These defaults apply to every cell added afterwards, giving each cell 10 units of
			// space above and 5 below.
			table.defaults().padTop(gapSeparation * 2).padBottom(gapSeparation);
			// Each row pairs a left-aligned label with a field that takes up the rest of the row's
			// width.
			table.add(currencyLabel).padRight(15).left();
			table.add(currencyTextField).expandX().fillX();
			table.row();
			table.add(passwordLabel).padRight(15).left();
			table.add(passwordTextField).expandX().fillX();

			getContentTable().add(table).expand().fill().padLeft(5).padRight(5);

			// Button NAP THẺ
			okButton = Skinner.newTextButton("Nạp thẻ", gameAssetLoader.getOutGameTextButtonStyleOrange());

			okButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Both fields are read when the button is clicked, not when the popup is
					// built, and the card type chosen when the popup was created is sent as its
					// int value.
					sender.topupCard(currencyTextField.getText(), passwordTextField.getText(), cardType.getIntValue());
					// Shows the Loading indicator from the global configuration with the argument
					// 5.
					GameUtils.getConfiguration().get(Loading.class).showLoading(5);
					// The fields are emptied before the popup detaches itself.
					currencyTextField.setText("");
					passwordTextField.setText("");
					// Removes this popup from its parent directly, using the outer reference
					// because the listener is an anonymous class.
					PopupGoTableUI.this.remove();
				}
			});
			// The confirm button gets a minimum width of 126 and a fixed height of 51 in the
			// popup's button row.
			getButtonTable().add(okButton).minWidth(126).height(51);
		}
	}
}
