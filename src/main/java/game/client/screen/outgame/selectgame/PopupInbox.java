/*
 * Holds the inbox message list and shows it in a popup that is built on the first show() and
 * reused after that. setUserMessages keeps the list in msgs and passes it on to the popup only if
 * the popup already exists, so a list set before the first show is applied when show() runs. Each
 * show() attaches the popup to the stage, sizes it to the stage width minus 200 by 350, reapplies
 * msgs and centres it. The inner FriendPopupUI puts the messages in a UserMessageGroup inside its
 * content table.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.data.topup.UserMessage;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

import java.util.List;

public class PopupInbox implements DataRefresher<Token> {

	private final Configuration configuration;

	private TopupData topupData;

	private FriendPopupUI friendPopupUI;

	final GameAssetLoader gameAssetLoader;

	private Token token;

	private final ScreenInfo screenInfo;

	private TopupHistorys topupHistorys;

	private DataStore dataStore;

	/**
	 * Latest message list, kept so that show() can apply it to a popup created later; it stays
	 * null until setUserMessages is called.
	 */
	private List<UserMessage> msgs;

	public PopupInbox(final Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		dataStore = configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);
	}

	@Override
	public void refreshData(final Token token) {
		// The token is only stored here and is not passed on to the popup.
		this.token = token;
	}

	@Override
	public void clearData() {
		if (friendPopupUI != null) {

		}
	}

	public void setUserMessages(List<UserMessage> msgs) {
		this.msgs = msgs;
		// Before the first show() there is no popup, so the list waits in msgs until show()
		// applies it.
		if (friendPopupUI != null) {
			friendPopupUI.setUserMessages(msgs);
		}
	}

	/**
	 * On the first call this builds the style from GameAssetLoader assets and creates the popup;
	 * later calls skip that block and reuse the same instance.
	 */
	public void show(final Stage stage) {
		// Init popup
		if (friendPopupUI == null) {
			final FriendPopupUIStyle style = new FriendPopupUIStyle();
			style.titleFont = gameAssetLoader.titleBitmapFont;
			style.background = gameAssetLoader.getPopupBaseDrawable();
			style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			style.separatorPad = new PadValue(0, 5, 0, 2);
			style.close = gameAssetLoader.getPopupCloseIconDrawable();
			style.closePad = new PadValue(0, 5, 0, 0);
			style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			style.announcementTitleFont = gameAssetLoader.sf18BoldBitmapFont;
			friendPopupUI = new FriendPopupUI(this, stage.getWidth(), stage.getHeight(), style);
		}
		// Show
		friendPopupUI.show(stage, null);

		// The size is set after show(stage, null), so it overrides whatever size the popup had
		// when it was attached; a 1280-wide stage gives a 1080 by 350 popup.
		friendPopupUI.setSize(stage.getWidth() - 200, 350);

		// The list is reapplied on every show, so the popup shows the latest msgs even if the list
		// was set while the popup was hidden.
		friendPopupUI.setUserMessages(msgs);

		// Centring uses the size set just above: on a 1280 by 720 stage the popup lands at x =
		// (1280 - 1080) / 2 = 100 and y = (720 - 350) / 2 = 185.
		friendPopupUI.setPosition((stage.getWidth() - friendPopupUI.getWidth()) / 2f,
				(stage.getHeight() - friendPopupUI.getHeight()) / 2f);
	}

	class FriendPopupUI extends BasePopup {
		private final PopupInbox popupInbox;

		private final FriendPopupUIStyle style;

		private UserMessageGroup userMessageGroup;

		public FriendPopupUI(final PopupInbox popupInbox, final float width, final float height,
				final FriendPopupUIStyle style) {
			super("HỘP THƯ", style);

			this.popupInbox = popupInbox;
			this.style = style;
			// Change padding
			padBottom(style.background.getBottomHeight() - 33f);
			padRight(style.background.getRightWidth() - 9f);
			padTop(style.background.getTopHeight() - 5f);
			padLeft(style.background.getLeftWidth() - 9f);

			// Build list container
			userMessageGroup = new UserMessageGroup(popupInbox.gameAssetLoader);

			// The message group expands and fills the whole content cell, with 5 units of space
			// above it.
			getContentTable().add(userMessageGroup).expand().fill().padTop(5);
		}

		public void setUserMessages(List<UserMessage> list) {
			userMessageGroup.setData(list);
		}

	}

	/**
	 * Adds to the base popup style the fonts and content background that show() fills in before it
	 * builds FriendPopupUI.
	 */
	static class FriendPopupUIStyle extends BasePopup.PopupStyle {
		Drawable tabSelected, titleSelected, titleSeparator, tabUnSelected;

		BitmapFont announcementTitleFont;

		BitmapFont announcementContentFont;

		Drawable contentBackground;
	}
}
