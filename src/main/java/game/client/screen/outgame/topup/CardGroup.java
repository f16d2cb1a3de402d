/*
 * Builds a two-tab panel for buying phone top-up cards with in-game gold: one tab lists card
 * values against their gold cost and holds the purchase form, the other shows a cash-out log group
 * passed in from outside. Everything is created in the constructor, which reads collaborators from
 * the Configuration and the cash-out values from TopupData. A fixed header (tab strip plus current
 * gold) stays in place while tab clicks clear and refill a separate body table. Building the card
 * tab fills cardMap and creates the shared choice dialog, which the picker popups and the buy
 * handler then rely on.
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
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.ITabContent;
import game.client.core.ui.PadValue;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.screen.Skinner;
import game.client.screen.UI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Itself the content table: setContent(this) lays out the header and body directly inside this
 * instance.
 */
public class CardGroup extends Table implements ITabContent {

    private Configuration configuration;
    private  LogCashOutGroup logCashOutGroup;
    private Label goldLabel;
    private Table header;
    private Table body;
    private DataStore dataStore;
    private TopupData topupData;
    /**
     * Tab cells whose backgrounds are swapped between the selected and unselected drawables so the
     * active tab is highlighted.
     */
    Table gold;
    Table coin;
    Table sms;
    Alert alert;
    Stage stage;
    CurrencyFormatter currencyFormatter;
    CommonCommandSender commandSender;
    GameAssetLoader gameAssetLoader;
    TextField currencyTextField;
    /**
     * Card face value to gold cost, filled by createRateGroup; the amount picker and buy button
     * look up prices here by the parsed face value.
     */
    Map<Integer, Integer> cardMap = new HashMap<>();
    /**
     * Single popup reused by both showChoice and showAmount; it only exists after
     * createNapTheGroup has run, so both pickers depend on showCard having built the card tab.
     */
    Dialog choiceDialog;
    Label cardTypeImage;
    Label amountImage;
    /**
     * Network type sent with the cash-out command; set by createNapTheGroup and then replaced by
     * each pick in showChoice.
     */
    CardType cardTypeChoice;

    /**
     * Pulls its collaborators from the Configuration before building anything, because the tab
     * strip and rate list read the formatter, data store and loader.
     */
    public CardGroup(Configuration configuration,
                     GameAssetLoader gameAssetLoader, LogCashOutGroup logCashOutGroup) {
        this.configuration = configuration;
        this.logCashOutGroup = logCashOutGroup;
        this.alert = configuration.get(Alert.class);
        this.stage = configuration.get(Stage.class);
        this.currencyFormatter = configuration.get(CurrencyFormatter.class);
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = gameAssetLoader;
        this.dataStore = configuration.get(DataStore.class);
        this.topupData = dataStore.getData(TopupData.class);
        body = new Table();
        header = new Table();
        // The tab strip is made exactly as wide as the stage and 56 high.
        header.add(createSwitchTableButton()).size(configuration.get(Stage.class).getWidth(), 56);
        TopupCashOut topupCashOut = topupData.getCashOut();
        // With no cash-out values the body is left empty and the card tab is never built, so
        // cardMap stays empty and choiceDialog stays null.
        if (topupCashOut != null && topupCashOut.getValues() != null && topupCashOut.getValues().size() > 0)
            showCard();
        // Must come after header and body exist, since setContent adds both to this table.
        setContent(this);
    }

