/*
 * Builds a scrollable leaderboard of players ranked by coin, showing only entries whose currency
 * type is COIN. Each row holds a rank badge, an avatar with a display name, and a formatted amount
 * beside a coin icon. The constructor builds the header and the scroll pane inside a body table
 * but does not add that body to this group. setContent places the body into a caller-supplied root
 * instead. setGoldBoardUsers stores the list and rebuilds every row from it.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.data.topup.GoldBoardUser;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.ITabContent;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.List;

public class TopXuGroup extends Table implements ITabContent{
	/**
	 * Holds the list most recently passed in. Each rebuild starts over from it.
	 */
	private GoldBoardUsers goldBoardUsers;
	private Table body, inner;
	GameAssetLoader gameAssetLoader;
	CurrencyFormatter currencyFormatter;

	public TopXuGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
		// The formatter is taken from the global configuration.
		currencyFormatter = GameUtils.getConfiguration()
				.get(CurrencyFormatter.class);

		LabelStyle headerStyle = new LabelStyle();
		headerStyle.font = gameAssetLoader.sf18BoldBitmapFont;
		headerStyle.fontColor = Color.WHITE;
		inner = new Table();
		inner.top();
		ScrollPane scrollPane = new ScrollPane(inner);
		// Only vertical scrolling is allowed, and the scroll bars stay visible.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);
		Table header = new Table();
		header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 4, 4, 4, 4)));
		Label lblType = new Label("Loại", headerStyle);
		// The header columns are 20, 4, 10, 4, 200, 4 and 10 wide, giving four text columns with
		// three dividers.
		header.add(lblType).expand().fill().width(20);
		Image imgLineHeader = new Image(gameAssetLoader.lineHeader);
		header.add(imgLineHeader).expandY().fillY().width(4);
		lblType.setAlignment(Align.center);

		Label lblTop = new Label("Top", headerStyle);
		lblTop.setAlignment(Align.center);
		header.add(lblTop).expand().fill().width(10);
		Image imgLineHeader1 = new Image(gameAssetLoader.lineHeader);
		header.add(imgLineHeader1).expandY().fillY().width(4);
		Label lblName = new Label("Tên Đại gia", headerStyle);
		lblName.setAlignment(Align.center);
		header.add(lblName).expand().fill().width(200);
		Image imgLineHeader2 = new Image(gameAssetLoader.lineHeader);
		header.add(imgLineHeader2).expandY().fillY().width(4);

		Label lblValue = new Label("Xu", headerStyle);
		lblValue.setAlignment(Align.center);
		header.add(lblValue).expand().fill().width(10);
		
		body = new Table();
		// The negative top and left padding shift the header up by 45 and left by 142 within the
		// body.
		body.add(header).expandX().fillX().height(47).padTop(-45).padLeft(-142).top();
		body.row();
		// The body is shown only through setContent, which is the only place it is added to a
		// visible table.
		body.add(scrollPane).expand().fill().top();
	}
	
	/**
	 * The rows are rebuilt immediately. A null list leaves the board empty.
	 */
	public void setGoldBoardUsers(final GoldBoardUsers goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
		bindData2Table();
	}
	
	private void bindData2Table() {
		// Clearing first stops repeated calls from appending a second copy of the rows.
		inner.clear();
		inner.top();
		if (goldBoardUsers != null) {
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = gameAssetLoader.sf15BitmapFont;
			labelStyle.fontColor = Color.WHITE;
			List<Table> tables = new ArrayList<Table>();
			tables.clear();
			for (GoldBoardUser goldBoardUser : goldBoardUsers.getGoldBoardUsers()) {
				// Entries of any other currency type are skipped.
				if(goldBoardUser.getCurrencyType() == CurrencyType.COIN) {
					Table tableItem = new Table();
					Table tableAvatar = new Table();
					LabelStyle valueStyle = new LabelStyle();
					valueStyle.font = gameAssetLoader.getButtonBitmapFont();
					// The rank numbers and amounts use white text here.
					valueStyle.fontColor = Color.WHITE;
					LabelStyle infoStyle = new LabelStyle();
					infoStyle.font = gameAssetLoader.sf18BoldBitmapFont;
					infoStyle.fontColor = Color.WHITE;

					// Rank badge
					if (goldBoardUser.getRank() == 1) {
						Image imgTop1 = new Image(gameAssetLoader.top1);
						tableAvatar.add(imgTop1).size(32, 46).center();
					} else if (goldBoardUser.getRank() == 2) {
						Image imgTop2 = new Image(gameAssetLoader.top2);
						tableAvatar.add(imgTop2).size(32, 46).center();
					} else if (goldBoardUser.getRank() == 3) {
						Image imgTop3 = new Image(gameAssetLoader.top3);
						tableAvatar.add(imgTop3).size(32, 46).center();
					} else {

						Label labelTop = new Label(String.valueOf(goldBoardUser.getRank()), valueStyle);
						labelTop.setAlignment(Align.center);
						tableAvatar.add(labelTop).size(32, 46).center();
					}
					FramedAvatar avatar = UI.createFramedAvatar(gameAssetLoader);

					// The rank column here is 65 wide. The info and amount columns below are 260
					// and 70 wide.
					tableItem.add(tableAvatar).expand().fill().width(65);
					Image imgLineContent1 = new Image(gameAssetLoader.lineHeader);
					tableItem.add(imgLineContent1).expandY().fillY().width(2);

					String szUser = goldBoardUser.getUsername();
					// The full name wins over the username whenever it is non-null and
					// non-empty.
					if(goldBoardUser.getFullName() != null && !goldBoardUser.getFullName().isEmpty()){
						szUser = goldBoardUser.getFullName();
					}

					Label lbInfo = new Label("", infoStyle);
					// The label receives the capitalised, width-limited name, while the avatar
					// gets the raw name.
					packWidth(lbInfo, formatName(szUser));					
					lbInfo.setAlignment(Align.left);
					avatar.setInfo(goldBoardUser.getAvatar(), szUser);

					
					Table tblInfo = new Table();
					tblInfo.add(avatar).padLeft(5);
					tblInfo.add(lbInfo).padLeft(5).expand();

					// The amount is formatted from the entry's value converted to a long.
					Label lbGold = new Label(currencyFormatter.formatCurrency(goldBoardUser.getGold().longValue()),
							valueStyle);
					lbGold.setAlignment(Align.center);
					Table tblXu = new Table();
					// The coin icon is fixed at 20x20 to the left of the amount.
					Image imXu = new Image(gameAssetLoader.xuIcon);
					tblXu.add(imXu).size(20, 20);
					tblXu.add(lbGold).padLeft(5);
					
					tableItem.add(tblInfo).expand().fill().width(260);
					Image imgLineContent2 = new Image(gameAssetLoader.lineHeader);
					tableItem.add(imgLineContent2).expandY().fillY().width(2);
					tableItem.add(tblXu).expand().fill().width(70);

					// Each entry adds a row 90 high and a separator 2 high, so three COIN entries
					// make 276 of scroll content.
					inner.add(tableItem).height(90).expandX().fillX().top();
					inner.row();
					Image imgLineContent = new Image(gameAssetLoader.lineContent);
					inner.add(imgLineContent).expandX().fillX().height(2);
					inner.row();
				}


			}

		}
	}

	/**
	 * Shortens the text one character per pass and appends "..." until the preferred width is at
	 * most 130. Text already within 130 is left as is.
	 */
	private void packWidth(Label label, String str) {
		label.setText(str);
		while (label.getPrefWidth() > 130.f) {
			str = str.substring(0, str.length() - 1);
			label.setText(str + "...");
		}
	}

	/**
	 * Capitalises just the first character, so "minh" becomes "Minh". An empty string cannot be
	 * passed because charAt(0) is read.
	 */
	public static String formatName(String user) {
		return Character.toUpperCase(user.charAt(0)) + user.substring(1);
	}

	@Override
	public void setContent(Table root) {
		// Removes everything already in the root, so the board replaces whatever content that root
		// held before.
		root.clear();
		root.add(body).expand().fill().top();

	}

}
