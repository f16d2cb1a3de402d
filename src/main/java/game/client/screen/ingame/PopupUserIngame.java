/*
 * Shows a popup with a player's framed avatar, a details panel and win and lose counts, built once
 * and reused. Data arrives through refreshData, which keeps the latest Avatar and pushes it into
 * the popup if it already exists. show(stage) builds the popup on its first call from the asset
 * loader's fonts and drawables, applies any avatar received earlier, then opens, sizes and centres
 * it. Because the same popup instance is kept, later refreshes update the widgets already on
 * screen, and clearData leaves both the avatar and the popup untouched.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

public class PopupUserIngame implements DataRefresher<Avatar> {

	/**
	 * Latest avatar received; stays null until refreshData runs, and then the popup opens with
	 * empty win and lose labels.
	 */
	private Avatar avatar;
	/**
	 * Created on the first show and kept for the life of this object, so refreshData can update it
	 * in place.
	 */
	private UserDetailsPopupUI userDetailsPopupUI;
	private final Configuration configuration;
	final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	protected final UserInfoComponent userInfoComponent;

	/**
	 * The asset loader, screen info and user info component are looked up once here; the nested
	 * popup later reads the loader and userInfoComponent through this object, so they must be
	 * registered in the configuration before construction.
	 */
	public PopupUserIngame(Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = this.configuration.get(GameAssetLoader.class);
		screenInfo = this.configuration.get(ScreenInfo.class);
		userInfoComponent = this.configuration.get(UserInfoComponent.class);
	}

	@Override
	public void refreshData(Avatar o) {
		// The avatar is stored even before the popup exists; show() applies it when it builds the
		// popup.
		this.avatar = o;
		if (userDetailsPopupUI != null)
			userDetailsPopupUI.setAvatar(avatar);
	}

	@Override
	public void clearData() {
	}

	public void show(Stage stage) {
		// Only the first call builds the popup; every later call reuses it with whatever avatar
		// was last pushed into it.
		if (userDetailsPopupUI == null) {
			UserDetailsPopupUIStyle userDetailsPopupUIStyle = new UserDetailsPopupUIStyle();
			userDetailsPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;

			userDetailsPopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
			userDetailsPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			userDetailsPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);

			userDetailsPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			userDetailsPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);

			userDetailsPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();

			userDetailsPopupUIStyle.announcementContentFont = gameAssetLoader.sf15BitmapFont;
			userDetailsPopupUIStyle.announcementTitleFont = gameAssetLoader.sf15BitmapFont;

			userDetailsPopupUI = new UserDetailsPopupUI(this, stage.getWidth(), stage.getHeight(),
					userDetailsPopupUIStyle);
			if (avatar != null)
				userDetailsPopupUI.setAvatar(avatar);
		}

		userDetailsPopupUI.show(stage, null);

		// Size and position are set after show, from the preferred size plus 70 px of height. For
		// example, on an 800x480 stage with a 500x300 preferred size, the popup becomes 500x370
		// and is placed at (150, 55).
		userDetailsPopupUI.setSize(userDetailsPopupUI.getPrefWidth(), userDetailsPopupUI.getPrefHeight() + 70);
		userDetailsPopupUI.setPosition((stage.getWidth() - userDetailsPopupUI.getWidth()) / 2,
				(stage.getHeight() - userDetailsPopupUI.getHeight()) / 2);
	}

	/**
	 * Popup body with three rows: the avatar, details panel and button table side by side; a thin
	 * line image; then a row with the win and lose boxes.
	 */
	static class UserDetailsPopupUI extends BasePopup {

		private Table content;
		private final UserDetailsPopupUIStyle style;
		private UserInfoComponent.UserInfoUI userDetailsInfoUI;
		private FramedAvatar framedAvatar;
		private Table buttonTable;
		private Label win, lose;

		public UserDetailsPopupUI(final PopupUserIngame ingame, float w, float h,
				UserDetailsPopupUIStyle userDetailsPopupUIStyle) {
			super("THÔNG TIN CÁ NHÂN", userDetailsPopupUIStyle);

			this.style = userDetailsPopupUIStyle;
			// Padding comes from the background drawable's border sizes minus fixed offsets, so
			// the content sits inside the frame. For example, a bottom border of 40 gives a bottom
			// pad of 7.
			padBottom(style.background.getBottomHeight() - 33);
			padRight(style.background.getRightWidth() - 9);
			padTop(style.background.getTopHeight() - 5);
			padLeft(style.background.getLeftWidth() - 9);

			userDetailsInfoUI = ingame.userInfoComponent.getUserIngameDetailsInfoUI(150, 120);

			framedAvatar = UI.createFramedAvatarIn(ingame.gameAssetLoader);

			Table infoTable = new Table();
			infoTable.add(framedAvatar).left().padLeft(15).padTop(-15);
			infoTable.add(userDetailsInfoUI).expand().left().padLeft(20);
			buttonTable = new Table();
			infoTable.add(buttonTable).expand().right().padRight(10);

			Table statsTable = new Table();
			statsTable.defaults().space(10);

			Table winTable = new Table();
			winTable.defaults().space(10);
			winTable.setBackground(ingame.gameAssetLoader.getOutgameTabUnselected());
			Table loseTable = new Table();
			loseTable.defaults().space(10);
			loseTable.setBackground(ingame.gameAssetLoader.getOutgameTabUnselected());

			LabelStyle ts = new LabelStyle();
			ts.fontColor = Color.WHITE;
			ts.font = ingame.gameAssetLoader.sf18BoldBitmapFont;

			LabelStyle ts2 = new LabelStyle();
			ts2.fontColor = Color.YELLOW;
			ts2.font = ingame.gameAssetLoader.sf18BoldBitmapFont;

			Label winTitle = new Label("Thắng", ts);
			Label loseTitle = new Label("Thua", ts);
			win = new Label("", ts2);
			lose = new Label("", ts2);

			// The win box shows its title on the left and its value on the right; the lose box
			// mirrors this with its value on the left.
			winTable.add(winTitle).expand().left().padLeft(5);
			winTable.add(win).expand().right().padRight(5);
			loseTable.add(lose).expand().left().padLeft(5);
			loseTable.add(loseTitle).expand().right().padRight(5);

			// Both boxes have a fixed size of 180x46 and are pushed to opposite edges of the stats
			// row.
			statsTable.add(winTable).width(180f).height(46f).expand().left().padLeft(10);
			statsTable.add(loseTable).width(180f).height(46f).expand().right().padRight(10);

			getContentTable().add(infoTable).expand().fill().left().top();
			getContentTable().row();
			getContentTable().add(new Image(ingame.gameAssetLoader.lineSlim)).expandX().fillX().height(2f);
			getContentTable().row();
			getContentTable().add(statsTable).expand().fill().top();

		}

		/**
		 * Uses the username as the display name only when fullname is null, so an empty fullname
		 * is still used. A count is formatted with the CurrencyFormatter from the global
		 * configuration, and a null count shows "--".
		 */
		public void setAvatar(Avatar mineAvatar) {
			userDetailsInfoUI.setAvatar(mineAvatar);
			String fullname = mineAvatar.getFullname();
			String name = fullname == null ? mineAvatar.getUsername() : fullname;
			framedAvatar.setInfo(mineAvatar.getAvatar(), name);
			if (mineAvatar.getWinCount() != null)
				win.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class)
						.formatCurrency(mineAvatar.getWinCount().intValue()));
			else
				win.setText("--");
			if (mineAvatar.getLoseCount() != null)
				lose.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class)
						.formatCurrency(mineAvatar.getLoseCount().intValue()));
			else
				lose.setText("--");
		}

	}

	static class UserDetailsPopupUIStyle extends PopupStyle {
		BitmapFont announcementContentFont;
		BitmapFont announcementTitleFont;
		Drawable contentBackground;
		private Drawable titleSelected, titleSeparator;
	}

}
