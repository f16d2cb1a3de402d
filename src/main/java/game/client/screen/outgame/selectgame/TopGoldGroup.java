/*
 * Builds a scrollable leaderboard of players ranked by gold. Each entry shows a rank badge, an
 * avatar with a display name, and a formatted gold amount. The constructor builds a fixed header
 * above a vertical-only scroll pane and places both directly in this table. setGoldBoardUsers
 * stores a new list and rebuilds every row from it. Only entries whose currency type is GOLD are
 * shown, in list order. The rank shown comes from each entry's own data, not from its position in
 * the list.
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

public class TopGoldGroup extends Table implements ITabContent {
	GameAssetLoader gameAssetLoader;
	private Table body, inner;
	/**
	 * Holds the list most recently passed in. Every rebuild reads from it.
	 */
	private GoldBoardUsers goldBoardUsers;
	private CurrencyFormatter currencyFormatter;

	public TopGoldGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
		// The currency formatter comes from the global configuration, not from the constructor
		// arguments.
		this.currencyFormatter = GameUtils.getConfiguration()
				.get(CurrencyFormatter.class);

		LabelStyle headerStyle = new LabelStyle();
		headerStyle.font = gameAssetLoader.sf18BoldBitmapFont;
		headerStyle.fontColor = Color.WHITE;
		inner = new Table();
		inner.top();
		ScrollPane scrollPane = new ScrollPane(inner);
		// Horizontal scrolling is disabled and vertical scrolling is allowed. The scroll bars stay
		// visible.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);
		body = new Table();
		body.top();
		Table header = new Table();
		// The header background is a nine-patch with 4-pixel borders on every side, so it
		// stretches without distorting its corners.
		header.setBackground(new NinePatchDrawable(new NinePatch(
				gameAssetLoader.bgHeader, 4, 4, 4, 4)));
		new Label("Loại", headerStyle).setAlignment(Align.center);

		Label lblTop = new Label("Top", headerStyle);
		lblTop.setAlignment(Align.center);
		// The header columns are 40, 4, 260, 4 and 70 wide. Each row uses the same 40, 260 and 70
		// widths with 2-pixel dividers, so the text columns line up with the header.
		header.add(lblTop).expand().fill().width(40);

		Image imgLineHeader = new Image(gameAssetLoader.lineHeader);
		header.add(imgLineHeader).expandY().fillY().width(4);
		Label lblName = new Label("Tên Đại gia", headerStyle);
		lblName.setAlignment(Align.center);
		header.add(lblName).expand().fill().width(260);
		Image imgLineHeader2 = new Image(gameAssetLoader.lineHeader);
		header.add(imgLineHeader2).expandY().fillY().width(4);

		Label lblValue = new Label("Vàng", headerStyle);
		lblValue.setAlignment(Align.center);
		header.add(lblValue).expand().fill().width(70);

		// The negative top padding pulls the header 5 pixels upward.
		body.add(header).expandX().fillX().height(47).padTop(-5);
		body.row();
		body.add(scrollPane).expand().fill().top();

		// Any existing children are cleared and the body becomes the only child, so this group
		// displays itself without setContent.
		clear();
		top();
		add(body).expand().fill().top();
	}

	/**
	 * The rows are rebuilt at once. Passing null leaves the list empty.
	 */
	public void setGoldBoardUsers(final GoldBoardUsers goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
		bindData2Table();
	}

	private void bindData2Table() {
		// Clearing first keeps repeated calls from stacking old rows under new ones.
		inner.clear();
		inner.top();
		if (goldBoardUsers != null) {
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = gameAssetLoader.sf15BitmapFont;
			labelStyle.fontColor = Color.WHITE;
			List<Table> tables = new ArrayList<Table>();
			tables.clear();
			for (GoldBoardUser goldBoardUser : goldBoardUsers.getGoldBoardUsers()) {
				// Entries of any other currency type are skipped without leaving a gap.
				if(goldBoardUser.getCurrencyType() == CurrencyType.GOLD) {
					Table tableItem = new Table();
					Table tableAvatar = new Table();
					LabelStyle valueStyle = new LabelStyle();
					valueStyle.font = gameAssetLoader.getButtonBitmapFont();
					valueStyle.fontColor = Color.YELLOW;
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

					tableItem.add(tableAvatar).expand().fill().width(40);
					Image imgLineContent1 = new Image(gameAssetLoader.lineHeader);
					tableItem.add(imgLineContent1).expandY().fillY().width(2);

					String szUser = goldBoardUser.getUsername();
					// The full name wins over the username whenever it is non-null and
					// non-empty.
					if(goldBoardUser.getFullName() != null && !goldBoardUser.getFullName().isEmpty()){
						szUser = goldBoardUser.getFullName();
					}

					Label lbInfo = new Label("", infoStyle);
					// The label gets the capitalised, width-limited name. The avatar gets the
					// unmodified name.
					packWidth(lbInfo, formatName(szUser));					
					avatar.setInfo(goldBoardUser.getAvatar(), szUser);
						
					lbInfo.setAlignment(Align.left);
					
					Table tblInfo = new Table();
					tblInfo.add(avatar).padLeft(5);
					tblInfo.add(lbInfo).padLeft(5).expand();

					// The gold amount is converted to a long before formatting.
					Label lbGold = new Label(currencyFormatter.formatCurrency(goldBoardUser.getGold().longValue()),
							valueStyle);
					lbGold.setAlignment(Align.center);
					Table tblGold = new Table();
					Image imXu = new Image(gameAssetLoader.goldIcon);
					tblGold.add(imXu).size(20, 20);
					tblGold.add(lbGold).padLeft(5);
					tableItem.add(tblInfo).expand().fill().width(260);
					Image imgLineContent2 = new Image(gameAssetLoader.lineHeader);
					tableItem.add(imgLineContent2).expandY().fillY().width(2);
					tableItem.add(tblGold).expand().fill().width(70);
					// Each entry adds a row 90 high plus a separator 2 high, so five GOLD entries
					// make the scroll content 460 high.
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
	 * Trims one character at a time and appends "..." until the label's preferred width is at most
	 * 130. A name that already fits is shown unchanged.
	 */
	private void packWidth(Label label, String str) {
		label.setText(str);
		while (label.getPrefWidth() > 130.f) {
			str = str.substring(0, str.length() - 1);
			label.setText(str + "...");
		}
	}

	/**
	 * Upper-cases only the first character, so "an" becomes "An". The input must be non-empty
	 * because charAt(0) is read.
	 */
	public static String formatName(String user) {
		return Character.toUpperCase(user.charAt(0)) + user.substring(1);
	}

	/**
	 * The body is already added in the constructor, so the root is left untouched.
	 */
	@Override
	public void setContent(Table root) {
	}
	
	

}
