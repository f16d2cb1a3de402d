/*
 * Builds the top-up tab shown in the out-game screen, which turns the TopupData held in the
 * DataStore into a strip of channel tabs and one body area for scratch cards, SMS, SMS Plus or
 * in-app purchases. The constructor builds the header, fills the body with the first channel that
 * has values, then lays the header and body into this table through setContent. Each show method
 * clears the shared body table and refills it, so switching tabs never rebuilds the outer layout.
 * Clicks end in CommonCommandSender calls, an SMSSender window, a popup or an IAPPurchaser flow,
 * and refreshData only rewrites the gold label.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMS;
import game.client.api.data.topup.TopupSMSPlus;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSMSValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.SMSSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.ITabContent;
import game.client.core.ui.PadValue;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.outgame.selecttable.PopupViewMessage;
import game.client.screen.outgame.selectgame.PopupNapThe;

import java.util.List;

public class GoldGroup extends Table implements ITabContent {
    /**
     * Card type sent with a card top-up; createNapTheGroup sets it to its argument and each option
     * in showChoice overwrites it.
     */
    CardType cardTypeChoice;
    /**
     * Label on the card-type picker; its text is kept in step with cardTypeChoice by
     * createNapTheGroup and the showChoice listeners.
     */
    Label cardTypeImage;
    //Popup
    Dialog choiceDialog;
    /**
     * Created inside createSwitchTableButton, which the constructor calls, so refreshData can use
     * it once construction has finished.
     */
    private Label goldLabel;
    private CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
    CommonCommandSender commandSender;
    Token token;
    private TopupData topupData;
    Configuration configuration;
    private PopupNapThe nap;
    GameAssetLoader gameAssetLoader;

    /**
     * Holds the content of whichever channel is selected; every show method clears it before
     * adding new rows.
     */
    private Table body;
    /**
     * Tab strip built once in the constructor and re-added by setContent.
     */
    private Table header;

    public GoldGroup(Configuration configuration, GameAssetLoader gameAssetLoader) {
        this.commandSender = configuration.get(CommonCommandSender.class);
        DataStore dataStore = configuration.get(DataStore.class);
        this.token = dataStore.getData(Token.class);
        this.topupData = dataStore.getData(TopupData.class);
        this.configuration = configuration;
        this.nap = new PopupNapThe(configuration);
        this.gameAssetLoader = gameAssetLoader;
        body = new Table();
        header = new Table();
        // The header must exist before setContent runs, because setContent places it in the first
        // row; it spans the full stage width at a height of 56.
        header.add(createSwitchTableButton()).size(configuration.get(Stage.class).getWidth(), 56f);

        TopupCard topupCard = topupData.getCard();
        TopupSMS topupSMS = topupData.getSms();
        TopupSMSPlus topupSMSPlus = topupData.getSmsPlus();
        TopupIAP topupIAP = topupData.getIap();

        // The first channel with values is shown, in this order: card, SMS, SMS Plus, IAP. SMS and
        // SMS Plus both go through showSMS, which picks between them again. If every channel is
        // empty, the body stays empty.
        if (topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {
            showCard();
        } else if (topupSMS != null && topupSMS.getValues() != null && topupSMS.getValues().size() > 0) {
            showSMS();
        } else if (topupSMSPlus != null && topupSMSPlus.getTopupSmsPlusTelco() != null && topupSMSPlus.getTopupSmsPlusTelco().size() > 0) {
            showSMS();
        } else if (topupIAP != null && topupIAP.getValues() != null && topupIAP.getValues().size() > 0) {
            showIAP();
        }

        // Lays this table out itself, with the header on top, the body below it and an optional
        // tip last.
        setContent(this);
    }

    /**
     * Falls back to IAP whenever the card list is null or empty, even when the IAP list is empty
     * too, in which case the scroll pane holds an empty table.
     */
    public void showInfo() {
        TopupCard topupCard = topupData.getCard();

        if (topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {
            showCard();
        } else {
            showIAP();
        }
    }

    /**
     * Each tab is only added to the strip when its channel has values, and the gold readout is
     * always added last. The three listeners swap the selected and unselected backgrounds, then
     * call the matching show method.
     */
    private Table createSwitchTableButton() {
        final Table table = new Table();
        table.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().bg_tab));

        goldLabel = new Label("", new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.YELLOW));

        final Table t = new Table();
        t.setBackground(gameAssetLoader.getOutgameTabUnselected());
        t.add(goldLabel).expandX().fillX().center();
        // Reads gold from the Token in the DataStore at build time; later changes reach the label
        // only through refreshData.
        goldLabel.setText("Vàng hiện có: " + configuration.get(CurrencyFormatter.class).formatDecimal(configuration.get(DataStore.class).getData(Token.class).getGold()));


        final Table napThe = new Table();
        napThe.setBackground(gameAssetLoader.getOutgameTabSelected());

        final Table topupGroup = new Table();
        topupGroup.setBackground(gameAssetLoader.getOutgameTabUnselected());

        final Table sms = new Table();
        sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
        // The right pad is reduced by 16 so the image placed after the label can sit closer to the
        // tab edge; the padRight of -5 on that image pushes it further out.
        napThe.pad(gameAssetLoader.getOutgameTabSelected().getTopHeight(),
                gameAssetLoader.getOutgameTabSelected().getLeftWidth(),
                gameAssetLoader.getOutgameTabSelected().getBottomHeight(),
                gameAssetLoader.getOutgameTabSelected().getRightWidth() - 16f);
        napThe.add(UI.createLabelHeader(gameAssetLoader, "Thẻ Cào"));
        napThe.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5f);

        napThe.setTouchable(Touchable.enabled);
        napThe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                napThe.setBackground(gameAssetLoader.getOutgameTabSelected());
                topupGroup.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showCard();
            }
        });

        topupGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                topupGroup.setBackground(gameAssetLoader.getOutgameTabSelected());
                napThe.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showIAP();
            }
        });

        sms.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                topupGroup.setBackground(gameAssetLoader.getOutgameTabUnselected());
                napThe.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabSelected());
                showSMS();
            }
        });

        topupGroup.add(UI.createLabelHeader(gameAssetLoader, "In App Purchase"));
        topupGroup.setTouchable(Touchable.enabled);

        TopupCard topupCard = topupData.getCard();
        final TopupIAP topupIAP = topupData.getIap();
        final TopupSMS topupSMS = topupData.getSms();
        final TopupSMSPlus topupSMSPlus = topupData.getSmsPlus();

        // The order of these adds sets the tab order: card, then IAP, then SMS. Only the first
        // added tab has no left pad, so when the card tab is missing, the IAP tab starts with a 20
        // pad.
        if (topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {
            table.add(napThe).size(200f, 48f);
        }

        if (topupIAP != null && topupIAP.getValues() != null && topupIAP.getValues().size() > 0) {
            table.add(topupGroup).size(200f, 48f).padLeft(20f);
        }

        sms.add(UI.createLabelHeader(gameAssetLoader, "SMS"));
        sms.setTouchable(Touchable.enabled);

        // The same SMS tab is used for plain SMS and SMS Plus, and at most one of these two
        // branches adds it.
        if (topupSMS != null && topupSMS.getValues() != null && topupSMS.getValues().size() > 0) {
            table.add(sms).size(200f, 48f).padLeft(20f);
        } else if (topupSMSPlus != null && topupSMSPlus.getTopupSmsPlusTelco() != null && topupSMSPlus.getTopupSmsPlusTelco().size() > 0) {
            table.add(sms).size(200f, 48f).padLeft(20f);
        }
        table.add(t).size(250f, 44f).padLeft(20f);


        return table;
    }

    /**
     * Lays out three columns: the rate list, a thin divider and the card form, which starts on
     * VIETTEL. With no card values the body is left empty, and the form, and with it choiceDialog,
     * is not created.
     */
    public void showCard() {
        body.clear();
        body.defaults().top();
        TopupCard topupCard = topupData.getCard();

        if (topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {
            body.add(createRateGroup()).expandY().fillY().top().right().padLeft(10).padTop(10);
            body.add(new Image(gameAssetLoader.lineSlim)).size(9, 280).padLeft(30).padTop(30);
            body.add(createNapTheGroup(CardType.VIETTEL)).expandX().fillX().top().left().padTop(10);
        }
    }

    /**
     * Wraps the IAP tiles in a scroll pane so a long list scrolls within the body.
     */
    public void showIAP() {
        body.clear();
        body.defaults().pad(5f);
        body.add(new ScrollPane(createIAPGroup())).expand().fill();
    }

    /**
     * SMS Plus wins only when it has telco groups and the configured SMSSender exists and reports
     * hasSMSPlus. Otherwise plain SMS is used if it has values. If neither applies the body stays
     * empty, even though the tab was clicked.
     */
    public void showSMS() {
        body.clear();
        body.defaults().pad(5f);

        final TopupSMSPlus topupSMSPlus = topupData.getSmsPlus();
        final TopupSMS topupSMS = topupData.getSms();

        if (topupSMSPlus != null && topupSMSPlus.getTopupSmsPlusTelco() != null && topupSMSPlus.getTopupSmsPlusTelco().size() > 0
                && configuration.get(SMSSender.class) != null && configuration.get(SMSSender.class).hasSMSPlus()) {
            body.add(new ScrollPane(createSMSPlusGroup())).expand().fill();
        } else if (topupSMS != null && topupSMS.getValues() != null && topupSMS.getValues().size() > 0) {
            body.add(new ScrollPane(createSMSGroup())).expand().fill();
        }
    }

    /**
     * Builds one tile per usable short code. A click sends commandCode, a space and the username
     * to that value's short code: through the SMSSender window if the device can send SMS, as a
     * toast if it cannot, and as a popup with typing instructions when no SMSSender is configured.
     */
    private Table createSMSGroup() {
        final Table table = new Table();
        table.defaults().space(30f);
        final TopupSMS topupSMS = topupData.getSms();
        if (topupSMS != null && topupSMS.getValues() != null && topupSMS.getValues().size() > 0) {
            for (final TopupSMSValue value : topupSMS.getValues()) {
                String shortCodeLabel = value.getShortCode();
                int price = 0;
                final String commandCode = topupSMS.getCommandCode();
                SMSIconGroup smsGroup = null;
                // Price comes from the second character of the short code: '6' gives 10000 and '7'
                // gives 15000. Any other character leaves smsGroup null, and the value is skipped.
                // A short code under two characters throws here.
                if (shortCodeLabel.charAt(1) == '6') {
                    price = 10000;
                    smsGroup = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                }
                if (shortCodeLabel.charAt(1) == '7') {
                    price = 15000;
                    smsGroup = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                }
                // Skipping here also skips the listener, so unknown short codes produce no tile at
                // all.
                if (smsGroup == null) {
                    continue;
                }
                // The tile shows the price worked out above next to the value's gold amount; for a
                // short code whose second character is '7' that is 15000.
                smsGroup.setText(price, value.getGold(), "1");
                table.add(smsGroup).size(129, 164);
                smsGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SMSSender smsSender = configuration.get(SMSSender.class);
                        // Built when the tile is clicked rather than when it is created, so the
                        // username is read from the Token at that moment.
                        String content = commandCode + " " + token.getUsername();

                        if (smsSender != null) {
                            if (smsSender.hasSMSFeature()) {
                                smsSender.showSMSWindow(content, value.getShortCode());
                            } else {
                                configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2f);
                            }
                        } else {
                            PopupViewMessage vienPopup = new PopupViewMessage(configuration);
                            UserMessage userMessage = new UserMessage();
                            userMessage.setTitle("GỬI SMS");
                            userMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + content + "\n" + "GỬI TỚI " + value.getShortCode());
                            vienPopup.showCreateTablePopup();
                            vienPopup.refreshData(userMessage);
                        }
                    }
                });
            }
        }
        return table;
    }

    /**
     * The device operator picks a CardType by a case-insensitive name match. For example "Viettel"
     * becomes VIETTEL, and any other name leaves cardType null, so no tile is added. Every tile
     * uses the same shared short code, with each value's own command.
     */
    private Table createSMSPlusGroup() {
        final Table table = new Table();
        table.defaults().space(30f);
        final TopupSMSPlus topupSMSPlus = topupData.getSmsPlus();
        String operator = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getOperator();
        CardType cardType = null;
        if ("viettel".equalsIgnoreCase(operator)) {
            cardType = CardType.VIETTEL;
        } else if ("mobifone".equalsIgnoreCase(operator)) {
            cardType = CardType.MOBILEPHONE;
        } else if ("vinaphone".equalsIgnoreCase(operator)) {
            cardType = CardType.VINAPHONE;
        }

        if (topupSMSPlus != null && topupSMSPlus.getTopupSmsPlusTelco() != null && topupSMSPlus.getTopupSmsPlusTelco().size() > 0) {
            // All SMS Plus values share this one short code; only the command differs per tile.
            final String shortCode = topupSMSPlus.getShortCode();

            List<TopupSmsPlusTelco> telcoss = topupSMSPlus.getTopupSmsPlusTelco();
            for (TopupSmsPlusTelco telco : telcoss) {
                // only the values of the telco group that contains the device's operator are shown
                List<TopupSMSPlusValue> topupSMSPlusValues = null;
                if (telco.getTelcos() != null && cardType != null) {
                    // The value list is taken from the first telco id that matches. If several
                    // groups contain the operator, every matching group adds its tiles to the same
                    // table.
                    for (int operatorId : telco.getTelcos()) {
                        if (operatorId == cardType.getIntValue()) {
                            topupSMSPlusValues = telco.getValues();
                            break;
                        }
                    }
                }

                if (topupSMSPlusValues != null && topupSMSPlusValues.size() > 0) {
                    for (TopupSMSPlusValue value : topupSMSPlusValues) {
                        final String command = value.getCommand();
                        SMSIconGroup smsGroup = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                        // SMS Plus tiles show the value's own price and xu amount, unlike plain
                        // SMS, where the price comes from the short code.
                        smsGroup.setText(value.getValue(), value.getXu(), "1");
                        table.add(smsGroup).size(129, 164);
                        smsGroup.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                SMSSender smsSender = configuration.get(SMSSender.class);
                                String content = command + " " + token.getUsername();
                                if (smsSender != null) {
                                    if (smsSender.hasSMSFeature()) {
                                        smsSender.showSMSWindow(content, shortCode);
                                    } else {
                                        configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2f);
                                    }
                                } else {
                                    PopupViewMessage vienPopup = new PopupViewMessage(configuration);
                                    UserMessage userMessage = new UserMessage();
                                    userMessage.setTitle("GỬI SMS");
                                    userMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + content + "\n" + "GỬI TỚI " + shortCode);
                                    vienPopup.showCreateTablePopup();
                                    vienPopup.refreshData(userMessage);
                                }
                            }
                        });
                    }
                }
            }
        }
        return table;
    }

    /**
     * Builds a fixed header row over a scrolling list with one row per card value: the card
     * amount, an optional bonus badge, then the gold received, with a thin line after each row.
     */
    private Table createRateGroup() {
        Table table = new Table();

        final Table header = new Table();

        header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));

        header.add(UI.createLabelHeader(gameAssetLoader, "Mệnh giá")).expand().fill().width(100f);

        final Table cost = new Table();
        cost.add(UI.createLabelHeader(gameAssetLoader, "Nhận được"));
        cost.add(new Image(gameAssetLoader.goldIcon)).padLeft(5f);
        header.add(cost).expand().fill().width(220f);

        final Table content = new Table();
        content.top();


        // The header stays outside the scroll pane, so only the value rows scroll under it.
        table.add(header).expandX().fillX().height(47).top();
        final ScrollPane scroll = new ScrollPane(content);

        table.row();
        table.add(scroll).expand().fill().top();


        Label.LabelStyle numberStyle = new Label.LabelStyle();
        numberStyle.font = gameAssetLoader.sf15BitmapFont;
        numberStyle.fontColor = Color.WHITE;

        Label.LabelStyle yellowNumberStyle = new Label.LabelStyle();
        yellowNumberStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        yellowNumberStyle.fontColor = Color.YELLOW;

        TopupCard topupCard = topupData.getCard();
        if (topupCard != null) {
            List<TopupCardValue> topupCardValues = topupCard.getValues();
            if (topupCardValues != null && topupCardValues.size() > 0) {
                for (TopupCardValue value : topupCardValues) {
                    Table rowTable = new Table();
                    Label label1 = new Label(currencyFormatter.formatDecimal(value.getCardAmount()), numberStyle);

                    Label label2 = new Label(currencyFormatter.formatDecimal(value.getGoldAmount()), yellowNumberStyle);

                    label1.setAlignment(8);
                    label2.setAlignment(8);
                    rowTable.add(label1).expand().fill().width(120f).padLeft(20f);

                    final Table subTable = new Table();
                    final Table khuyenmai = new Table();
                    khuyenmai.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().khuyen_mai));
                    // gold received as a percentage of the card amount; anything above 100 is shown as a bonus
                    int percent = value.getGoldAmount() * 100 / value.getCardAmount();
                    if (percent > 100) {
                        khuyenmai.add(UI.createLabel(gameAssetLoader, "+" + (percent - 100) + "%"));
                        rowTable.add(khuyenmai).width(46).expand();
                        subTable.add(label2).expand().left();
                        rowTable.add(subTable).expand().fill().width(120f).center().padLeft(0f);
                    } else {
                        // The empty 46-wide cell keeps the gold column lined up with the rows that
                        // do show a badge.
                        rowTable.add().width(46).expand();
                        subTable.add(label2).expand().left();
                        rowTable.add(subTable).expand().fill().width(120f).center().padLeft(0f);
                    }

                    // Each row is 26.5 high and is followed by a 2-high separator image, so every
                    // value adds two rows to the content table.
                    content.add(rowTable).height(26.5f).expandX().fillX().top();
                    content.row();
                    content.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2f);
                    content.row();
                }
            }
        }
        return table;
    }

    /**
     * Builds the card form: a type picker, a code field, a serial field and a submit button. It
     * also resets cardTypeChoice to the argument and creates a new choiceDialog, so calling it
     * again replaces the earlier picker state.
     */
    private Table createNapTheGroup(CardType cardType) {
        Table table = new Table();
        this.cardTypeChoice = cardType;
        final TextField.TextFieldStyle textStyle = gameAssetLoader.outGameTextFieldStyle;
        // Both fields are given the same style object, so a font color change made by either
        // listener affects both fields.
        final TextField.TextFieldStyle textStyle2 = gameAssetLoader.outGameTextFieldStyle;

        Table choicebtn = new Table();
        choicebtn.setTouchable(Touchable.enabled);
        choicebtn.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        // The text is set from cardType below; a card type other than the three listed leaves it
        // empty.
        cardTypeImage = UI.createLabelTitle(gameAssetLoader, "");

        if (cardType == CardType.VIETTEL) {
            cardTypeImage.setText("Viettel");
        } else if (cardType == CardType.VINAPHONE) {
            cardTypeImage.setText("Vinaphone");
        } else if (cardType == CardType.MOBILEPHONE) {
            cardTypeImage.setText("Mobifone");
        }

        choicebtn.add(cardTypeImage).expand().left().padLeft(5f);
        choicebtn.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5f);
        choicebtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showChoice();
            }
        });

        BasePopup.PopupStyle style = new BasePopup.PopupStyle();
        style.titleFont = gameAssetLoader.titleBitmapFont;
        style.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 8, 8, 8, 8));
        style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        style.separatorPad = new PadValue(0, 5, 0, 2);
        style.close = gameAssetLoader.getPopupCloseIconDrawable();
        style.closePad = new PadValue(0, 5, 0, 0);

        // Only the shell is built here; showChoice clears and refills its tables on every open.
        choiceDialog = new BasePopup("CHỌN LOẠI THẺ", style);


        final TextField cardid = new AdjustableTextField(configuration, "Mã thẻ", "Mã thẻ", textStyle);
        // Works as a placeholder: focus clears the text when it still equals the hint, and losing
        // focus with empty text puts the hint back and turns the font gray.
        cardid.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    textStyle.fontColor = Color.WHITE;
                    if (cardid.getText().equalsIgnoreCase("Mã thẻ")) {
                        cardid.setText("");
                    }
                } else {
                    if (cardid.getText().equalsIgnoreCase("")) {
                        textStyle.fontColor = Color.GRAY;
                        cardid.setText("Mã thẻ");
                    } else {
                        textStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        final TextField serial = new AdjustableTextField(configuration, "Số serial", "Số serial", textStyle2);
        // Same placeholder handling as the code field, but it changes the color through textStyle,
        // which is the same object as textStyle2.
        serial.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    textStyle.fontColor = Color.WHITE;
                    if (serial.getText().equalsIgnoreCase("Số serial")) {
                        serial.setText("");
                    }
                } else {
                    if (serial.getText().equalsIgnoreCase("")) {
                        textStyle.fontColor = Color.GRAY;
                        serial.setText("Số serial");
                    } else {
                        textStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });


        table.add(choicebtn).size(250f, 50f);
        table.row();
        table.add(cardid).size(250f, 50f).padTop(5f);
        table.row();
        table.add(serial).size(250f, 50f).padTop(5f);
        table.row();
        Button napthe = Skinner.newTextButton("Nạp thẻ", gameAssetLoader.getOutGameTextButtonStyleOrange());
        napthe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends whatever text the two fields hold together with the int value of the
                // current cardTypeChoice, so a choice made in the dialog after the form was built
                // takes effect here.
                commandSender.topupCard(cardid.getText(), serial.getText(), cardTypeChoice.getIntValue());
            }
        });
        table.add(napthe).height(50).width(124).padTop(10);

        return table;
    }

    /**
     * Clears all three dialog tables before adding new rows, so opening the picker again does not
     * stack duplicate options. Each option sets cardTypeChoice and the picker label to the same
     * carrier, then removes the dialog.
     */
    public void showChoice() {
        choiceDialog.getTitleTable().clear();
        choiceDialog.getContentTable().clear();
        choiceDialog.getButtonTable().clear();
        Table tab = new Table();
        tab.defaults().space(10);

        Label label1 = UI.createLabel(gameAssetLoader, "Viettel");
        label1.setAlignment(Align.center);
        final Table v = new Table();
        v.add(label1);
        // Labels are made untouchable so that clicks fall through to the wrapping table, which
        // holds the listener.
        label1.setTouchable(Touchable.disabled);
        v.setTouchable(Touchable.enabled);
        // The row heights and the negative top pad differ per option; they only change spacing,
        // not which option a click selects.
        tab.add(v).expand().fill().height(35).padTop(-20);

        tab.row();
        tab.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2f);
        tab.row();
        Label label2 = UI.createLabel(gameAssetLoader, "Mobifone");
        label2.setAlignment(Align.center);
        final Table m = new Table();
        m.add(label2);
        label2.setTouchable(Touchable.disabled);
        m.setTouchable(Touchable.enabled);
        tab.add(m).expand().fill().height(30);
        tab.row();
        tab.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2f);
        tab.row();
        Label label3 = UI.createLabel(gameAssetLoader, "Vinaphone");
        label3.setAlignment(Align.center);
        final Table vi = new Table();
        vi.add(label3);
        label3.setTouchable(Touchable.disabled);
        vi.setTouchable(Touchable.enabled);
        tab.add(vi).expand().fill().height(25);


        m.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.MOBILEPHONE;
                cardTypeImage.setText("Mobifone");
                choiceDialog.remove();
            }
        });
        vi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VINAPHONE;
                cardTypeImage.setText("Vinaphone");
                choiceDialog.remove();
            }
        });
        v.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VIETTEL;
                cardTypeImage.setText("Viettel");
                choiceDialog.remove();
            }
        });


        choiceDialog.getContentTable().add(tab).padBottom(20);
        // The dialog is packed before show and then resized to 50 wider and 60 taller than its
        // preferred size, so the border has room around the rows.
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        choiceDialog.setWidth(choiceDialog.getPrefWidth() + 50);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 60);
        choiceDialog.toFront();
    }

    /**
     * Unlike the other builders, this one does not check for an empty list; an empty list just
     * gives an empty table. Each tile shows the item cost in VND and the coin amount.
     */
    private Table createIAPGroup() {
        Table iap = new Table();
        iap.defaults().space(30f);
        final TopupIAP topupIAP = topupData.getIap();
        if (topupIAP != null && topupIAP.getValues() != null) {
            for (final TopupIAPValue value : topupIAP.getValues()) {
                IAPIconGroup itemGroup = new IAPIconGroup(value.getItem(), SelectGameAssets.instance().smss, gameAssetLoader.getButtonBitmapFont());
                itemGroup.setCost(value.getItemCost(), "VND");
                itemGroup.setCoin(value.getCoinAmount(), "VÀNG");

                iap.add(itemGroup).size(129, 164);

                itemGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // When no IAPPurchaser is configured, a click does nothing.
                        final IAPPurchaser purchaser = configuration.get(IAPPurchaser.class);
                        if (purchaser != null) {
                            try {
                                // A loading indicator is shown before the purchase starts; the
                                // callback hides it when purchase data arrives.
                                configuration.get(Loading.class).showLoading(5);
                                purchaser.purchaseItem(value.getItem(), "", new IAPPurchaser.PurcharseDataCallBack() {
                                    @Override
                                    public void getData(String purHaseData, String purchaseSignature) {
                                        configuration.get(Loading.class).hideLoading();
                                        // On Android the purchase data and signature both go to
                                        // googleCharge. On other device types only the signature
                                        // goes to appleCharge, and a success toast is shown right
                                        // away.
                                        if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
                                            commandSender.googleCharge(purHaseData, purchaseSignature, 1);
                                        } else {
                                            commandSender.appleCharge(purchaseSignature);
                                            configuration.get(Toast.class).showToast("Giao dịch của bạn đã thành công.", 2f);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                configuration.get(Toast.class).showToast("Có lỗi xảy ra. Vui lòng thử lại.", 2f);
                            }
                        }
                    }
                });
            }
        }
        return iap;
    }

    private Table createTip() {
        Table table = new Table();
        table.add(UI.createLabeTip(gameAssetLoader, "(*) Nạp thẻ cào để nhận vàng nhiều hơn")).expand().left().padLeft(3);
        return table;
    }

    /**
     * Rebuilds the given table from nothing: the header, then the body, which grows to fill the
     * space, and then the tip, only when card values exist. The constructor passes this table
     * itself.
     */
    @Override
    public void setContent(Table content) {
        content.clear();
        content.top();
        content.add(header).pad(5f).height(58).top();
        content.row();
        content.add(body).expand().fill().top();
        content.row();

        TopupCard topupCard = topupData.getCard();
        if (topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {
            content.add(createTip()).bottom().padBottom(5f).center().expand();
        }
        content.pack();
    }

    /**
     * Only the gold label changes; the channel lists and tabs keep the data read at construction.
     */
    public void refreshData(Token token) {
        goldLabel.setText("Vàng hiện có: " + configuration.get(CurrencyFormatter.class).formatDecimal(token.getGold()));
    }
}
