/*
 * Builds a read-only exchange-rate table for a top-up tab from one TopupData snapshot. The table
 * has a fixed header row, then a scrollable list with one row per card value, one per SMS value
 * (only when there is no SMS-plus data) and one per in-app-purchase value, in that order. All
 * layout is built once in the constructor and kept in body. setContent only places that prepared
 * table into the container it is given.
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
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMS;
import game.client.api.data.topup.TopupSMSPlus;
import game.client.api.data.topup.TopupSMSValue;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.ITabContent;

import java.util.List;

public class RatePaymentGroup implements ITabContent {

    /**
     * Finished tab layout (header above the scroll pane), created in the constructor and handed to
     * whatever Table setContent receives.
     */
    private Table body;
    private GameAssetLoader gameAssetLoader;
    private CurrencyFormatter currencyFormatter;

    public RatePaymentGroup(GameAssetLoader gameAssetLoader, TopupData topupData) {
        this.gameAssetLoader = gameAssetLoader;
        // The formatter comes from the shared configuration rather than a parameter, so it must be
        // registered there before this group is built.
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        Label lbType;
        Label lbMenhGia1 ;
        Label lbVangQuyDoi;
        // Three styles: white 15 for the first amount column, yellow 15 for the second amount
        // column, and bold white 18 for the header text.
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = gameAssetLoader.sf15BitmapFont;
        labelStyle.fontColor = Color.WHITE;
        LabelStyle labelStyle1 = new LabelStyle();
        labelStyle1.font = gameAssetLoader.sf15BitmapFont;
        labelStyle1.fontColor = Color.YELLOW;
        LabelStyle labeStart = new LabelStyle();
        labeStart.font = gameAssetLoader.sf18BoldBitmapFont;
        labeStart.fontColor = Color.WHITE;
        Table header = new Table();
        // A nine-patch with 1-pixel borders lets the header art stretch to any width without
        // distorting its edges.
        header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 1, 1, 1, 1)));
        lbType = new Label("Loại", labeStart);
        lbType.setAlignment(Align.center);
        // Header widths 60, 140 and 170, with 4-wide dividers, are repeated in every data row so
        // the columns line up.
        header.add(lbType).expand().fill().width(60);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        lbMenhGia1 = new Label("Mệnh giá", labeStart);
        lbMenhGia1.setAlignment(Align.center);
        header.add(lbMenhGia1).expand().fill().width(140);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        lbVangQuyDoi = new Label("Vàng quy đổi", labeStart);
        lbVangQuyDoi.setAlignment(Align.center);
        header.add(lbVangQuyDoi).expand().fill().width(170);
        Table content = new Table();
        content.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());//popup_content
        // Anchors rows to the top, so a short list does not float in the middle of the scroll
        // area.
        content.top();
        TopupCard topupCard = topupData.getCard();
        TopupSMS topupSMS = topupData.getSms();
        TopupSMSPlus topupSMSPlus = topupData.getSmsPlus();
        TopupIAP topupIAP = topupData.getIap();
        Table trCon;
        // Each section is skipped when its object is null or its value list is null or empty. A
        // TopupData with nothing in it yields only the header and an empty list.
        if(topupCard != null) {
            List<TopupCardValue> topupCardValues = topupCard.getValues();
            if(topupCardValues != null && topupCardValues.size() > 0 ) {
                for (TopupCardValue topupCardValue : topupCardValues) {
                    trCon = new Table();
                    Label lb50000 = new Label(currencyFormatter.formatCurrency(topupCardValue.getCardAmount()), labelStyle);
                    Label lb500 = new Label(currencyFormatter.formatCurrency( topupCardValue.getGoldAmount()), labelStyle1);
                    lb50000.setAlignment(Align.center);
                    lb500.setAlignment(Align.center);

                    Table rateIcon = new Table();
                    // The first column shows a 58x35 lineContent image wrapped in its own Table,
                    // which keeps it centred inside the 60-wide cell.
                    rateIcon.add(new Image(gameAssetLoader.lineContent)).size(58, 35);

                    trCon.add(rateIcon).expand().fill().width(60);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lb50000).expand().fill().width(140);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lb500).expand().fill().width(170);
                    // Each row is 40 high and is followed by a 2-high lineSlim separator, so every
                    // value adds 42 to the content height. For example, 3 card values add 126.
                    content.add(trCon).height(40).expandX().fillX();
                    content.row();
                    content.add(new Image(gameAssetLoader.lineSlim)).expandX().fillX().height(2);
                    content.row();
                }
            }
        }
        // When SMS-plus data is present, this branch adds no rows, and the plain SMS list is not
        // shown even if topupSMS is set.
        if( (topupSMSPlus) != null) {
            topupSMSPlus.getTopupSmsPlusTelco();
        } else if(topupSMS != null) {
            List<TopupSMSValue> topupSMSValues = topupSMS.getValues();
            if(topupSMSValues != null && topupSMSValues.size() > 0 ) {
                Label lb50000; Label lb500;
                for (TopupSMSValue topupSMSValue : topupSMSValues) {
                    trCon = new Table();

                    // The middle column text is chosen from the shortcode's second character: '7'
                    // shows "15.000" and anything else shows "10.000". For example, a shortcode
                    // whose second character is '7' takes the first branch. The gold column is
                    // formatted from getGold in both cases.
                    if(topupSMSValue.getShortCode().charAt(1) == '7') {
                        lb50000= new Label("15.000", labelStyle);
                        lb500 = new Label(currencyFormatter.formatCurrency(topupSMSValue.getGold()), labelStyle1);

                    } else {
                        lb50000 = new Label("10.000", labelStyle);
                        lb500 = new Label(currencyFormatter.formatCurrency(topupSMSValue.getGold()), labelStyle1);
                    }
                    lb50000.setAlignment(Align.center);
                    lb500.setAlignment(Align.center);

                    Table rateIcon = new Table();
                    rateIcon.add(new Image(gameAssetLoader.lineContent)).size(58, 35);

                    trCon.add(rateIcon).expand().fill().width(60);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lb50000).expand().fill().width(140);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lb500).expand().fill().width(170);
                    content.add(trCon).height(40).expandX().fillX();
                    content.row();
                    content.add(new Image(gameAssetLoader.lineSlim)).expandX().fillX().height(2);
                    content.row();
                }
            }
        }
        // IAP rows are added after card and SMS rows whether or not SMS-plus data exists. The item
        // cost goes in the white column and the coin amount in the yellow one.
        if(topupIAP != null) {
            List<TopupIAPValue> topupIAPValues = topupIAP.getValues();
            if(topupIAPValues != null && topupIAPValues.size() > 0 ) {
                for (TopupIAPValue topupIAPValue : topupIAPValues) {
                    trCon = new Table();
                    Label lbIAPCost = new Label(this.currencyFormatter.formatCurrency(topupIAPValue.getItemCost()), labelStyle);
                    Label lbIAPAmount = new Label(this.currencyFormatter.formatCurrency( topupIAPValue.getCoinAmount()), labelStyle1);
                    lbIAPCost.setAlignment(Align.center);
                    lbIAPAmount.setAlignment(Align.center);

                    Table rateIcon = new Table();
                    rateIcon.add(new Image(gameAssetLoader.lineContent)).size(58, 35);

                    trCon.add(rateIcon).expand().fill().width(60);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lbIAPCost).expand().fill().width(140);
                    trCon.add(new Image(gameAssetLoader.lineContent)).expandY().fillY().width(2);
                    trCon.add(lbIAPAmount).expand().fill().width(170);
                    content.add(trCon).height(40).expandX().fillX();
                    content.row();
                    content.add(new Image(gameAssetLoader.lineSlim)).expandX().fillX().height(2);
                    content.row();
                }
            }
        }


        // Horizontal scrolling is disabled and vertical scrolling is kept, and the scroll bars
        // stay visible instead of fading out.
        ScrollPane scrollPane = new ScrollPane(content);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        body = new Table();
        body.top();
        // The header sits outside the scroll pane at a fixed height of 47, so it stays in place
        // while the rows scroll beneath it.
        body.add(header).height(47).expandX().fillX().top();
        body.row();
        body.add(scrollPane).expand().fill().top();
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public void setContent(Table content) {
        content.clear();
        content.add(body).expand().fill().top();
    }
}
