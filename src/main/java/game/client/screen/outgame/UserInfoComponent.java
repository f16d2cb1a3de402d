/*
 * Builds and keeps libGDX scene2d tables that show the signed-in user's name, ID, gold and coin,
 * and pushes Token updates into them. As a DataRefresher<Token>, refreshData fans each new Token
 * out to every registered compact widget and to both detail panels, and clearData blanks them the
 * same way. The getters build widgets on first use with assets and a currency formatter from the
 * shared Configuration, and seed them with the DataGetter's current Token. The compact widget can
 * also show another player's Avatar instead of a Token.
 */
package game.client.screen.outgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataGetter;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupUserDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserInfoComponent implements DataRefresher<Token> {

	/**
	 * Supplies the asset loader, currency formatter and DataGetter for each widget built here.
	 */
	private final Configuration configuration;
	/**
	 * Each widget built by getUserInfoUI is appended here so refreshData and clearData reach it;
	 * nothing here removes entries.
	 */
	private final List<UserInfoUI> userInfoUIs;
	/**
	 * Built lazily by getUserDetailsInfoUI and null until then, which is why refreshData and
	 * clearData check it before use.
	 */
	private UserDetailsInfoUI userDetailsInfoUI;
	/**
	 * Built lazily by getAvatarPopupInfoUI; same null handling as the field above.
	 */
	private UserDetailsInfoUI userDetailsIngameInfoUI;
	UserInfoUI userInfoUI = null;

	public UserInfoComponent(Configuration configuration) {
		this.configuration = configuration;
		this.userInfoUIs = new ArrayList<UserInfoUI>();
	}

	@Override
	public void refreshData(Token token) {
		// Walks every registered compact widget first, then each detail panel that exists, giving
		// all of them the same Token.
		Iterator<UserInfoUI> iterator = userInfoUIs.iterator();
		while (iterator.hasNext()) {
			UserInfoUI s = iterator.next();
			s.setToken(token);
		}
		if (userDetailsInfoUI != null) {
			userDetailsInfoUI.setToken(token);
		}
		if (userDetailsIngameInfoUI != null) {
			userDetailsIngameInfoUI.setToken(token);
		}
	}

	@Override
	public void clearData() {
		// Passing null makes each setToken blank all of its labels rather than keep stale values.
		Iterator<UserInfoUI> iterator = userInfoUIs.iterator();
		while (iterator.hasNext()) {
			UserInfoUI ui = iterator.next();
			ui.setToken(null);
		}
		if (userDetailsInfoUI != null) {
			userDetailsInfoUI.setToken(null);
		}
		if (userDetailsIngameInfoUI != null) {
			userDetailsIngameInfoUI.setToken(null);
		}
	}

	/**
	 * Returns the userInfoUI field when it is set; otherwise builds a new widget, seeds it,
	 * registers it for refreshes and wires its click targets.
	 */
	public UserInfoUI getUserInfoUI(float width, float height) {
		UserInfoUI userInfoUI;
		if (this.userInfoUI != null) {
			userInfoUI = this.userInfoUI;
		} else {
			userInfoUI = new UserInfoUI(width, height,
					configuration.get(GameAssetLoader.class),
					configuration.get(CurrencyFormatter.class));
			// Seeding with the current Token shows data right away instead of waiting for the next
			// refreshData call.
			userInfoUI.setToken(configuration.get(DataGetter.class).getData(
					Token.class));
			userInfoUIs.add(userInfoUI);

			// The popup and Stage are looked up through GameUtils.getConfiguration() at click
			// time, not through the injected configuration; the gold and coin tables both open the
			// same PopupNapXu.
			userInfoUI.getCoinTable().addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameUtils.getConfiguration().get(PopupNapXu.class)
							.show(GameUtils.getConfiguration().get(Stage.class));
				}
			});
			userInfoUI.getGoldTable().addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameUtils.getConfiguration().get(PopupNapXu.class)
							.show(GameUtils.getConfiguration().get(Stage.class));
				}
			});
			// Tapping the name and ID block opens the user details popup.
			userInfoUI.getInfo().addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameUtils.getConfiguration().get(PopupUserDetails.class)
							.show(GameUtils.getConfiguration().get(Stage.class));
				}
			});
		}
		return userInfoUI;
	}

	public UserDetailsInfoUI getUserDetailsInfoUI(float width, float height) {
		if (userDetailsInfoUI == null) {
			userDetailsInfoUI = new UserDetailsInfoUI(width, height,
					configuration.get(GameAssetLoader.class),
					configuration.get(CurrencyFormatter.class));

			Token data = configuration.get(DataGetter.class).getData(
					Token.class);

			userDetailsInfoUI.setToken(data);
		}
		return userDetailsInfoUI;
	}

	/**
	 * Builds a fresh widget on every call, unseeded and not added to userInfoUIs, so refreshData
	 * never updates it; the caller must call setToken or setAvatar itself.
	 */
	public UserInfoUI getUserIngameDetailsInfoUI(float width, float height) {
		return new UserInfoUI(width, height,
				configuration.get(GameAssetLoader.class),
				configuration.get(CurrencyFormatter.class));
	}

	/**
	 * Same lazy build-and-seed pattern as getUserDetailsInfoUI, but it keeps its own separate
	 * panel, so both can be on screen at once.
	 */
	public UserDetailsInfoUI getAvatarPopupInfoUI(float width, float height) {
		if (userDetailsIngameInfoUI == null) {
			userDetailsIngameInfoUI = new UserDetailsInfoUI(width, height,
					configuration.get(GameAssetLoader.class),
					configuration.get(CurrencyFormatter.class));

			Token data = configuration.get(DataGetter.class).getData(
					Token.class);

			userDetailsIngameInfoUI.setToken(data);
		}
		return userDetailsIngameInfoUI;
	}

	public class UserInfoUI extends Table {
		private final Label usernameLabel;
		private final Label idLabel;
		private final Label goldLabel;
		private final Label coinLabel;

		private Table info, goldTable, coinTable;

		private final CurrencyFormatter currencyFormatter;

		public UserInfoUI(float width,
				float height, GameAssetLoader assets,
				CurrencyFormatter currencyFormatter) {
			super();

			this.currencyFormatter = currencyFormatter;

			// The ID, gold and coin labels share this font; only the username uses the button
			// font.
			BitmapFont bitmapFont = assets.sf18BoldBitmapFont;

			usernameLabel = new Label("", new LabelStyle(
					assets.getButtonBitmapFont(), Color.WHITE));
			usernameLabel.setEllipsis(true);
			idLabel = new Label("", new LabelStyle(assets.sf18BoldBitmapFont, Color.WHITE));
			idLabel.setEllipsis(true);

			goldLabel = new Label("", new LabelStyle(bitmapFont, Color.YELLOW));

			coinLabel = new Label("", new LabelStyle(bitmapFont, Color.WHITE));

			setWidth(width);
			setHeight(height);

			info = new Table();
			// The username and ID rows take the full widget width, so ellipsis trims long names to
			// fit instead of widening the table.
			info.add(usernameLabel).width(width).padTop(-3f);
			info.row();
			info.add(idLabel).width(width);
			add(info);

			goldTable = new Table();
			goldTable.setBackground(new TextureRegionDrawable(IngameAssets
					.instance().bgGold));
			goldTable.add(goldLabel).expandX().fillX().center().padLeft(60);
			// The gold block is fixed at 154 by 44, and the label's 60 left padding keeps the
			// amount clear of the block's left side.
			add(goldTable).size(154, 44);
			coinTable = new Table();
			coinTable.setBackground(new TextureRegionDrawable(assets.bgCoin));

			coinTable.add(new Image(assets.xuIcon)).padLeft(7);
			coinTable.add(coinLabel).expand().fill().padLeft(7).padTop(-3);

			setTouchable(Touchable.enabled);
		}

		public Table getInfo() {
			return info;
		}

		public Table getCoinTable() {
			return coinTable;
		}

		public Table getGoldTable() {
			return goldTable;
		}

		/**
		 * Null blanks all four labels. Visibility of the gold and coin tables is left alone, so a
		 * table hidden by setAvatar stays hidden here.
		 */
		public void setToken(Token token) {

			if (token == null) {
				this.usernameLabel.setText("");
				this.idLabel.setText("");
				this.goldLabel.setText("");
				this.coinLabel.setText("");
			} else {
				// The full name wins whenever it is non-null, even if empty; the username is used
				// only when the full name is null.
				usernameLabel.setText(token.getFullname() != null ? token
						.getFullname() : token.getUsername());
				idLabel.setText("ID: " + String.valueOf(token.getUserId()));
				goldLabel
						.setText(this.currencyFormatter.formatDecimal(token
								.getGold()));
				coinLabel
						.setText(this.currencyFormatter.formatDecimal(token
								.getCoin()));
			}
		}

		/**
		 * Shows another player's Avatar: the ID is always masked, and avatar.getMoney() must be
		 * non-null or the amount checks throw.
		 */
		public void setAvatar(Avatar avatar) {
			if (avatar == null) {
				this.usernameLabel.setText("");
				this.goldLabel.setText("");
				this.coinLabel.setText("");
				this.idLabel.setText("");
			} else {
				usernameLabel.setText(""
						+ (avatar.getFullname() != null ? avatar.getFullname()
								: avatar.getUsername()));
				idLabel.setText("ID: ----");
				// A null or zero balance hides the whole table. For example, gold 0 with coin 1500
				// hides goldTable, shows coinTable and formats 1500. A hidden table's label keeps
				// its previous text.
				if (avatar.getMoney().getGold() != null
						&& avatar.getMoney().getGold() != 0) {
					goldTable.setVisible(true);
					goldLabel.setText(this.currencyFormatter.formatDecimal(avatar.getMoney().getGold()));
				} else {
					goldTable.setVisible(false);
				}
				if (avatar.getMoney().getCoin() != null
						&& avatar.getMoney().getCoin() != 0) {
					coinTable.setVisible(true);
					
					coinLabel.setText(this.currencyFormatter.formatDecimal(avatar.getMoney().getCoin()));
				} else {
					coinTable.setVisible(false);
				}
			}
		}
	}

	public class UserDetailsInfoUI extends Table {
		private final Label usernameLabel;
		private final Label idLabel;
		private final Label mobileLabel;
		private final Label goldLabel;
		private final Label coinLabel;

		private Table goldTable;
		private Table coinTable;
		private final CurrencyFormatter currencyFormatter;
		private Token token;

		public UserDetailsInfoUI(float width,
				float height, GameAssetLoader assets,
				CurrencyFormatter currencyFormatter) {
			super();
			this.currencyFormatter = currencyFormatter;

			BitmapFont bitmapFont = assets.sf18BoldBitmapFont;

			usernameLabel = new Label("", new LabelStyle(bitmapFont,
					Color.WHITE));
			usernameLabel.setEllipsis(true);
			idLabel = new Label("", new LabelStyle(bitmapFont, Color.YELLOW));

			mobileLabel = new Label("", new LabelStyle(bitmapFont, Color.GRAY));

			goldLabel = new Label("", new LabelStyle(bitmapFont, Color.YELLOW));

			coinLabel = new Label("", new LabelStyle(bitmapFont, Color.WHITE));

			setWidth(width);
			setHeight(height);

			// Every cell added below gets 5 pixels of padding on each side unless it overrides it.
			defaults().pad(5f);

			add(usernameLabel).colspan(2).width(width).expand().fill();
			row();
			add(idLabel).colspan(2).width(width).expand().fill();
			row();
			add(mobileLabel).colspan(2).width(width).expand().fill()
					.padLeft(-1f);
			row();
			goldTable = new Table();
			goldTable.add(new Image(assets.goldIcon));
			goldTable.add(goldLabel).expand().fill().left().padLeft(5f);

			coinTable = new Table();
			coinTable.setBackground(new TextureRegionDrawable(assets.bgCoin));

			coinTable.add(new Image(assets.xuIcon)).padLeft(7);
			coinTable.add(coinLabel).expand().fill().padLeft(5).padTop(-2f);

			add(goldTable).expand().fill().padLeft(3f).colspan(2);
			row();
			add(coinTable).expand().fill().padLeft(3f).colspan(2);
			// Disabled touch lets this panel only display values and never take input.
			setTouchable(Touchable.disabled);
		}

		public Token getToken() {
			return token;
		}

		/**
		 * Keeps the Token so getToken returns what is shown. Null blanks all five labels.
		 */
		public void setToken(Token token) {
			this.token = token;
			if (token == null) {
				this.usernameLabel.setText("");
				this.goldLabel.setText("");
				this.coinLabel.setText("");
				this.idLabel.setText("");
				this.mobileLabel.setText("");
			} else {
				usernameLabel.setText("T\u00ean TK: "
						+ (token.getFullname() != null ? token.getFullname()
								: token.getUsername()));
				idLabel.setText("ID: " + token.getUserId());
				// A null mobile number shows a fixed fallback caption instead of the number.
				if (token.getMobile() != null) {
					mobileLabel.setText("SDT: " + token.getMobile());
				} else {
					mobileLabel.setText("SDT: ch\u01b0a c\u1eadp nh\u1eadt");
				}
				goldLabel
						.setText(this.currencyFormatter.formatDecimal(token
								.getGold()));
				coinLabel
						.setText(this.currencyFormatter.formatDecimal(token
								.getCoin()));
			}
		}
	}

}
