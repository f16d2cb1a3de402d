/*
 * Shows a full-screen gold top-up popup and keeps the top-up history that feeds it. As a
 * DataRefresher of Token, it stores the latest token and passes it on to the popup's GoldGroup
 * once the popup exists. Incoming history batches are merged into the TopupHistorys entry of the
 * shared DataStore, and the merged result is handed to the popup. The popup is built on the first
 * show() and reused after that. Whichever of hide, remove or doHide closes it, the isNap flag on
 * SelectGameState is set back to false.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.topup.GoldGroup;
import game.client.screen.outgame.topup.LogPaymentGroup;

public class PopupNapXu implements DataRefresher<Token> {

	final Configuration configuration;

	private TopupData topupData;

	private NapXuPopupUI napXuPopupUI;

	final GameAssetLoader gameAssetLoader;

	private Token token;

	private final ScreenInfo screenInfo;

	DataStore dataStore;

	public PopupNapXu(final Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		dataStore = configuration.get(DataStore.class);
		topupData = dataStore.getData(TopupData.class);
	}

	@Override
	public void refreshData(final Token token) {
		this.token = token;

		// Before the first show() the token is only stored; the popup's GoldGroup receives tokens
		// that arrive after the popup is built.
		if (napXuPopupUI != null) {
			napXuPopupUI.refreshData(token);
		}
	}

	@Override
	public void clearData() {
		if (napXuPopupUI != null) {

		}
	}

	/**
	 * A null batch passes null to the popup and leaves the stored history as it is. A non-null
	 * batch is appended to the stored history, or becomes the stored history if there is none yet,
	 * and the merged result is then stored and passed to the popup.
	 */
	public void setTopupHistories(TopupHistorys topupHistorys) {
		if (topupHistorys == null) {
			if (napXuPopupUI != null) {
				napXuPopupUI.setTopupHistories(null);
			}
		} else {
			// Append to the stored history, or store it if none yet
			TopupHistorys list = dataStore.getData(TopupHistorys.class);
			if (list != null) {
				// The entries are copied into the stored object's own list, which changes that
				// object in place: 3 stored entries plus a batch of 2 leave 5 in the store, and
				// the incoming object itself is not kept.
				list.getTopupHistories().addAll(topupHistorys.getTopupHistories());
			} else {
				list = topupHistorys;
			}
			// The history is written back in both branches, so after a non-null batch the store
			// always holds a history.
			dataStore.putData(TopupHistorys.class, list);
			if (napXuPopupUI != null) {
				napXuPopupUI.setTopupHistories(list);
			}
		}
	}

	public void show(final Stage stage) {
		// Init popup
		if (napXuPopupUI == null) {
			final NapXuPopupUIStyle style = new NapXuPopupUIStyle();
			style.titleFont = gameAssetLoader.titleBitmapFont;
			style.background = gameAssetLoader.getPopupNoButtonBaseDrawable();
			style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			style.separatorPad = new PadValue(0, 5, 0, 2);
			style.close = gameAssetLoader.getPopupCloseIconDrawable();
			style.closePad = new PadValue(0, 5, 0, 0);
			style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

			napXuPopupUI = new NapXuPopupUI(this, stage.getWidth(), stage.getHeight(), style);
		}
		// Show
		napXuPopupUI.show(stage, null);
		// The card info is refreshed on every show, not only when the popup is first built.
		napXuPopupUI.showCard();
		// The popup covers the whole stage and sits at the origin, unlike the centred popups.
		napXuPopupUI.setSize(stage.getWidth() , stage.getHeight());
		napXuPopupUI.setPosition(0, 0);
	}

	class NapXuPopupUI extends BasePopup {
		private final PopupNapXu popupNapXu;

		private final NapXuPopupUIStyle style;

		private LogPaymentGroup logPaymentGroup;

		private GoldGroup cardGroup;

		public NapXuPopupUI(final PopupNapXu friendPopup, final float width, final float height,
				final NapXuPopupUIStyle style) {
			super("NẠP VÀNG", style);

			this.popupNapXu = friendPopup;
			this.style = style;
			// Change padding
			padBottom(style.background.getBottomHeight() - 35f);
			padRight(style.background.getRightWidth() - 1f);
			padTop(style.background.getTopHeight() - 3f);
			padLeft(style.background.getLeftWidth() - 1f);

			// Build list container
			logPaymentGroup = new LogPaymentGroup(friendPopup.gameAssetLoader);
			cardGroup = new GoldGroup(friendPopup.configuration, friendPopup.gameAssetLoader);

			// The content table is backed by the shared background texture wrapped as a drawable,
			// under the GoldGroup that fills it.
			getContentTable().setBackground(
					new TextureRegionDrawable(new TextureRegion(friendPopup.gameAssetLoader.backgroundTexture)));
			getContentTable().add(cardGroup).expand().fill();
			// A popup built after some history has already arrived loads it from the DataStore
			// right away instead of waiting for the next setTopupHistories call.
			if (friendPopup.dataStore.getData(TopupHistorys.class) != null) {
				setTopupHistories(friendPopup.dataStore.getData(TopupHistorys.class));
			}
		}

		public void showCard() {
			cardGroup.showInfo();
		}

		public void setTopupHistories(TopupHistorys topupHistorys) {
			logPaymentGroup.setTopupHistories(topupHistorys);
		}

		public void refreshData(Token token) {
			cardGroup.refreshData(token);
		}

		@Override
		public void hide() {
			// The flag is cleared before the base class runs, and hide, remove and doHide each do
			// this, so the flag is cleared whichever of the three closes the popup.
			popupNapXu.configuration.get(SelectGameState.class).isNap = false;
			super.hide();
		}

		@Override
		public boolean remove() {
			popupNapXu.configuration.get(SelectGameState.class).isNap = false;
			return super.remove();
		}

		@Override
		public boolean doHide() {
			popupNapXu.configuration.get(SelectGameState.class).isNap = false;
			return super.doHide();
		}
	}

	static class NapXuPopupUIStyle extends BasePopup.PopupStyle {
		Drawable titleSelected, titleSeparator;

		BitmapFont announcementTitleFont;

		BitmapFont announcementContentFont;

		Drawable contentBackground;
	}
}
