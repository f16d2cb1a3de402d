/*
 * Shows a leaderboard as a vertically scrolling list, with one row per user in a GameBoardUsers.
 * The constructor nests a background table inside a ScrollPane inside the body. setGoldBoardUsers
 * stores the data and rebuilds every row from scratch, so a null value leaves the list empty. Each
 * row holds the rank, the avatar with the name, the level and the wins, separated by thin vertical
 * lines, with a horizontal divider under it.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUser;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.FramedAvatar;
import game.client.screen.UI;

import java.util.ArrayList;

public class TopScoreGroup extends Table {

	GameAssetLoader gameAssetLoader;
	private Table inner;
	private Table body;
	private GameBoardUsers goldBoardUsers;
	private CurrencyFormatter currencyFormatter;

	public TopScoreGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;

		Label.LabelStyle lbStyle = new Label.LabelStyle();
		lbStyle.font = gameAssetLoader.sf18BoldBitmapFont;
		lbStyle.fontColor = Color.WHITE;
		currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
		inner = new Table();
		inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
		inner.top();
		ScrollPane scrollPane = new ScrollPane(inner);
		// Horizontal scrolling is off and vertical scrolling stays on, with the scroll bars kept
		// visible.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);

		body = new Table();
		body.top();
		body.add(scrollPane).expand().fill().top();
		super.add(body).expand().fill().top();
	}

	public void setGoldBoardUsers(GameBoardUsers goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
		bindData2Table();
	}

	private void bindData2Table() {
		// Clearing first means each call replaces the previous rows instead of appending to them.
		inner.clear();
		inner.top();

		if (goldBoardUsers != null) {
			Label.LabelStyle lbStyle = new Label.LabelStyle();
			lbStyle.font = gameAssetLoader.sf15BitmapFont;
			lbStyle.fontColor = Color.WHITE;

			new ArrayList<>().clear();

			for (GoldBoardUser gb: this.goldBoardUsers.getUsers()) {
				Table row = new Table();
				Table layout_stt = new Table();
				Label.LabelStyle style = new Label.LabelStyle();
				style.font = gameAssetLoader.getButtonBitmapFont();
				style.fontColor = Color.WHITE;

				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
				labelStyle.fontColor = Color.WHITE;

				// Ranks 1 to 3 get the top1, top2 and top3 images. Any other rank, including 0 or
				// a negative one, is printed as a number in the same 32x46 box.
				if (gb.getRank() == 1){
					layout_stt.add(new Image(gameAssetLoader.top1)).size(32, 46).center();
				}else if (gb.getRank() == 2){
					layout_stt.add(new Image(gameAssetLoader.top2)).size(32, 46).center();
				}else if (gb.getRank() == 3){
					layout_stt.add(new Image(gameAssetLoader.top3)).size(32, 46).center();
				}else{
					Label called = new Label(String.valueOf(gb.getRank()), style);
					called.setAlignment(Align.center);

					layout_stt.add(called).size(32, 46).center(); //Số Thứ Tự
				}
				FramedAvatar tableAvatar = UI.createFramedAvatar(gameAssetLoader);

				row.add(layout_stt).expand().fill().width(70);
				row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);

				// The full name is preferred when present. The avatar gets the raw name, while the
				// label gets it with a capitalised first letter.
				String name = gb.getUsername();
				if (gb.getFullName() != null) {
					name = gb.getFullName();
				}

				Label called2 = new Label(formatName(name), labelStyle);
				called2.setAlignment(Align.left);


				tableAvatar.setInfo(gb.getAvatar(), name);

				Table layout_mem_avatar = new Table();
				layout_mem_avatar.add(tableAvatar);
				layout_mem_avatar.add(called2).padLeft(5).expand();

				Label called3 = new Label(currencyFormatter.formatCurrency(gb.getLevel()), style);
				called3.setAlignment(Align.center);

				Label called4 = new Label(currencyFormatter.formatCurrency(gb.getWin()), style);
				called4.setAlignment(Align.center);


				// Column widths of 70, 275, 70 and 70, plus three 2-pixel separators, give a row
				// 491 wide.
				row.add(layout_mem_avatar).expand().fill().width(275);
				row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				row.add(called3).expand().fill().width(70);
				row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				row.add(called4).expand().fill().width(70);

				// Each user takes 92 in height: the 90-high row plus its 2-high divider.
				int rowHeight = 90;
				inner.add(row).height(rowHeight).expandX().fillX().top();
				inner.row();
				inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
				inner.row();
			}
		}
	}

	/**
	 * Uppercases only the first character and keeps the rest: "nam" becomes "Nam", "aBC" becomes
	 * "ABC", and an empty string comes back unchanged. The argument must be non-null.
	 */
	public static String formatName(String string1) {
		if (string1.isEmpty()) {
			return string1;
		}
		char c[] = string1.toCharArray();
		c[0] = Character.toUpperCase(c[0]);
		string1 = new String(c);
		return string1;
	}

}