    /**
     * Creates the tab cells and the gold readout and wires the clicks; it also creates goldLabel,
     * which refreshData later updates.
     */
    private Table createSwitchTableButton(){
        Table table = new Table();
        table.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().bg_tab));
        gold = new Table();
        gold.setBackground(gameAssetLoader.getOutgameTabSelected());
        coin = new Table();
        coin.setBackground(gameAssetLoader.getOutgameTabUnselected());
        sms = new Table();
        sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
        //gold
        gold.pad(gameAssetLoader.getOutgameTabSelected().getTopHeight(),
                gameAssetLoader.getOutgameTabSelected().getLeftWidth(),
                gameAssetLoader.getOutgameTabSelected().getBottomHeight(),
                gameAssetLoader.getOutgameTabSelected().getRightWidth() - 16);
        // The right padding is the nine-patch edge minus 16, leaving room for the badge image
        // added next, which is pushed a further 5 past the right edge.
        gold.add(UI.createLabelHeader(gameAssetLoader, "Chợ thẻ"));
        gold.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5);
        gold.setTouchable(Touchable.enabled);
        // Each tab listener sets all three backgrounds so only the clicked tab shows as selected,
        // then refills the body.
        gold.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gold.setBackground(gameAssetLoader.getOutgameTabSelected());
                coin.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showCard();
            }
        });
        //coin
        coin.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                coin.setBackground(gameAssetLoader.getOutgameTabSelected());
                gold.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showHistory();
            }
        });
        coin.add(UI.createLabelHeader(gameAssetLoader, "Thẻ đã mua"));
        coin.setTouchable(Touchable.enabled);


        goldLabel = new Label("",
                new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.YELLOW));
        Table yellow = new Table();
        yellow.setBackground(gameAssetLoader.getOutgameTabUnselected());
        yellow.add(goldLabel).expandX().fillX().center();
        // Initial gold text comes from the stored Token; later changes arrive through refreshData.
        goldLabel.setText("Vàng hiện có: " + configuration.get(CurrencyFormatter.class).formatDecimal(
                configuration.get(DataStore.class).getData(Token.class).getGold()));

        // Fixed cell sizes: two 200-wide tabs and a 250-wide gold readout, all 48 high.
        table.add(gold).size(200, 48).padLeft(20);
        table.add(coin).size(200, 48).padLeft(40);
        table.add(yellow).size(250, 48).padLeft(40);
        return table;
    }

    /**
     * Public, and it sets the tab backgrounds itself, so calling it from code also marks the
     * history tab as active.
     */
    public void showHistory(){
        body.clear();
        body.defaults().top();
        coin.setBackground(gameAssetLoader.getOutgameTabSelected());
        gold.setBackground(gameAssetLoader.getOutgameTabUnselected());
        sms.setBackground(gameAssetLoader.getOutgameTabUnselected());

        TopupCashOut topupCashOut = topupData.getCashOut();
        // The log group is added only when cash-out values exist; otherwise the history body stays
        // blank.
        if (topupCashOut != null && topupCashOut.getValues() != null && topupCashOut.getValues().size() > 0)
            body.add(logCashOutGroup).expand().fill().top().center();
    }

    /**
     * Clears and rebuilds the whole card tab on each call, so the rate list, pickers, text field
     * and choice dialog are recreated and any earlier picks are lost.
     */
    public void showCard(){
        body.clear();
        body.defaults().top();
        TopupCashOut topupCashOut = topupData.getCashOut();
        if (topupCashOut != null && topupCashOut.getValues() != null && topupCashOut.getValues().size() > 0){
            // Three columns: the rate list on the left, a 280-high divider, and the purchase form
            // on the right.
            body.add(createRateGroup()).expandY().fillY().top().right().padLeft(10).padTop(10);
            body.add(new Image(gameAssetLoader.lineSlim)).size(9, 280).padLeft(30).padTop(30);
            body.add(createNapTheGroup(CardType.VIETTEL)).expandX().fillX().top().left().padTop(10);
        }
    }

    /**
     * Builds a fixed column header over a scrollable list with one row per card value, filling
     * cardMap along the way; if the same face value appears twice, the later gold cost replaces
     * the earlier one.
     */
    private Table createRateGroup(){
        Table rateGroup = new Table();

        Table header = new Table();
        header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));
        //left
        header.add(UI.createLabelHeader(gameAssetLoader, "Mệnh giá")).expand().fill().width(100);
        //right

        Table rightCell = new Table();
        rightCell.add(UI.createLabelHeader(gameAssetLoader, "Vàng cần"));

        rightCell.add(new Image(gameAssetLoader.goldIcon)).padLeft(5);
        header.add(rightCell).expand().fill().width(220);

        Table listRate = new Table();
        listRate.top();
        rateGroup.add(header).expandX().fillX().height(47).top();
        // Only the rows scroll; the column header stays fixed above them.
        ScrollPane scrollPane = new ScrollPane(listRate);
        rateGroup.row();
        rateGroup.add(scrollPane).expand().fill().top();
        Label.LabelStyle labelStyleLeft = new Label.LabelStyle();
        labelStyleLeft.font = gameAssetLoader.sf15BitmapFont;
        labelStyleLeft.fontColor = Color.WHITE;

        Label.LabelStyle labelStyleRight = new Label.LabelStyle();
        labelStyleRight.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyleRight.fontColor = Color.YELLOW;

        TopupCashOut topupCashOut = topupData.getCashOut();
        if (topupCashOut != null && topupCashOut.getValues() != null && topupCashOut.getValues().size() > 0){
            List<TopupCardValue> topupCardValues = topupCashOut.getValues();
            if (topupCardValues != null && topupCardValues.size() > 0){
                // Holds the highest gold-per-100 ratio seen so far in list order, used as the
                // baseline for the discount badge.
                float before = 0;
                for (TopupCardValue value : topupCardValues){
                    Table item = new Table();

                    cardMap.put(value.getCardAmount(), value.getGoldAmount());
                    Label labelLeft = new Label(currencyFormatter.formatDecimal(value.getCardAmount()), labelStyleLeft);
                    Label labelRight = new Label(currencyFormatter.formatDecimal(value.getGoldAmount()), labelStyleRight);
                    labelLeft.setAlignment(Align.left);
                    labelRight.setAlignment(Align.left);
                    item.add(labelLeft).expand().fill().width(120).padLeft(20);

                    Table rightGroup = new Table();
                    Table hotDeal = new Table();
                    hotDeal.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().khuyen_mai2));
                    // With integer amounts the division truncates before the float conversion:
                    // gold 24000 for card 20000 gives 24000*100/20000 = 120.
                    float deal = (value.getGoldAmount() * 100) / value.getCardAmount();
                    float cr = 0;
                    // A row is discounted only when its ratio is below the running best; otherwise
                    // it becomes the new best. Example: 120 first, then card 50000 for gold 55000
                    // gives 110, so cr = 10 and the badge reads -10%.
                    if (before != 0 && deal < before){
                        cr = before - deal;
                    }else {
                        before = deal;
                    }

                    // Both branches keep a 46-wide middle cell, empty when there is no discount,
                    // so the gold column stays aligned across rows.
                    if (cr > 0){
                        hotDeal.add(UI.createLabel(gameAssetLoader, "-" + (int)cr + "%"));
                        item.add(hotDeal).width(46).expand();
                        rightGroup.add(labelRight).expand().left();
                        item.add(rightGroup).expand().fill().width(120).center().padLeft(0);
                    }else{
                        item.add().width(46).expand();
                        rightGroup.add(labelRight).expand().left();
                        item.add(rightGroup).expand().fill().width(120).center().padLeft(0);

                    }
                    // Each row is followed by a 2-high separator image, so the list holds two
                    // table rows per card value.
                    listRate.add(item).height(26.5f).expandX().fillX().top();
                    listRate.row();
                    listRate.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    listRate.row();
                }
            }
        }

        return rateGroup;
    }

    /**
     * Refills the shared dialog with the three network options and shows it; clearing the title,
     * content and button tables first keeps leftovers from the amount list from stacking up.
     */
    public void showChoice(){
        choiceDialog.getTitleTable().clear();
        choiceDialog.getContentTable().clear();
        choiceDialog.getButtonTable().clear();

        Table table = new Table();
        table.defaults().space(10);
        //Viettel
        Label viettel = UI.createLabel(gameAssetLoader, "Viettel");
        viettel.setAlignment(Align.center);
        Table viettelLabel = new Table();
        viettelLabel.add(viettel);
        // The inner label ignores touches so clicks land on the wrapping table that carries the
        // listener, over its whole filled area.
        viettel.setTouchable(Touchable.disabled);
        viettelLabel.setTouchable(Touchable.enabled);
        table.add(viettelLabel).expand().fill().height(35).padTop(-20);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //mobifone
        Label mobifone = UI.createLabel(gameAssetLoader, "Mobifone");
        mobifone.setAlignment(Align.center);
        Table mobifoneLabel = new Table();
        mobifoneLabel.add(mobifone);
        mobifone.setTouchable(Touchable.disabled);
        mobifoneLabel.setTouchable(Touchable.enabled);
        table.add(mobifoneLabel).expand().fill().height(30);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //vinaphone
        Label vinaphone = UI.createLabel(gameAssetLoader, "Vinaphone");
        vinaphone.setAlignment(Align.center);
        Table vinaphoneLabel = new Table();
        vinaphoneLabel.add(vinaphone);
        vinaphone.setTouchable(Touchable.disabled);
        vinaphoneLabel.setTouchable(Touchable.enabled);
        table.add(vinaphoneLabel).expand().fill().height(25);

        // Each pick updates the visible label, which the buy button checks, and cardTypeChoice,
        // which the command sends, then closes the dialog.
        mobifoneLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("Mobifone");
                cardTypeChoice = CardType.MOBILEPHONE;
                choiceDialog.remove();
            }
        });
        vinaphoneLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VINAPHONE;
                cardTypeImage.setText("Vinaphone");
                choiceDialog.remove();
            }
        });
        viettelLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VIETTEL;
                cardTypeImage.setText("Viettel");
                choiceDialog.remove();
            }
        });
        choiceDialog.getContentTable().add(table).padBottom(10);
        // Packing sets the dialog's preferred size before it is shown; the size is then adjusted
        // from those preferred values.
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        // Set after show so it replaces the position show applied, placing the popup just right of
        // the stage centre, 120 up.
        choiceDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 45, 120);
        choiceDialog.setWidth(choiceDialog.getPrefWidth() - 20);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 60);
        choiceDialog.toFront();
    }

    /**
     * Same reuse pattern as showChoice, listing five fixed face values; each pick fills the
     * disabled gold field from cardMap.
     */
    public void showAmount(){
        choiceDialog.getTitleTable().clear();
        choiceDialog.getContentTable().clear();
        choiceDialog.getButtonTable().clear();

        Table table = new Table();
        table.defaults().space(10);
        //20.000
        Label mobi = UI.createLabel(gameAssetLoader, "20.000");
        Table mobiLabel = new Table();
        mobiLabel.add(mobi);
        mobi.setTouchable(Touchable.disabled);
        mobiLabel.setTouchable(Touchable.enabled);
        mobi.setAlignment(Align.center);
        table.add(mobiLabel).expand().fill().height(20);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //50.000
        Label vina = UI.createLabel(gameAssetLoader, "50.000");
        vina.setAlignment(Align.center);
        Table vinaLabel = new Table();
        vinaLabel.add(vina);
        vina.setTouchable(Touchable.disabled);
        vinaLabel.setTouchable(Touchable.enabled);
        table.add(vinaLabel).expand().fill().height(20);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //100.000
        Label viettel = UI.createLabel(gameAssetLoader, "100.000");
        viettel.setAlignment(Align.center);
        Table viettelLabel = new Table();
        viettelLabel.add(viettel);
        viettel.setTouchable(Touchable.disabled);
        viettelLabel.setTouchable(Touchable.enabled);
        table.add(viettelLabel).expand().fill().height(20);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //200.000
        Label the200 = UI.createLabel(gameAssetLoader, "200.000");
        the200.setAlignment(Align.center);
        Table the200Label = new Table();
        the200Label.add(the200);
        the200.setTouchable(Touchable.disabled);
        the200Label.setTouchable(Touchable.enabled);
        table.add(the200Label).expand().fill().height(20);
        table.row();
        table.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        table.row();

        //500.000
        Label the500 = UI.createLabel(gameAssetLoader, "500.000");
        the500.setAlignment(Align.center);
        Table the500Label = new Table();
        the500Label.add(the500);
        the500.setTouchable(Touchable.disabled);
        the500Label.setTouchable(Touchable.enabled);
        table.add(the500Label).expand().fill().height(20).padBottom(5);


        // The label text keeps the dot separators; the buy handler strips them to get the key,
        // e.g. "20.000" becomes 20000.
        mobiLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                amountImage.setText("20.000");
                choiceDialog.remove();
                currencyTextField.setText("Vàng cần: " + cardMap.get(20000));
            }
        });
        vinaLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                amountImage.setText("50.000");
                choiceDialog.remove();
                currencyTextField.setText("Vàng cần: " + cardMap.get(50000));
            }
        });
        viettelLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                amountImage.setText("100.000");
                choiceDialog.remove();
                currencyTextField.setText("Vàng cần: " + cardMap.get(100000));
            }
        });
        the200Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                amountImage.setText("200.000");
                choiceDialog.remove();
                currencyTextField.setText("Vàng cần: " + cardMap.get(200000));
            }
        });
        the500Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                amountImage.setText("500.000");
                choiceDialog.remove();
                currencyTextField.setText("Vàng cần: " + cardMap.get(500000));
            }
        });
        choiceDialog.getContentTable().add(table).padBottom(10);
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));

        // Placed lower and further right than the network list, with only 30 added to its height.
        choiceDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 55, 20);
        choiceDialog.setWidth(choiceDialog.getPrefWidth() - 20);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 30);
        choiceDialog.toFront();
    }

    /**
     * Builds the purchase form (network picker, amount picker, read-only gold cost field, buy
     * button) and creates the choice dialog the pickers reuse.
     */
    private Table createNapTheGroup(CardType cardType){
        Table napTheTable = new Table();
        // Sets cardTypeChoice from the argument, so the command has a type even before the user
        // picks one.
        cardTypeChoice = cardType;
        TextField.TextFieldStyle textStyle = new TextField.TextFieldStyle(gameAssetLoader.outGameTextFieldStyle);
        textStyle.font = gameAssetLoader.titleBitmapFont;
        Table cardTypeGroup = new Table();
        cardTypeGroup.setTouchable(Touchable.enabled);
        cardTypeGroup.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        cardTypeImage = UI.createLabelTitle(gameAssetLoader, "");
        amountImage = UI.createLabelTitle(gameAssetLoader, "");
        // This text is replaced by the placeholder further down, so the label starts as "Chọn loại
        // thẻ" whatever type was passed in.
        if (cardType == CardType.VIETTEL){
            cardTypeImage.setText("Viettel");
        }else if (cardType == CardType.VINAPHONE){
            cardTypeImage.setText("Vinaphone");
        }else if (cardType == CardType.MOBILEPHONE){
            cardTypeImage.setText("Mobifone");
        }
        cardTypeGroup.add(cardTypeImage).expand().left().padLeft(5);
        cardTypeGroup.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);

        // Clicking the network box calls showChoice to open the list.
        cardTypeGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //Hien thi lua chon viettel, moifone, vinaphone
                showChoice();
            }
        });

        Table amountGroup = new Table();
        amountGroup.setTouchable(Touchable.enabled);
        amountGroup.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        amountGroup.add(amountImage).expand().left().padLeft(5);
        amountGroup.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);

        amountGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //hien thi lua chon menh gia 20.000, 50.000 ,100.000, 200.000, 500.000
                showAmount();
            }
        });


        BasePopup.PopupStyle layerUserInputStyle = new BasePopup.PopupStyle();
        layerUserInputStyle.titleFont = gameAssetLoader.titleBitmapFont;
        layerUserInputStyle.background = new NinePatchDrawable(new NinePatch(
                gameAssetLoader.toast, 8, 8, 8, 8));
        layerUserInputStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        layerUserInputStyle.separatorPad = new PadValue(0,5,0,2);
        layerUserInputStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
        layerUserInputStyle.closePad = new PadValue(0,5,0,0);

        // Built with a local PopupStyle that uses the toast nine-patch as background plus the
        // backdrop and close icon from the loader.
        choiceDialog = new BasePopup("CHỌN LOẠI THẺ", layerUserInputStyle);

        //truong hien thi vang can
        currencyTextField = new AdjustableTextField(this.configuration, "Vàng cần: ",
                "Vàng cần: ", textStyle);
        // Disabled, so the user cannot type in it; only the amount picks set its text.
        currencyTextField.setDisabled(true);
        currencyTextField.setAlignment(Align.left);
        // Changes fontColor on the shared textStyle object: white while focused, gray otherwise.
        // The "Mã thẻ" text is cleared on focus and put back when focus leaves an empty field.
        currencyTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if(focused) {
                    textStyle.fontColor = Color.WHITE;
                    if(currencyTextField.getText().equalsIgnoreCase("Mã thẻ")) {
                        currencyTextField.setText("");
                    }
                } else {
                    if(currencyTextField.getText().equalsIgnoreCase("")) {
                        textStyle.fontColor = Color.GRAY;
                        currencyTextField.setText("Mã thẻ");
                    } else {
                        textStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        // Placeholders that the buy button treats like an empty pick, so a purchase needs an
        // explicit choice in each popup.
        cardTypeImage.setText("Chọn loại thẻ");
        amountImage.setText("Chọn mệnh giá");

        napTheTable.add(cardTypeGroup).size(270, 50);
        napTheTable.row();
        napTheTable.add(amountGroup).size(270, 50).padTop(10);
        napTheTable.row();
        napTheTable.add(currencyTextField).size(270, 50).padTop(10);
        napTheTable.row();

        final Button buyButton = Skinner.newTextButton("Mua thẻ", gameAssetLoader.getOutGameTextButtonStyleGreen());
        buyButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Checks run in order: network, then amount, then gold balance, and the first
                // failure shows a toast and stops.
                if (cardTypeImage.getText().toString().equals("") || cardTypeImage.getText().toString().equals("Chọn loại thẻ")){
                    GameUtils.getConfiguration().get(Toast.class).showToast("Vui lòng chọn loại thẻ.");
                    return;
                }

                if (amountImage.getText().toString().equals("") || amountImage.getText().toString().equals("Chọn mệnh giá")){
                    GameUtils.getConfiguration().get(Toast.class).showToast("Vui lòng chọn mệnh giá.");
                    return;
                }

                Token token = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);

                // Removes the dots from the amount label and parses it as the cardMap key, e.g.
                // "100.000" gives 100000, then takes that card's gold cost.
                int cashOutAmount = cardMap.get((Integer.parseInt(amountImage.getText().toString().replace(".", ""))));
                // Compared against the gold in the stored Token at click time, not the value shown
                // in goldLabel.
                if (token.getGold() < cashOutAmount){
                    GameUtils.getConfiguration().get(Toast.class).showToast("Bạn không đủ vàng để đổi thưởng.");
                    return;
                }

                // The confirmation shows the formatted gold cost plus the network and amount label
                // texts; the command is sent only from the yes callback.
                alert.showWarningYesNo(stage, Arrays.asList("Bạn có đồng ý đổi " + currencyFormatter.formatDecimal(cardMap.get(Integer.parseInt(amountImage.getText().toString().replace(".","")))) + " Vàng\n"
                        + "lấy thẻ " + cardTypeImage.getText() + " " + amountImage.getText() + " VND không?" ), new Runnable() {
                    @Override
                    public void run() {
                        // Re-reads the amount label when the callback runs, so the face value sent
                        // is the one shown at confirmation time.
                        commandSender.cashOut(cardTypeChoice.getIntValue(),
                                Integer.parseInt(amountImage.getText().toString().replace(".", "")));
                    }
                });
            }
        });

        napTheTable.add(buyButton).height(50).width(124).padTop(20);

        return napTheTable;
    }


    /**
     * Clears the target and stacks the 58-high header over a body that expands, so tab switches
     * only touch body and the header stays in place.
     */
    @Override
    public void setContent(Table content) {
        content.clear();
        content.top();
        content.add(header).pad(5).height(58).top();
        content.row();
        content.add(body).expand().fill().top();
        content.row();
    }

    /**
     * Updates only the gold readout from the given token.
     */
    public void refreshData(Token token) {
        goldLabel.setText("Vàng hiện có: " + configuration.get(CurrencyFormatter.class)
                .formatDecimal(token.getGold()));
    }
}
