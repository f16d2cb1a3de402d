/*
 * Shows the player's cash-out history as a fixed header over a vertically scrolling list of rows.
 * refreshData stores the new history and rebuilds every row through bindData2Table, and clearData
 * empties the rows. Entries with status 3 get no row. Status 2 shows as successful, with a button
 * that opens a popup of the card details. Any other status shows as waiting, with a button that
 * sends a cancel request by code. The constructor builds the header and scroll pane inside body,
 * then places body into this table through setContent.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.ITabContent;
import game.client.screen.UI;
import game.client.screen.outgame.selectgame.PopupViewCardInfo;

import java.util.Collections;
import java.util.Date;

/** Nhóm lịch sử cashout **/
public class LogCashOutGroup extends Table implements DataRefresher<CashOutHistorys>, ITabContent {
  /**
   * Last history passed to refreshData. It is null until then and after clearData, and while null
   * no rows are drawn.
   */
  private CashOutHistorys cashOutHistorys;
  GameAssetLoader gameAssetLoader;
  CurrencyFormatter currencyFormatter;

  private Table inner;
  private Table body;

  public LogCashOutGroup(GameAssetLoader gameAssetLoader) {
    this.gameAssetLoader = gameAssetLoader;
    this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
    LabelStyle lblS = new LabelStyle();
    lblS.font = gameAssetLoader.sf18BoldBitmapFont;
    lblS.fontColor = Color.WHITE;

    Table header = new Table();

    // The header background is a nine-patch with 8-pixel borders, so its corners keep their size
    // when the header stretches to full width.
    header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));

    Label c = new Label("Mã", lblS);
    c.setAlignment(Align.center);

    c = new Label("Loại", lblS);
    c.setAlignment(Align.center);
    // Each column label is followed by a 4-wide divider image. The 70-wide columns here line up
    // with the 70-wide name and status cells in each row, and the time column takes the remaining
    // width.
    header.add(c).expand().fill().width(70);
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

    c = new Label("Thời gian", lblS);
    c.setAlignment(Align.center);
    header.add(c).expand().fill();
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

    c = new Label("Tình trạng", lblS);
    c.setAlignment(Align.center);
    header.add(c).expand().fill().width(70);
    header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

    c = new Label("Thông tin", lblS);
    c.setAlignment(Align.center);

    header.add(c).expand().fill().width(100);

    inner = new Table();

    inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());

    inner.top();
    ScrollPane scrollPane = new ScrollPane(inner);
    // Horizontal scrolling is off and vertical scrolling is on, so a long list only scrolls up and
    // down. The scroll bars stay visible instead of fading.
    scrollPane.setScrollingDisabled(true, false);
    scrollPane.setFadeScrollBars(false);

    body = new Table();
    body.top();
    // The header is 47 high and stretched across the width, and the scroll pane in the next row
    // takes the rest of the height.
    body.add(header).height(47).expandX().fillX().top();
    body.row();
    body.add(scrollPane).expand().fill().top();
    // setContent clears the target table before adding body, so calling it again does not stack a
    // second copy.
    setContent(this);
  }

  private void bindData2Table() {
    // Clearing first makes each refresh a full rebuild; without it, rows from the previous data
    // would stay above the new ones.
    inner.clear();
    inner.top();

    if (cashOutHistorys != null) {
      // Sorts the list in place, in the order defined by the element type's own comparison, before
      // any rows are built.
      Collections.sort(cashOutHistorys.getCashOutHistories());
      LabelStyle labelStyle = new LabelStyle();
      labelStyle.font = gameAssetLoader.sf15BitmapFont;
      labelStyle.fontColor = Color.WHITE;

      LabelStyle moneLabelStyle = new LabelStyle();
      moneLabelStyle.font = gameAssetLoader.sf15BitmapFont;
      moneLabelStyle.fontColor = Color.YELLOW;

      for (final CashOutHistory history : cashOutHistorys.getCashOutHistories()) {
        // Only status 3 is filtered out. Among the rows that remain, 2 means success and every
        // other value means waiting.
        if (history.getStatus().intValue() != 3) {
          Table topupSlot = new Table();
          Label codeLbl = new Label(history.getCode(), labelStyle);
          Label cardType = new Label(history.getName(), labelStyle);

          // The timestamp is taken as epoch milliseconds when the Date is built, then formatted
          // for display.
          Label timeLbl = new Label(currencyFormatter.formatDateTime(new Date(history.getTimestamp().longValue())).toString(), labelStyle);
          Label info = new Label(history.getStatus().intValue() == 2 ? "Thành công" : "Đang chờ", moneLabelStyle);

          Button open = UI.createOrangeButton(gameAssetLoader, "Xem", 0f, 0f);
          Button delete = UI.createOrangeButton(gameAssetLoader, "Huỷ", 0f, 0f);

          open.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              // The listener reads the captured history when clicked, so the popup always shows
              // the entry this row was built from.
              PopupViewCardInfo popupViewCardInfo = new PopupViewCardInfo(GameClient.getConfiguration());
              popupViewCardInfo.showCreateTablePopup("THÔNG BÁO");
              // The message joins the card type's text and the card value formatted as a decimal.
              // The popup also receives the serial, the code and the card type.
              String info = "Thẻ " + CardType.fromInt(history.getCardType()).toString() + " trị giá "
                  + currencyFormatter.formatDecimal(history.getCardValue().intValue());
              popupViewCardInfo.setInfo(info,
                                        history.getCardSerial(),
                                        history.getCardCode(),
                                        CardType.fromInt(history.getCardType()));
            }
          });

          delete.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              // Sends the cancel request with this row's code. The list itself does not change
              // here; it changes only when refreshData is called again.
              GameUtils.getConfiguration().get(CommonCommandSender.class).cancelCashOut(history.getCode());
            }
          });

          codeLbl.setAlignment(Align.center);
          cardType.setAlignment(Align.center);
          info.setAlignment(Align.center);
          timeLbl.setAlignment(Align.center);

          topupSlot.add(cardType).expand().fill().width(70);
          topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
          topupSlot.add(timeLbl).expand().fill();
          topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
          topupSlot.add(info).expand().fill().width(70);
          topupSlot.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);

          // Only one of the two buttons is placed in a row: success rows get the view button, and
          // all others get the cancel button.
          if (history.getStatus().intValue() == 2) {
            topupSlot.add(open).expand().fill().width(120).height(48);
          } else {
            topupSlot.add(delete).expand().fill().width(120).height(48);
          }

          // Each entry is 55 high with 5 units of left padding and is followed by a 1-high
          // separator line, so every entry takes two rows of inner.
          inner.add(topupSlot).height(55).expandX().fillX().top().padLeft(5);
          inner.row();
          inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(1);
          inner.row();
        }
      }
    }
  }

  @Override
  public void refreshData(CashOutHistorys cashOutHistorys) {
    // Keeps the reference, not a copy, and rebuilds at once. A null argument leaves the list
    // empty.
    this.cashOutHistorys = cashOutHistorys;
    bindData2Table();
  }

  @Override
  public void clearData() {
    // Empties the rows only, so the header and scroll pane stay and new data can be drawn again.
    inner.clear();
    cashOutHistorys = null;
  }

  @Override
  public void setContent(Table table) {
    table.clear();
    table.add(body).expand().fill().top();
  }
}
