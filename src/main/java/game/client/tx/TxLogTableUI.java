/*
 * Popup listing tài xỉu history in a scrollable table under a fixed six-column header: round,
 * time, bet, result, refund and win/loss. The constructor builds the header once and puts an empty
 * inner table inside a vertically scrolling ScrollPane. setData stores and sorts the list, and
 * bindData2Table then rebuilds every row of inner from it. Fonts, images and the date formatter
 * come from the PopupLogTx passed in. A null or false result shows as Xỉu.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.CurrencyFormatter;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.ui.BasePopup;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class TxLogTableUI extends BasePopup {

	/**
	 * Assigning this field directly skips both the sort and the rebuild that setData performs.
	 */
	public List<TaiXiuLogInfo> taiXiuLogInfos;
	private Table inner;
	final PopupLogTx popupLogTx;
	private final TxLogTableUIStyle style;

	public TxLogTableUI(PopupLogTx popupLogTx, float width, float height, TxLogTableUIStyle topScorePopupUIStyle) {
		super("LỊCH SỬ TÀI XỈU", topScorePopupUIStyle);
		this.popupLogTx = popupLogTx;
		this.style = topScorePopupUIStyle;

		// Each pad is the background's border size less a fixed amount, which draws the content
		// closer to the popup edges than the border alone would.
		padBottom(topScorePopupUIStyle.background.getBottomHeight() - 33f);
		padRight(topScorePopupUIStyle.background.getRightWidth() - 9f);
		padTop(topScorePopupUIStyle.background.getTopHeight() - 10f);
		padLeft(topScorePopupUIStyle.background.getLeftWidth() - 9f);

		LabelStyle labelStyle0 = new LabelStyle();
		labelStyle0.font = popupLogTx.gameAssetLoader.sf18BoldBitmapFont;
		labelStyle0.fontColor = Color.WHITE;
		Table headTable = new Table();
		headTable.setBackground(
				new NinePatchDrawable(new NinePatch(popupLogTx.gameAssetLoader.bgHeader, 4, 4, 4, 4)));

		Label label00 = new Label("Lượt", labelStyle0);
		label00.setAlignment(Align.center);
		// The header column widths 25, 50, 60, 30, 60 and 40 are repeated in each body row in
		// bindData2Table, so change both places together.
		headTable.add(label00).expand().fill().width(25);
		headTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label label01 = new Label("Thời gian", labelStyle0);
		label01.setAlignment(Align.center);
		Label label02 = new Label("Cược", labelStyle0);
		label02.setAlignment(Align.center);
		headTable.add(label01).expand().fill().width(50);
		headTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		headTable.add(label02).expand().fill().width(60);
		headTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label label03 = new Label("Kết quả", labelStyle0);
		label03.setAlignment(Align.center);
		headTable.add(label03).expand().fill().width(30);
		headTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label label04 = new Label("Trả lại", labelStyle0);
		label04.setAlignment(Align.center);
		headTable.add(label04).expand().fill().width(60);
		headTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label label05 = new Label("Thắng/Thua", labelStyle0);
		label05.setAlignment(Align.center);
		headTable.add(label05).expand().fill().width(40);

		inner = new Table();
		inner.top();
		inner.setBackground(popupLogTx.gameAssetLoader.getPopupContentBackgroundDrawable());
		
		ScrollPane scrollPane = new ScrollPane(inner);
		// Only vertical scrolling is allowed, and the scroll bars stay visible instead of fading.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);

		getContentTable().top();
		getContentTable().add(headTable).expandX().fillX().height(47).padTop(3).top();
		getContentTable().row();
		// The negative top pad pulls the list up by 3 pixels so that it sits flush against the
		// 47-pixel header row.
		getContentTable().add(scrollPane).expand().fill().padTop(-3).top();
	}

	/**
	 * Sorts the given list in place by TaiXiuLogInfo's natural order, which reorders the caller's
	 * list; a null list leaves the table empty.
	 */
	public void setData(List<TaiXiuLogInfo> taiXiuLogInfos) {
		this.taiXiuLogInfos = taiXiuLogInfos;
		if (taiXiuLogInfos != null) {
			Collections.sort(taiXiuLogInfos);
		}
		bindData2Table();
	}

	private  void bindData2Table() {
		// Clearing first makes each call replace all rows instead of appending to them.
		inner.clear();
		inner.top();
		if (taiXiuLogInfos != null) {
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = popupLogTx.gameAssetLoader.sf15BitmapFont;
			labelStyle.fontColor = Color.WHITE;

			for (TaiXiuLogInfo taiXiuLogInfo : taiXiuLogInfos) {

				Table bodyTable = new Table();
				// getId() must not be null here, since toString is called on it.
				Label label0 = new Label(taiXiuLogInfo.getId().toString(), labelStyle);

				Label label1 = new Label(popupLogTx.configuration.get(CurrencyFormatter.class)
						.formatDateTime(new Date(taiXiuLogInfo.getDate())).toString(), labelStyle);
				// Builds one line for each non-null side and adds a newline only between two
				// lines: tai 1000 with xiu null gives "Tài: 1000", both set to 1000 and 500 give
				// "Tài: 1000\nXỉu: 500", and neither gives an empty cell. The refund and win/loss
				// cells follow the same pattern.
				String bet = "";
				if (taiXiuLogInfo.getTai() != null) {
					if (!bet.equalsIgnoreCase("")) {
						bet += "\n";
					}
					bet += "Tài: " + taiXiuLogInfo.getTai();
				}
				if (taiXiuLogInfo.getXiu() != null) {
					if (!bet.equalsIgnoreCase("")) {
						bet += "\n";
					}
					bet += "Xỉu: " + taiXiuLogInfo.getXiu();
				}

				Label label2 = new Label(bet, labelStyle);
				// The result is true for a Tài round.
				Label label3 = new Label(Boolean.TRUE.equals(taiXiuLogInfo.getResult())?"Tài":"Xỉu", labelStyle);
				String back = "";
				if (taiXiuLogInfo.getReturnTai() != null) {
					if (!back.equalsIgnoreCase("")) {
						back += "\n";
					}
					back += "Tài: " + taiXiuLogInfo.getReturnTai();
				}
				if (taiXiuLogInfo.getReturnXiu() != null) {
					if (!back.equalsIgnoreCase("")) {
						back += "\n";
					}
					back += "Xỉu: " + taiXiuLogInfo.getReturnXiu();
				}
				Label label4 = new Label(back, labelStyle);

				String win = "";
				if (taiXiuLogInfo.getWin() != null) {
					if (!win.equalsIgnoreCase("")) {
						win += "\n";
					}
					// Wins get a leading plus and losses a leading minus, so a win of 2000 shows
					// as "+2000" and a row with both set shows two lines.
					win += "+" + taiXiuLogInfo.getWin();
				}
				if (taiXiuLogInfo.getLose() != null) {
					if (!win.equalsIgnoreCase("")) {
						win += "\n";
					}
					win += "-" + taiXiuLogInfo.getLose();
				}
				Label label5 = new Label(win, labelStyle);

				label1.setAlignment(Align.center);
				
				
				bodyTable.add(label0).expand().fill().width(25);
				label0.setAlignment(Align.center);
				bodyTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				bodyTable.add(label1).expand().fill().width(50);
				label1.setAlignment(Align.center);
				bodyTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				bodyTable.add(label2).expand().fill().width(60);
				label2.setAlignment(Align.center);
				bodyTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				bodyTable.add(label3).expand().fill().width(30);
				label3.setAlignment(Align.center);
				bodyTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				
				bodyTable.add(label4).expand().fill().width(60);
				label4.setAlignment(Align.center);
				bodyTable.add(new Image(popupLogTx.gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				bodyTable.add(label5).expand().fill().width(40);
				label5.setAlignment(Align.center);

				// Each record adds a 48-pixel row and then a 2-pixel separator row, so n records
				// make 2n rows in inner.
				inner.add(bodyTable).height(48).expandX().fillX().top();
				inner.row();
				inner.add(new Image(popupLogTx.gameAssetLoader.lineContent)).expandX().fillX().height(2);
				inner.row();
			}
		}
	}

}
