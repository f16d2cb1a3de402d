/*
 * Shows the top-up history as a header row over a vertically scrolling list. Each row holds an
 * icon for the payment type, the time, the amount added and the resulting balance.
 * setTopupHistories and refreshData both store the data and rebuild every row through
 * bindData2Table, and clearData removes the rows. The constructor builds body with the header and
 * scroll pane but does not add it here; setContent must be called with a table to show it.
 */
package game.client.screen.outgame.topup;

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
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.TopupHistory;
import game.client.api.data.topup.TopupHistorys;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.ui.ITabContent;

import java.util.Collections;
import java.util.Date;

public class LogPaymentGroup extends Table implements DataRefresher<TopupHistorys>, ITabContent {
  /**
   * While this is null, bindData2Table draws no rows.
   */
  private TopupHistorys topupHistories;
  GameAssetLoader gameAssetLoader;

  private CurrencyFormatter currencyFormatter;

  private Table inner;
  private Table body;

  public LogPaymentGroup(GameAssetLoader gameAssetLoader) {
    this.gameAssetLoader = gameAssetLoader;
    this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
    LabelStyle lblS = new LabelStyle();
    lblS.font = gameAssetLoader.sf18BoldBitmapFont;
    lblS.fontColor = Color.WHITE;

    Table header = new Table();

    header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));

    Label c = new Label("Loại", lblS);

    // Header columns are 60, free, 100 and 70 wide, split by 4-wide dividers. Rows use the same
    // widths with 2-wide dividers, so cells line up under their headings.
    header.add(c).expand().fill().width(60);
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
    c.setAlignment(Align.center);

    c = new Label("Thời gian", lblS);
    c.setAlignment(Align.center);
    header.add(c).expand().fill();
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

    c = new Label("Vàng cộng", lblS);
    c.setAlignment(Align.center);
    header.add(c).expand().fill().width(100);
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

    c = new Label("Vàng", lblS);
    c.setAlignment(Align.center);
    header.add(c).expand().fill().width(70);

    inner = new Table();
    inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
    inner.top();
    ScrollPane scrollPane = new ScrollPane(inner);
    // Only vertical scrolling is allowed, and the scroll bars stay visible.
    scrollPane.setScrollingDisabled(true, false);
    scrollPane.setFadeScrollBars(false);

    body = new Table();
    body.top();
    body.add(header).height(47).expandX().fillX().top();
    body.row();
    body.add(scrollPane).expand().fill().top();
  }

  public void setTopupHistories(TopupHistorys topupHistories) {
    this.topupHistories = topupHistories;
    bindData2Table();
  }

  private void bindData2Table() {
    // Each bind starts from an empty inner table, so the rows always match the current data
    // exactly.
    inner.clear();
    inner.top();

    if (topupHistories != null) {
      // tạo label style phong thường
      LabelStyle labelStyle = new LabelStyle();
      labelStyle.font = gameAssetLoader.sf15BitmapFont;
      labelStyle.fontColor = Color.WHITE;

      // tạo label style vàng
      LabelStyle moneLabelStyle = new LabelStyle();
      moneLabelStyle.font = gameAssetLoader.sf15BitmapFont;
      moneLabelStyle.fontColor = Color.YELLOW;

      // Sorts the caller's list in place, by the element type's natural order, before building
      // rows.
      Collections.sort(topupHistories.getTopupHistories());

      for (final TopupHistory history : topupHistories.getTopupHistories()) {
        Table topupSlot = new Table();
        // The date value is read as epoch milliseconds for java.util.Date.
        Label timeLbl = new Label(currencyFormatter.formatDateTime(new Date(history.getDate().longValue())).toString(), labelStyle);
        Label type = new Label(history.getType().toString(), labelStyle);
        // The added amount is shown as a plus sign followed by the formatted number, in yellow.
        // The balance on the next line is formatted from a long value.
        Label value = new Label("+" + currencyFormatter.formatDecimal(history.getAmount().intValue()).toString(), moneLabelStyle);
        Label credit = new Label(currencyFormatter.formatDecimal(history.getBalance().longValue()).toString(), moneLabelStyle);
        Label info = new Label(history.getDesc().toString(), labelStyle);

        timeLbl.setAlignment(Align.center);
        type.setAlignment(Align.center);
        value.setAlignment(Align.center);
        credit.setAlignment(Align.center);
        info.setAlignment(Align.center);

        Table t = new Table();
        // Type 1 shows the sms image, type 2 the the image, and any other value the google image.
        // Each is sized 58 by 35.
        if (history.getType().intValue() == 1) {
          t.add(new Image(SelectGameAssets.instance().sms)).size(58, 35).expand().fill();
        } else if (history.getType().intValue() == 2) {
          t.add(new Image(SelectGameAssets.instance().the)).size(58, 35).expand().fill();
        } else {
          t.add(new Image(SelectGameAssets.instance().google)).size(58, 35).expand().fill();
        }

        topupSlot.add(t).expand().fill().width(60);
        topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
        topupSlot.add(timeLbl).expand().fill();
        topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
        timeLbl.setAlignment(Align.center);
        topupSlot.add(value).expand().fill().width(100);
        topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
        value.setAlignment(Align.center);
        topupSlot.add(credit).expand().fill().width(70);
        credit.setAlignment(Align.center);
        // Each entry is 45 high and is followed by a 1-high separator line, so every history item
        // takes two rows of inner.
        inner.add(topupSlot).height(45).expandX().fillX().top();
        inner.row();
        inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(1);
        inner.row();
      }
    }
  }

  @Override
  public void refreshData(TopupHistorys topupHistories) {
    // Does the same as setTopupHistories: it stores the reference and rebuilds every row at once.
    this.topupHistories = topupHistories;
    bindData2Table();
  }

  @Override
  public void clearData() {
    // Removes the rows from inner and keeps the header and scroll pane in body for a later refresh.
    inner.clear();
    inner.top();
    // Clearing the data as well as the rows means a later bind with no new data draws nothing.
    topupHistories = null;
  }

  @Override
  public void setContent(Table table) {
    // The target table is cleared before body is added, so repeated calls leave one copy.
    table.clear();
    table.add(body).expand().fill().top();
  }
}
