/*
 * Builds and drives a libGDX scene2d popup for a two-sided dice betting round, Tai and Xiu. init
 * creates every actor once, show lays them out on a stage and rebuilds the quick-stake row, and
 * the server-event methods setState, newGame, updateState, setBet and finish update the labels,
 * the bat image, the timer and the dice images. A player picks a side with the Tai or Xiu button,
 * which sets the shared bet field, then builds an amount with the quick-stake row or the digit
 * keypad. Either confirm button checks that amount against gold less reserves and sends it through
 * the command sender. Round history is kept as a character string and redrawn as a strip of marks,
 * while the overridden act and hit keep number labels formatted and a fixed set of actors in
 * front. init must run before show, and refreshData must supply a token before show or any
 * confirm.
 */
package game.client.tx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Token;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.event.common.TaiXiuBetInfo;
import game.client.core.event.common.TaiXiuFinishGameInfo;
import game.client.core.event.common.TaiXiuGameInfo;
import game.client.core.event.common.TaiXiuLogInfos;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaiXiuGamePopup extends Table implements DataRefresher<Token> {

    private Button taiButton;
    private Button xiuButton;

    private Label taiUserCount;
    private Label xiuUserCount;

    private Label taiMoneyTotal;
    private Label xiuMoneyTotal;

    private Label taiMoneyBet;
    private Label xiuMoneyBet;

    Image closeImg;
    private Table header;
    Table footer;

    private Image bg;
    private Label lblId;
    private Table bottomBody;

    /**
     * Quick-stake amounts in ascending order. addBetTable never shows all nine: it picks five
     * consecutive entries, the lower or the upper five, depending on the player's gold.
     */
    public static int[] stakes = { 20, 100, 1000,2000,5000, 10000,20000, 50000, 100000 };

    Image bat;
    Image taiImage;
    Image xiuImage;
    Image cankeo;
    Label txtResult;
    Table boxResult;
    Table tblResult;
    Table money;
    Table batdia;
    Table nextBody2;
    private Table nextBody;
    Label currentMoney;
    Random random = new Random();
    /**
     * Selects which amount field the keypad, quick-stake and confirm handlers work on: 1 means
     * taiText and 2 means xiuText. Only the Tai and Xiu button listeners assign it, so a side must
     * be chosen before any amount button is pressed.
     */
    protected int bet = 0;
    Table betTable;
    Table betOtherTable;
    private Table results;
    /**
     * Holds the dice face images that the result code fills by index 0 to 2; show appends them,
     * and resetGame blanks their drawables between rounds.
     */
    List<Image> imgResults = new ArrayList<Image>(3);
    private Image backgroundImg;
    /**
     * Round id last received in a game-info event; each bet sent by a confirm button carries it.
     */
    Integer gameId;
    Label dicesResult;

    Table iconPlay;

    Configuration configuration;
    CommonCommandSender commandSender;
    private ScreenInfo screenInfo;
    /**
     * Guards init so that repeated calls build the actor tree only once.
     */
    private boolean inited;
    Window window;
    Toast toast;

    /**
     * tableMoney and lockMoney are stored by show and read only by the confirm buttons to work out
     * how much gold may be staked.
     */
    Long tableMoney;
    Long lockMoney;
    /**
     * Set by refreshData; its gold is read by addBetTable, by show for the balance label and by
     * both confirm buttons.
     */
    Token token;
    GameType gameType;
    TaiXiuLogInfos taiXiuLogInfos;
    private GameAssetLoader gameAssetLoader;

    PopupLogTx popupLogTx;
    private AssetManager assetManager;
    private TXTimeActor timeBarActor;
    MoneyGroup moneyGroup;

    /**
     * Value the X2 button writes into the amount field when the current text cannot be parsed.
     */
    long min;
    TextField taiText;
    TextField xiuText;
    /**
     * Round history as characters, where '0' is a Tai round and anything else a Xiu round. It is
     * replaced whenever an event carries a history string and extended by one character when a
     * result is shown locally.
     */
    String histories;

    @Override
    public void refreshData(Token data) {
        this.token = data;

    }

    @Override
    public void clearData() {

    }

    /**
     * Pulls every collaborator from the configuration registry but creates no actors, so init must
     * be called before show or any event method touches the widgets.
     */
    public TaiXiuGamePopup(Configuration configuration) {
        super();
        this.configuration = configuration;
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.toast = configuration.get(Toast.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.assetManager = configuration.get(AssetManager.class);
        this.popupLogTx = configuration.get(PopupLogTx.class);
    }

    /**
     * Keeps the log list for the history button and forwards it straight to the log popup, so both
     * always see the same list.
     */
    public void setTaiXiuLogInfos(TaiXiuLogInfos taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
        this.popupLogTx.refreshData(this.taiXiuLogInfos);
    }

    /**
     * Builds the whole actor tree on the first call only. Actors are added to this table directly
     * with explicit sizes, and show later gives them absolute positions, so the order of the
     * addActor calls at the end sets the drawing order.
     */
    public void init() {
        if (!inited) {
            // Full-screen translucent backdrop, added first so it is drawn beneath everything; its
            // empty click listener makes taps outside the window land on it and do nothing.
            backgroundImg = new Image(
                    new NinePatchDrawable(new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1)));
            backgroundImg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                }
            });
            backgroundImg.setPosition(0, 0);
            backgroundImg.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
            TextFieldStyle chatTextfieldStyle = gameAssetLoader.getChatTextfieldStyle();
            chatTextfieldStyle.fontColor = Color.WHITE;
            CustomTextureAtlas textureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(textureAtlas);
            moneyGroup = new MoneyGroup(moneyNumbeActorFactory);
            iconPlay = new Table();

            timeBarActor = new TXTimeActor(assetManager);
            Label.LabelStyle labelLStyle1 = new Label.LabelStyle();
            labelLStyle1.font = gameAssetLoader.sf18BoldBitmapFont;
            labelLStyle1.fontColor = Color.WHITE;
            Window.WindowStyle windowStyle = new Window.WindowStyle();
            windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bgTx);
            windowStyle.titleFont = gameAssetLoader.titleBitmapFont;
            window = new Window("", windowStyle);
            // Insets the window content by each background border minus 6 units, so the content
            // slightly overlaps the frame edges.
            window.padRight(window.getStyle().background.getRightWidth() - 6f);
            window.padLeft(window.getStyle().background.getLeftWidth() - 6f);
            window.padTop(window.getStyle().background.getTopHeight() - 6f);
            window.padBottom(window.getStyle().background.getBottomHeight() - 6f);

            header = new Table();
            header.defaults().space(10);

            Image helpImg = new Image(IngameAssets.instance().btn_help);
            Image lsImg = new Image(IngameAssets.instance().tx_lichsu_button);
            lsImg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (taiXiuLogInfos != null && !taiXiuLogInfos.getTaiXiuLogInfos().isEmpty()) {
                        // This requests the logs before the last (oldest, the list being newest
                        // first) entry's id, or with null when no logs are known yet. The popup log
                        // then opens on the stage from configuration.
                        commandSender.logs(taiXiuLogInfos.getTaiXiuLogInfos().get(taiXiuLogInfos.getTaiXiuLogInfos().size() - 1).getId());
                    } else
                        commandSender.logs(null);
                    // The log popup opens right away in both branches; the log request is only
                    // sent, not awaited.
                    popupLogTx.show(configuration.get(Stage.class));
                }
            });
            // Help opens the guide popup on this popup's own stage, while the history button above
            // uses the stage from configuration.
            helpImg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PopupGuideTx popupGuideTx = configuration.get(PopupGuideTx.class);
                    popupGuideTx.show(getStage());
                }
            });
            footer = new Table();
            footer.defaults().space(5);
            footer.add(helpImg).size(IngameAssets.instance().btn_help.getRegionWidth(),
                    IngameAssets.instance().btn_help.getRegionHeight());
            footer.add(lsImg).size(IngameAssets.instance().tx_lichsu_button.getRegionWidth(),
                    IngameAssets.instance().tx_lichsu_button.getRegionHeight());

            // The width is set by hand because footer is placed as a free actor: show centres it
            // with this width, which is two help-button widths plus the 5-unit cell spacing.
            footer.setWidth(IngameAssets.instance().btn_help.getRegionWidth() * 2
                    + 5);
            Table content = new Table();

            Image img = new Image(IngameAssets.instance().user_icon);
            taiUserCount = new Label("0",
                    labelLStyle1);
            Table tableTai = new Table();
            tableTai.add(img);
            tableTai.add(taiUserCount).padLeft(8).padTop(-2);

            Image img1 = new Image(IngameAssets.instance().user_icon);
            xiuUserCount = new Label("0", labelLStyle1);
            Table tableXiu = new Table();
            tableXiu.add(img1);
            tableXiu.add(xiuUserCount).padLeft(8).padTop(-2);

            taiImage = new Image(IngameAssets.instance().label_tai);
            xiuImage = new Image(IngameAssets.instance().label_xiu);

            // bat is placed inside batdia rather than in a cell; batdia is transformed so that
            // finish can move it and reset its rotation as a whole.
            bat = new Image(
                    IngameAssets.instance().battx);
            bat.setSize(147, 147);
            batdia = new Table();

            batdia.setTransform(true);
            batdia.setOrigin(batdia.getPrefWidth() / 2f, batdia.getPrefHeight() / 2f);

            batdia.addActor(bat);
            Table body = new Table();

            // Row order is Tai label, Tai player count, Xiu player count, Xiu label; the expand
            // cells push the counts toward their own side.
            body.add(taiImage).size(51, 35).left().padLeft(65);
            body.add(tableTai).expand().left().padLeft(15);

            body.add(tableXiu).expand().right().padRight(15);
            body.add(xiuImage).size(51, 35).right().padRight(65);
            Label.LabelStyle labelLStyle = new Label.LabelStyle();
            labelLStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelLStyle.fontColor = Color.YELLOW;
            Label.LabelStyle labelLStyle1_ = new Label.LabelStyle();
            labelLStyle1_.font = gameAssetLoader.sf18BoldBitmapFont;
            labelLStyle1_.fontColor = Color.YELLOW;
            Label.LabelStyle labelLStyle2 = new Label.LabelStyle();
            labelLStyle2.font = gameAssetLoader.sf18BoldBitmapFont;
            labelLStyle2.fontColor = Color.WHITE;
            lblId = new Label("ID:",
                    labelLStyle1_);

            taiMoneyTotal = new Label("0",
                    labelLStyle);
            xiuMoneyTotal = new Label("0",
                    labelLStyle);

            taiMoneyTotal.setAlignment(Align.center);
            xiuMoneyTotal.setAlignment(Align.center);

            taiMoneyBet = new Label("0",
                    labelLStyle);
            taiMoneyBet.setAlignment(Align.center);
            xiuMoneyBet = new Label("0",
                    labelLStyle);
            xiuMoneyBet.setAlignment(Align.center);
            Table bodyDT = new Table();

            // Opposite paddings of 80 push the two round totals apart so each sits under its own
            // side.
            bodyDT.add(taiMoneyTotal).expand().center().padRight(80);

            bodyDT.add(xiuMoneyTotal).expand().center().padLeft(80);

            TextButtonStyle buttonStyle1 = new TextButtonStyle();
            buttonStyle1.fontColor = Color.WHITE;
            buttonStyle1.font = gameAssetLoader.getButtonBitmapFont();
            buttonStyle1.up = new TextureRegionDrawable(
                    IngameAssets.instance().datcuoc2);

            taiButton = new TextButton("Đặt Tài", buttonStyle1);

            xiuButton = new TextButton("Đặt Xỉu", buttonStyle1);

            // Choosing Tai resets its amount to "0", shows only the Tai amount field, the balance
            // box and the quick-stake table, and hides the footer. The keypad stays hidden until
            // "Số khác" is pressed.
            taiButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    taiText.setText("0");
                    nextBody2.setVisible(true);
                    xiuText.setVisible(false);
                    taiText.setVisible(true);
                    money.setVisible(true);
                    betTable.setVisible(true);
                    betOtherTable.setVisible(false);
                    footer.setVisible(false);
                    bet = 1;

                }
            });
            // Mirror of the Tai listener for Xiu: only xiuText is shown and reset, and bet becomes
            // 2.
            xiuButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    xiuText.setText("0");
                    nextBody2.setVisible(true);
                    taiText.setVisible(false);
                    xiuText.setVisible(true);
                    money.setVisible(true);
                    betTable.setVisible(true);
                    betOtherTable.setVisible(false);
                    footer.setVisible(false);
                    bet = 2;

                }
            });

            nextBody = new Table();

            nextBody.add(taiButton).expand().left().padLeft(30).size(124, 38);
            nextBody.add(xiuButton).expand().right().padRight(30).size(124, 38);

            nextBody2 = new Table();
            taiText = new TextField("0",
                    chatTextfieldStyle);
            taiText.setAlignment(Align.center);
            // Touch is disabled so the amount can only change through the keypad and quick-stake
            // buttons, never by typing.
            taiText.setTouchable(Touchable.disabled);
            xiuText = new TextField("0",
                    chatTextfieldStyle);
            xiuText.setAlignment(Align.center);
            xiuText.setTouchable(Touchable.disabled);
            nextBody2.add(taiText).size(124, 38).expand().left().padLeft(30);
            nextBody2.add(xiuText).size(124, 38).expand().right().padRight(30);

            Table nbody2 = new Table();

            taiMoneyBet.setAlignment(Align.center);
            xiuMoneyBet.setAlignment(Align.center);
            nbody2.add(taiMoneyBet).expand().center().padRight(80);

            nbody2.add(xiuMoneyBet).expand().center().padLeft(80);

            bottomBody = new Table();
            bottomBody.defaults().space(3);
            content.add(body).expandX().fillX().top().padTop(15);
            content.row();
            content.add(bodyDT).expandX().fillX().top().padTop(3);
            content.row();

            content.add(nextBody).expandX().fillX().height(40).top();
            content.row();

            // The negative top padding pulls this row up over the Tai and Xiu buttons, so the
            // amount fields cover the buttons while a bet is being entered.
            content.add(nextBody2).expandX().fillX().height(40).padTop(-40);
            content.row();

            content.add(nbody2).expandX().fillX().top().padTop(0);
            content.row();

            // bottomBody is the history strip; setState, updateState and newGame refill it with
            // one mark per round.
            content.add(bottomBody).bottom().height(20).padTop(24);

            content.row();

            body.toFront();
            betTable = new Table();
            betTable.defaults().space(10);
            betOtherTable = new Table();

            betOtherTable.defaults().space(10);
            results = new Table();
            results.defaults().space(4);
            results.setSize(96, 96);

            Label.LabelStyle labelLStyle3 = new Label.LabelStyle();
            labelLStyle3.font = gameAssetLoader.sf18BoldBitmapFont;
            labelLStyle3.fontColor = Color.WHITE;
            txtResult = new Label("Kết quả:", labelLStyle3);
            tblResult = new Table();

            // The 16-unit nine-patch borders let the result box stretch around the win and refund
            // text, which finish resizes to its preferred size.
            tblResult.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgTxResult, 16, 16, 16, 16)));
            tblResult.add(txtResult).expand().fill();
            tblResult.setSize(120, 76);
            txtResult.setAlignment(Align.center);

            window.top();
            window.add(content).expand().fill().top();

            bg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
            bg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    doHide();
                }
            });

            closeImg = new Image(gameAssetLoader.xoaIcon);
            closeImg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    doHide();
                }
            });
            header.add(closeImg).size(42, 42);
            cankeo = new Image(
                    IngameAssets.instance().cankeo);
            cankeo.setSize(152, 42);

            boxResult = new Table();
            boxResult.setBackground(new TextureRegionDrawable(IngameAssets.instance().boxResult));
            boxResult.setSize(46, 46);
            dicesResult = UI.createLabelTitle(gameAssetLoader, "");
            dicesResult.setAlignment(Align.center);
            boxResult.add(dicesResult).expand().padLeft(-5);
            money = new Table();
            // The asymmetric nine-patch keeps a 22-unit left border fixed while the balance box
            // stretches.
            money.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgTxMoney, 22, 8, 8, 8)));
            Label.LabelStyle lb = new Label.LabelStyle();
            lb.font = gameAssetLoader.sf18BitmapFont;
            lb.fontColor = Color.YELLOW;
            currentMoney = new Label("", lb);

            money.add(currentMoney);
            money.setSize(120, 30);

            header.toFront();

            header.setSize(100, 60);
            // Drawing order follows this add order, backdrop first; hit, act, show and resetGame
            // later move selected actors to the front again.
            addActor(backgroundImg);
            // betTable and betOtherTable share one width and position, and the handlers keep at
            // most one of them visible at a time.
            betTable.setSize(505, 60);
            betOtherTable.setSize(505, 100);
            addActor(betTable);

            addActor(betOtherTable);

            addActor(window);

            addActor(header);

            addActor(footer);
            addActor(lblId);

            addActor(batdia);
            addActor(timeBarActor);

            window.setMovable(false);

            addActor(results);
            addActor(tblResult);
            addActor(money);
            addActor(boxResult);

            addActor(cankeo);

            // The keypad is built once here because it does not depend on gold, unlike the
            // quick-stake row that show rebuilds.
            addBetOtherTable();

            inited = true;
        }
    }

    /**
     * Builds the digit keypad: two rows of six buttons, 1 to 6 then 7 to 9, 0, 000 and delete,
     * followed by a row holding quick-select, cancel and confirm. Every digit handler appends to
     * the current text, strips the grouping characters, parses and reformats the result.
     */
    private void addBetOtherTable() {
        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.font = gameAssetLoader.getButtonBitmapFont();
        buttonStyle.fontColor = Color.WHITE;
        buttonStyle.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().btn_bg1, 8, 8, 8, 8));

        for (int i = 1; i < 10; i++) {

            final int number = i;
            Button button = new TextButton(i + "", buttonStyle);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    TextField xMoney = null;
                    if (bet == 1) {
                        xMoney = taiText;
                    } else if (bet == 2) {
                        xMoney = xiuText;
                    }

                    try {
                        // Appends the pressed digit to the formatted text. For example, "1.200"
                        // plus 5 becomes "1.2005", which is stripped to 12005 and written back
                        // through formatDecimal.
                        String mText = xMoney.getText() + number;
                        // If the number no longer fits an int, parseInt throws and the empty catch
                        // leaves the field unchanged, so further digits are ignored.
                        int mMoney = Integer.parseInt(mText.replace(".", "").replace(",", ""));
                        xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(mMoney));
                    } catch (Exception e) {
                    }

                }
            });
            betOtherTable.add(button).size(80, 36);

            // A row break after every sixth digit gives six columns; the last three digits then
            // share the next row with 0, 000 and delete.
            if (i % 6 == 0) {
                betOtherTable.row();
            }

        }

        Button button0 = new TextButton("0", buttonStyle);
        Button button000 = new TextButton("000", buttonStyle);
        button0.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                String mText = xMoney.getText() + "0";
                try {
                    int mMoney = Integer.parseInt(mText.replace(".", "").replace(",", ""));
                    xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(mMoney));
                } catch (Exception e) {
                }
            }
        });

        button000.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                // Appends three zeros at once, so 12 becomes 12000. As with the single digits, an
                // int overflow leaves the text as it was.
                String mText = xMoney.getText() + "000";
                try {
                    int mMoney = Integer.parseInt(mText.replace(".", "").replace(",", ""));
                    xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(mMoney));
                } catch (Exception e) {
                }
            }
        });
        Button buttonDel = new TextButton("Xoá", buttonStyle);
        buttonDel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                // Delete clears the whole amount back to "0" rather than removing the last digit.
                xMoney.setText("0");
            }
        });
        betOtherTable.add(button0).size(80, 36);
        betOtherTable.add(button000).size(80, 36);
        betOtherTable.add(buttonDel).size(80, 36);
        betOtherTable.row();

        Table otherButtonTable = new Table();

        Button buttonOk = Skinner.newTextButton("Đồng ý",
                gameAssetLoader.outGameTextButtonStyleOrange);
        buttonOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                // "0" is exactly what the Tai and Xiu buttons and delete write, so this catches an
                // amount that was never entered.
                if (xMoney.getText() == null || xMoney.getText().equals("0")) {
                    toast.showToast("Nhập Vàng cược.", 2);
                    return;
                }

                try {
                    // Only the dot grouping is stripped before parsing; any other non-digit makes
                    // parseLong throw, and the catch turns that into the invalid-amount toast.
                    long mMoney = Long.parseLong(xMoney.getText().replace(".", ""));
                    long tr = 0;
                    // tr reserves gold for the table game in progress as a multiple of tableMoney
                    // that depends on the game type. For example, SAM at a table of 500 reserves
                    // 10000. Nothing is reserved when either value is null or the type is not
                    // listed.
                    if (gameType != null && tableMoney != null) {
                        switch (gameType) {
                            case PHOM:
                                tr = tableMoney * 5;
                                break;
                            case TLMN:
                                tr = tableMoney * 6;
                                break;
                            case SAM:
                                tr = tableMoney * 20;
                                break;
                            case BACAY:
                                tr = tableMoney * 5;
                                break;
                            case LIENG:
                                tr = tableMoney * 10;
                                break;
                            case TLDL:
                                tr = tableMoney * 20;
                                break;
                            default:
                                break;
                        }
                    }
                    // balance is the current gold minus tr and minus the locked money. For
                    // example, gold of 10000 with tr 6000 and lock 1000 gives 3000, and a larger
                    // bet is refused.
                    long balance = (token.getGold() - tr) - (lockMoney != null ? lockMoney : 0);
                    if (mMoney > balance) {
                        toast.showToast("Vàng cược không được lớn hơn Vàng đang có.", 2);
                        return;
                    }
                    // The amount is cast to int for the server call; the keypad builds amounts
                    // with Integer.parseInt, so values entered here already fit.
                    if (bet == 1) {
                        commandSender.betTai(gameId, (int) mMoney);
                    } else if (bet == 2) {
                        commandSender.betXiu(gameId, (int) mMoney);
                    }
                    // The input panel closes as soon as the bet is sent, without waiting for the
                    // server's reply; the bet totals change later through setBet.
                    hideButton();
                } catch (Exception e) {
                    toast.showToast("Vàng cược không hợp lệ.", 2);
                    e.printStackTrace();
                }

            }
        });
        Button buttonCancel = Skinner.newTextButton("Huỷ",
                gameAssetLoader.outGameTextButtonStyleGreen);
        buttonCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideButton();
            }
        });

        Button buttonFast = Skinner.newTextButton("Chọn nhanh",
                gameAssetLoader.outGameTextButtonStyleGreen);
        // Returns to the quick-stake table, keeping whatever amount the keypad has built.
        buttonFast.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                betTable.setVisible(true);
                betOtherTable.setVisible(false);
            }
        });

        otherButtonTable.add(buttonFast).size(130, 50);
        otherButtonTable.add(buttonCancel).size(130, 50);
        otherButtonTable.add(buttonOk).size(130, 50);
        // The button row spans the six keypad columns.
        betOtherTable.add(otherButtonTable).colspan(6);

    }

    /**
     * Rebuilds the quick-stake row from the current gold, so show must have a token set. The row
     * holds five stake buttons and an X2 button, followed by a row of three action buttons.
     */
    private void addBetTable() {
        betTable.clear();

        int from = 0;

        // Players with more than 100000 gold get the upper stakes. With 150000 gold, from is 4;
        // with exactly 100000, from stays 0.
        if (token.getGold() > 100000) {
            from = 4;
        }

        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.font = gameAssetLoader.getButtonBitmapFont();
        buttonStyle.fontColor = Color.WHITE;
        buttonStyle.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().btn_bg1, 8, 8, 8, 8));

        // The end bound is 9 - (4 - from). For from 0 the loop covers indices 0 to 4, stakes 20 to
        // 5000; for from 4 it covers indices 4 to 8, stakes 5000 to 100000. Both ranges give five
        // buttons.
        for (int i = from; i < stakes.length - (4 - from); i++) {

            final int stake = stakes[i];
            Button button = Skinner.newTextButton(
                    "+" + configuration.get(CurrencyFormatter.class).formatCurrency(stakes[i]),
                    buttonStyle);
            betTable.add(button).size(90, 36).bottom();

            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    TextField xMoney = null;
                    if (bet == 1) {
                        xMoney = taiText;
                    } else if (bet == 2) {
                        xMoney = xiuText;
                    }

                    // Quick stakes add to the current amount rather than replacing it.
                    String mStak = xMoney.getText();

                    // If the text cannot be parsed, the stake alone becomes the amount; otherwise
                    // "1.000" with the 5000 button gives 6000.
                    int mMoney = stake;
                    try {
                        mMoney = Integer.parseInt(mStak.replace(".", "")) + stake;
                    } catch (Exception e) {
                    }
                    xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(mMoney));
                }
            });

        }

        Button button = Skinner.newTextButton("X2", buttonStyle);
        betTable.add(button).size(92, 36);

        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                String mStak = xMoney.getText();
                try {
                    // Doubles the current amount, so "2.500" becomes 5000. A parse failure,
                    // including an int overflow, falls back to min instead.
                    int mMoney = Integer.parseInt(mStak.replace(".", "")) * 2;
                    xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(mMoney));
                } catch (Exception e) {
                    xMoney.setText(configuration.get(CurrencyFormatter.class).formatDecimal(min));
                }

            }
        });

        Button buttonOk = Skinner.newTextButton("Đồng ý",
                gameAssetLoader.outGameTextButtonStyleOrange);
        buttonOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextField xMoney = null;
                if (bet == 1) {
                    xMoney = taiText;
                } else if (bet == 2) {
                    xMoney = xiuText;
                }

                // Same empty-amount check as the keypad confirm, since either panel can be the one
                // showing when the player confirms.
                if (xMoney.getText() == null || xMoney.getText().equals("0")) {
                    toast.showToast("Nhập Vàng cược.", 2);
                    return;
                }

                try {
                    long mMoney = Long.parseLong(xMoney.getText().replace(".", ""));
                    long tr = 0;
                    // Same per-game reserve as the keypad confirm; PHOM at a table of 200, for
                    // example, keeps 1000 back.
                    if (gameType != null && tableMoney != null) {
                        switch (gameType) {
                            case PHOM:
                                tr = tableMoney * 5;
                                break;
                            case TLMN:
                                tr = tableMoney * 6;
                                break;
                            case SAM:
                                tr = tableMoney * 20;
                                break;
                            case BACAY:
                                tr = tableMoney * 5;
                                break;
                            case LIENG:
                                tr = tableMoney * 10;
                                break;
                            case TLDL:
                                tr = tableMoney * 20;
                                break;
                            default:
                                break;
                        }
                    }
                    long balance = (token.getGold() - tr) - (lockMoney != null ? lockMoney : 0);
                    if (mMoney > balance) {
                        toast.showToast("Vàng cược không được lớn hơn Vàng đang có.", 2);
                        return;
                    }
                    if (bet == 1) {
                        commandSender.betTai(gameId, (int) mMoney);
                    } else if (bet == 2) {
                        commandSender.betXiu(gameId, (int) mMoney);
                    }
                    hideButton();
                } catch (Exception e) {
                    toast.showToast("Vàng cược không hợp lệ.", 2);
                    e.printStackTrace();
                }

            }
        });
        Button buttonCancel = Skinner.newTextButton("Huỷ",
                gameAssetLoader.outGameTextButtonStyleGreen);
        buttonCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideButton();
            }
        });

        Button buttonOtherChooise = Skinner.newTextButton("Số khác",
                gameAssetLoader.outGameTextButtonStyleGreen);
        // Switches to the digit keypad; the amount typed so far carries over because both panels
        // edit the same field.
        buttonOtherChooise.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                betTable.setVisible(false);
                betOtherTable.setVisible(true);
            }
        });

        betTable.row();
        Table otherButtonTable = new Table();
        otherButtonTable.defaults().space(5);

        otherButtonTable.add(buttonOtherChooise).size(130, 50);
        otherButtonTable.add(buttonCancel).size(130, 50);
        otherButtonTable.add(buttonOk).size(130, 50);
        // Spans the five stake columns plus the X2 column.
        betTable.add(otherButtonTable).colspan(6);

    }

    /**
     * Returns the panel to idle: footer and Tai/Xiu buttons visible, amount fields, balance box
     * and both bet panels hidden. It runs after a bet is sent, on cancel and at the start of
     * finish.
     */
    final void hideButton() {
        footer.setVisible(true);
        money.setVisible(false);
        betTable.setVisible(false);
        betOtherTable.setVisible(false);
        nextBody.setVisible(true);
        nextBody2.setVisible(false);
    }

    /**
     * Stores the game context used by the confirm buttons, rebuilds the stake row, places every
     * actor relative to the centred 505 by 199 window, and adds the popup to the stage. init must
     * have run and a token must be set before this call.
     */
    public void show(Stage stage, GameType gameType, Long tableMoney, Long lockMoney) {
        this.gameType = gameType;
        this.tableMoney = tableMoney;
        this.lockMoney = lockMoney;
        addBetTable();
        backgroundImg.setSize(stage.getWidth(), stage.getHeight());
        backgroundImg.setPosition(0, 0);
        window.setSize(505, 199);
        // The window is centred horizontally and raised 40 units above the vertical centre; every
        // later position in this method is derived from its final x and y.
        window.setPosition((stage.getWidth() - window.getWidth()) / 2f,
                (stage.getHeight() - window.getHeight()) / 2f + 40);
        footer.setPosition((stage.getWidth() - footer.getWidth()) / 2f,
                window.getY() - footer.getHeight() - 16);
        lblId.setPosition(window.getX() + 50,
                window.getY() + window.getHeight() - 3);
        header.setPosition(window.getX() + window.getWidth() - 110,
                window.getY() + window.getHeight() - 33);
        timeBarActor.setPosition((window.getX() + window.getWidth() -
                timeBarActor.getWidth()) / 2 + 6,
                (window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 54);

        batdia.setPosition((stage.getWidth() - bat.getWidth()) / 2f - 4,
                (window.getY() + window.getHeight() -
                        bat.getHeight()) / 2f + 100);
        // The box's horizontal offset scales with the screen width-to-height ratio, so it keeps
        // its distance from batdia on wider screens.
        boxResult.setPosition(batdia.getX() + batdia.getWidth() + (62 * screenInfo.getWHRatio()),
                batdia.getY() + batdia.getHeight() + 105);
        results.setPosition(batdia.getX() + batdia.getWidth() - 30, batdia.getY() + batdia.getHeight() + 28);
        tblResult.setPosition(batdia.getX(), batdia.getY() - 160);

        // Both bet panels hang 25 units below the window at the same spot, because only one is
        // visible at a time.
        betTable.setPosition(window.getX() - 3, window.getY() - betTable.getHeight() - 25);

        betOtherTable.setPosition(window.getX() - 3, window.getY() - betOtherTable.getHeight() - 25);
        window.toFront();

        // The balance box is centred below the bet panels, leaving 80 units of gap under the bet
        // table.
        money.setPosition((stage.getWidth() - money.getWidth()) / 2f,
                (window.getY() - betTable.getHeight() - money.getHeight() - 80));

        moneyGroup.setPosition(money.getX(), money.getY());

        // Shows the gold from the token set by refreshData; finish and setBet later update it from
        // server balances.
        currentMoney.setText(
                GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(token.getGold()) + "");
        clearActions();
        boxResult.toFront();
        // The three dice images form a triangle inside results: two side by side at the bottom, at
        // x 48 and 98, and one centred above at y 52. Each show call appends three more, and the
        // result code reads imgResults only at indices 0 to 2.
        Image img1 = new Image();
        img1.setSize(48, 48);
        Image img2 = new Image();
        img2.setSize(48, 48);
        Image img3 = new Image();
        img3.setSize(48, 48);
        img1.setPosition(48, 0);
        img2.setPosition(98, 0);
        img3.setPosition(72, 52);
        results.addActor(img1);
        results.addActor(img2);
        results.addActor(img3);
        imgResults.add(img1);
        imgResults.add(img2);
        imgResults.add(img3);

        clearActions();
        boxResult.toFront();
        header.toFront();
        stage.addActor(this);
    }

    /**
     * Returns a uniform int in [min, max] inclusive. For -10 to 10, diff is 20, nextInt(21) yields
     * 0 to 20, and adding min gives -10 to 10.
     */
    int nextIntInRange(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
        }
        int diff = max - min;
        int i;
        // When the span overflows an int, giving a negative diff, or equals Integer.MAX_VALUE,
        // diff + 1 cannot be passed to nextInt. Random ints are then drawn until one lands in
        // range.
        if (diff >= 0 && diff != Integer.MAX_VALUE) {
            i = rng.nextInt(diff + 1);
            return i + min;
        }
        do {
            i = rng.nextInt();
        } while (i < min || i > max);
        return i;
    }

    /**
     * Puts every widget back to the between-rounds state: panels and result box hidden, counters
     * set to "0", dice blanked, animations stopped and the Tai/Xiu buttons re-enabled after finish
     * disabled them.
     */
    private void resetGame() {
        clearAllActions(this.getChildren());

        betTable.setVisible(false);
        betOtherTable.setVisible(false);
        nextBody2.setVisible(false);
        tblResult.setVisible(false);
        money.setVisible(false);
        // finish disables both side buttons during the reveal; a new round or snapshot enables
        // them again.
        taiButton.setTouchable(Touchable.enabled);
        xiuButton.setTouchable(Touchable.enabled);
        iconPlay.clear();
        for (Image image : imgResults) {
            image.setDrawable((Drawable) null);
        }
        // This uses the same resting position that finish sets when its reveal ends; it is skipped
        // when the popup is not on a stage, since getStage() would be null.
        if (getStage() != null)
            batdia.setPosition(
                    (getStage().getWidth() - bat.getWidth()) / 2f - 3,
                    (window.getY() + window.getHeight() -
                            bat.getHeight()) / 2f + 97);
        bottomBody.clear();
        timeBarActor.setVisible(false);
        bat.clearActions();
        bat.clearListeners();
        timeBarActor.clearActions();
        timeBarActor.clearListeners();
        timeBarActor.setVisible(false);
        bat.setVisible(false);
        txtResult.setText("");
        taiMoneyBet.setText("0");
        xiuMoneyBet.setText("0");
        taiMoneyTotal.setText("0");
        xiuMoneyTotal.setText("0");
        taiUserCount.setText("0");
        xiuUserCount.setText("0");
        clearActions();
        taiImage.clearActions();
        xiuImage.clearActions();
        // Restores full opacity, because clearing the blinking loops can stop the side labels part
        // way through a fade.
        xiuImage.addAction(Actions.alpha(1.0f));
        taiImage.addAction(Actions.alpha(1.0f));

        boxResult.setVisible(false);

        cankeo.setVisible(false);
        footer.setVisible(true);

        results.setVisible(false);
        // Puts the bat, dice and timer back above the window for the next round.
        batdia.toFront();
        bat.toFront();
        results.toFront();
        timeBarActor.toFront();
    }

    /**
     * Walks the actor tree and clears actions only on leaf actors; Group actors such as Tables are
     * descended into, but their own actions stay in place.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
                    clearAllActions(((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * Applies a full round snapshot after a reset; every field is optional and applied only when
     * non-null. Remaining seconds start the timer, and dice show the result, which makes this
     * usable both mid-round and after a round.
     */
    public void setState(TaiXiuGameInfo info) {
        resetGame();
        if (info.getRemainSeconds() != null) {
            bat.setVisible(true);
            results.setVisible(false);
            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            timeBarActor.setSeconds(info.getRemainSeconds());
            iconPlay.clear();
            Image imgi = new Image(IngameAssets.instance().iconVang);
            iconPlay.add(imgi).size(20, 20);
            bottomBody.add(iconPlay).size(17, 18);
        }

        if (info.getTotalTai() != null) {
            taiMoneyTotal.setText(info.getTotalTai() + "");
        }

        if (info.getTotalXiu() != null) {
            xiuMoneyTotal.setText(info.getTotalXiu() + "");
        }

        if (info.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + info.getXiuUserCount() + ")");
        }

        if (info.getTaiUserCount() != null) {
            taiUserCount.setText("(" + info.getTaiUserCount() + ")");
        }

        if (info.getTai() != null) {
            taiMoneyBet.setText(info.getTai() + "");
        }

        if (info.getXiu() != null) {
            xiuMoneyBet.setText(info.getXiu() + "");
        }
        if (info.getId() != null) {
            gameId = info.getId();
            lblId.setText("#" + info.getId());
        }

        if (info.getHistoriesString() != null) {
            histories = info.getHistoriesString();

        }
        bottomBody.clear();
        // '0' marks a Tai round, anything else a Xiu round; only the last 18 are shown
        if (histories != null && !histories.equals("") && histories.length() >= 18) {
            // With 25 characters of history, the loop covers indices 7 to 24, so the oldest seven
            // rounds are dropped.
            for (int i = histories.length() - 18; i < histories.length(); i++) {

                if (histories.charAt(i) == '0') {
                    Image imgi = new Image(IngameAssets.instance().mark_tai);
                    bottomBody.add(imgi).size(17, 18);
                } else {
                    Image imgi = new Image(IngameAssets.instance().mark_xiu);
                    bottomBody.add(imgi).size(17, 18);
                }

            }

        }

        if (info.getDices() != null) {

            // At the reveal both totals are set to the smaller side. For example, Tai 5.000
            // against Xiu 3.000 shows 3000 on both sides.
            long taii = Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""));
            long xiu = Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""));
            if (taii > xiu) {
                taii = xiu;
            }

            taiMoneyTotal.setText(taii + "");
            xiuMoneyTotal.setText(taii + "");
            bat.setVisible(false);
            timeBarActor.setVisible(false);
            results.setVisible(true);
            int[] dices = decodeDices(info.getDices());
            // A sum of 10 or less counts as Xiu and 11 or more as Tai; the result character is
            // appended after the strip above was drawn, so it shows only on the next redraw.
            int result = dices[0] + dices[1] + dices[2];
            dicesResult.setText(result + "");
            boxResult.setVisible(true);
            boxResult.toFront();

            if (result <= 10) {

                Image imgi = new Image(IngameAssets.instance().mark_xiu);
                iconPlay.add(imgi).size(24, 24).padLeft(-24).padTop(2);

                if (histories != null)
                    histories += "1";

                // The winning side's label blinks until resetGame clears its actions.
                xiuImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.3f), Actions.fadeOut(0.3f))));
            } else {
                if (histories != null)
                    histories += "0";
                Image imgi = new Image(IngameAssets.instance().mark_tai);
                iconPlay.add(imgi).size(24, 24).padLeft(-24).padTop(2);
                taiImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.3f),
                        Actions.fadeOut(0.3f))));

            }
            for (int i = 0; i < dices.length; i++) {
                // Each die gets a random tilt between -10 and 10 degrees; the face image comes
                // from the dice list at value minus one, so a 1 uses index 0.
                int rotation = nextIntInRange(-10, 10, random);
                imgResults.get(i).setDrawable(new TextureRegionDrawable(
                        IngameAssets.instance().dices.get(dices[i] - 1)));
                imgResults.get(i).setRotation(rotation);
            }

        }
    }

    /**
     * Each hit test also moves these actors to the front of the child list, keeping them drawn
     * above the others. The hit result is taken before the reordering, so the reorder only affects
     * later hits and drawing.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor t = super.hit(x, y, touchable);
        closeImg.toFront();
        header.toFront();
        lblId.toFront();
        batdia.toFront();

        timeBarActor.toFront();
        moneyGroup.toFront();
        results.toFront();
        tblResult.toFront();
        money.toFront();

        return t;
    }

    @Override
    public void act(float delta) {
        if (batdia != null) {
            batdia.act(delta);
            bat.act(delta);
        }

        if (taiButton != null)
            taiButton.act(delta);

        if (xiuButton != null)
            xiuButton.act(delta);

        if (taiImage != null)
            taiImage.act(delta);

        if (xiuImage != null)
            xiuImage.act(delta);

        timeBarActor.act(delta);

        // The timer's x comes from a 480-unit base width scaled by the screen ratio. Below 10
        // seconds the offset is 182 instead of 220, moving the timer 19 units to the right.
        if (timeBarActor.getSecond() < 10) {
            timeBarActor.setPosition(
                    (480 * screenInfo.getWHRatio() - 182) / 2,
                    (window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 72);
        } else {
            timeBarActor.setPosition(
                    (480 * screenInfo.getWHRatio() - 220) / 2,
                    (window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 72);
        }

        if (boxResult != null) {
            boxResult.toFront();

        }

        if (taiMoneyTotal != null) {

            // Each frame the totals and bet labels are parsed back, after stripping dots, and
            // reformatted. Raw numbers written by the event methods therefore appear grouped from
            // the next frame on, and the label text must stay a number whose only separator is
            // '.'.
            taiMoneyTotal.setText(configuration.get(CurrencyFormatter.class)
                    .formatDecimal(Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""))));
        }
        if (xiuMoneyTotal != null) {

            xiuMoneyTotal.setText(configuration.get(CurrencyFormatter.class)
                    .formatDecimal(Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""))));
        }

        if (taiMoneyBet != null) {
            taiMoneyBet.setText(configuration.get(CurrencyFormatter.class)
                    .formatDecimal(Long.parseLong(taiMoneyBet.getText().toString().replace(".", ""))));
        }
        if (xiuMoneyBet != null) {

            xiuMoneyBet.setText(configuration.get(CurrencyFormatter.class)
                    .formatDecimal(Long.parseLong(xiuMoneyBet.getText().toString().replace(".", ""))));
        }

        if (cankeo != null) {
            // cankeo follows the timer's position every frame and is kept in front of it.
            cankeo.setPosition(timeBarActor.getX() + 10, timeBarActor.getY());
            cankeo.toFront();
        }
        moneyGroup.toFront();
    }

    // Three dice packed as 3-bit fields
    static int[] decodeDices(int data) {
        // Bits 0 to 2, 3 to 5 and 6 to 8 each hold one die. For example, 346, which is binary
        // 101011010, decodes to 2, 3 and 5; their sum of 10 makes a Xiu round.
        return new int[] { data & 0x7, (data & 0x38) >> 3, (data & 0x1C0) >> 6 };
    }

    /**
     * Plays the end-of-round reveal as parallel delayed actions on batdia. cankeo is shown at once
     * and hidden after 1 s, batdia shakes from 2 s, and at 3 s the shake stops and the dice,
     * winnings, refunds and balance appear. batdia only advances these actions because act calls
     * batdia.act.
     */
    public void finish(final TaiXiuFinishGameInfo info) {

        batdia.clearActions();

        bat.setVisible(true);

        results.setVisible(true);

        hideButton();

        taiButton.setTouchable(Touchable.disabled);
        xiuButton.setTouchable(Touchable.disabled);
        timeBarActor.setVisible(false);
        cankeo.setVisible(true);

        // Same balancing as in setState: both totals show the smaller side's amount.
        long taii = Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""));
        long xiu = Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""));
        if (taii > xiu) {
            taii = xiu;
        }

        taiMoneyTotal.setText(taii + "");
        xiuMoneyTotal.setText(taii + "");
        Action action = Actions.delay(1f, Actions.run(new Runnable() {

            @Override
            public void run() {
                cankeo.setVisible(false);

            }
        }));
        batdia.addAction(action);
        // From 2 s on, batdia bobs 10 units up and back every 0.1 s, and it runs until action1
        // clears it at 3 s, which gives roughly ten bobs.
        batdia.addAction(
                Actions.delay(2.0f, Actions.forever(
                        Actions.sequence(Actions.moveBy(0, 10.0f, 0.05f),
                                Actions.sequence(Actions.moveBy(0, -10.0f, 0.05f))))));

        Action action1 = Actions.delay(3f, Actions.run(new Runnable() {

            @Override
            public void run() {
                cankeo.setVisible(false);
                // Clearing the actions stops the endless shake. The rotation and position are then
                // reset because the shake may stop part way through a move and leave batdia
                // offset.
                batdia.clearActions();
                batdia.setRotation(0);
                // Reads getStage(), so this runnable relies on the popup still being on a stage
                // three seconds after finish was called.
                batdia.setPosition(
                        (getStage().getWidth() - bat.getWidth()) / 2f - 3,
                        (window.getY() + window.getHeight() -
                                bat.getHeight()) / 2f + 97);
                bat.setVisible(false);
                if (info.getDices() != null) {

                    bat.setVisible(false);

                    int[] dices = decodeDices(info.getDices());
                    int result = dices[0] + dices[1] + dices[2];
                    dicesResult.setText(result + "");
                    boxResult.setVisible(true);
                    boxResult.toFront();

                    if (result <= 10) {

                        Image imgi = new Image(IngameAssets.instance().mark_xiu);
                        // The mark added here is smaller than the one setState adds for the same
                        // result, and its blink starts with a fade-out rather than a fade-in.
                        iconPlay.add(imgi).size(17, 18).padLeft(-20).padTop(0);

                        if (histories != null)
                            histories += "1";
                        xiuImage.addAction(Actions.forever(Actions.sequence(
                                Actions.fadeOut(0.2f), Actions.fadeIn(0.2f))));
                    } else {

                        if (histories != null)
                            histories += "0";
                        Image imgi = new Image(IngameAssets.instance().mark_tai);
                        iconPlay.add(imgi).size(17, 18).padLeft(-20).padTop(0);
                        taiImage.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.2f),
                                Actions.fadeIn(0.2f))));

                    }
                    for (int i = 0; i < dices.length; i++) {
                        int rotation = nextIntInRange(-10, 10, random);
                        imgResults.get(i).setDrawable(new TextureRegionDrawable(
                                IngameAssets.instance().dices.get(dices[i] - 1)));
                        imgResults.get(i).setRotation(rotation);
                    }

                }
                // Refund is the sum of both sides' returned stakes; a missing value counts as
                // zero.
                long refund = 0;
                if (info.getReturnTai() != null) {
                    refund += info.getReturnTai();
                }

                if (info.getReturnXiu() != null) {
                    refund += info.getReturnXiu();
                    tblResult.setVisible(true);
                }

                // Both side wins are summed for the text and each is also passed to moneyGroup
                // separately. Winning 2000 with no refund gives only the win line.
                long win = 0;
                if (info.getWinTai() != null) {
                    tblResult.setVisible(true);
                    moneyGroup.money(info.getWinTai(), false);
                    win += info.getWinTai();
                }

                if (info.getWinXiu() != null) {
                    tblResult.setVisible(true);
                    moneyGroup.money(info.getWinXiu(), false);
                    win += info.getWinXiu();
                }
                String text = "";
                if (win > 0)
                    text += "Thắng: "
                            + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(win)
                            + "\n";

                if (refund > 0)
                    text += "Hoàn: "
                            + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(refund);
                txtResult.setText(text);
                // Resizes the box to the new text, which has one or two lines depending on whether
                // a win, a refund or both are present.
                tblResult.setSize(tblResult.getPrefWidth(), tblResult.getPrefHeight());
                if (info.getBalance() != null) {
                    currentMoney.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class)
                            .formatDecimal(info.getBalance()) + "");
                    money.setVisible(true);
                }

                // The box is also shown whenever any result text exists, which covers a Tai refund
                // on its own.
                if (!txtResult.getText().toString().equalsIgnoreCase("")) {
                    tblResult.setVisible(true);
                }
            }
        }));

        batdia.addAction(action1);

    }

    /**
     * Applies an incremental bet event. The counts and totals are replaced, while each player bet
     * amount is added to the current label, and the shown balance changes only when the event
     * carries both a balance and a sequence.
     */
    public void setBet(TaiXiuBetInfo info) {

        if (info.getTaiUserCount() != null) {
            taiUserCount.setText("(" + info.getTaiUserCount() + ")");
        }

        if (info.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + info.getXiuUserCount() + ")");
        }

        if (info.getPlusTai() != null) {
            try {
                // Adds the increment to the shown bet: "1.500" plus 500 gives 2000. If the label
                // cannot be parsed, the increment alone is shown.
                int m = Integer.parseInt(taiMoneyBet.getText().toString().replace(".", ""));
                taiMoneyBet.setText((m + info.getPlusTai()) + "");
            } catch (Exception e) {
                taiMoneyBet.setText(info.getPlusTai() + "");
            }
            // The stake is passed to moneyGroup as a negative amount, where finish passes winnings
            // as positive.
            moneyGroup.money(-info.getPlusTai(), false);
        }

        if (info.getPlusXiu() != null) {
            try {
                int m = Integer.parseInt(xiuMoneyBet.getText().toString().replace(".", ""));
                xiuMoneyBet.setText((m + info.getPlusXiu()) + "");
            } catch (Exception e) {
                xiuMoneyBet.setText(info.getPlusXiu() + "");
            }
            moneyGroup.money(-info.getPlusXiu(), false);
        }

        if (info.getTotalTai() != null)
            taiMoneyTotal.setText((int) (info.getTotalTai() + 0) + "");
        if (info.getTotalXiu() != null)
            xiuMoneyTotal.setText((int) (info.getTotalXiu() + 0) + "");

        if (info.getBalance() != null && info.getBalanceSequence() != null) {
            currentMoney.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class)
                    .formatDecimal(info.getBalance()) + "");
        }
    }

    /**
     * Applies a partial update without resetting, so any field the event omits keeps its current
     * value. Unlike setState, dice here only refresh the three images, not the sum box or the
     * blinking side.
     */
    public void updateState(TaiXiuGameInfo info) {

        if (info.getTotalTai() != null) {
            taiMoneyTotal.setText(info.getTotalTai() + "");
        }

        if (info.getTotalXiu() != null) {
            xiuMoneyTotal.setText(info.getTotalXiu() + "");
        }

        if (info.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + info.getXiuUserCount() + ")");
        }

        if (info.getTaiUserCount() != null) {
            taiUserCount.setText("(" + info.getTaiUserCount() + ")");
        }

        if (info.getTai() != null) {
            taiMoneyBet.setText(info.getTai() + "");
        }

        if (info.getXiu() != null) {
            xiuMoneyBet.setText(info.getXiu() + "");
        }
        if (info.getId() != null) {
            gameId = info.getId();
            lblId.setText("#" + info.getId());
        }

        bottomBody.clear();
        if (histories != null && !histories.equals("") && histories.length() >= 18) {
            for (int i = histories.length() - 18; i < histories.length(); i++) {

                if (histories.charAt(i) == '0') {
                    Image imgi = new Image(IngameAssets.instance().mark_tai);
                    bottomBody.add(imgi).size(17, 18);
                } else {
                    Image imgi = new Image(IngameAssets.instance().mark_xiu);
                    bottomBody.add(imgi).size(17, 18);
                }

            }

            // The coin icon is appended after the 18 marks, but only when the history is long
            // enough to draw.
            iconPlay.clear();
            Image imgi = new Image(IngameAssets.instance().iconVang);
            iconPlay.add(imgi).size(17, 18);
            bottomBody.add(iconPlay).size(17, 18);

        }

        if (info.getRemainSeconds() != null) {

            bat.setVisible(true);

            results.setVisible(false);

            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            timeBarActor.setSeconds(info.getRemainSeconds());
            iconPlay.clear();
            Image imgi = new Image(IngameAssets.instance().iconVang);
            iconPlay.add(imgi).size(20, 20);
            bottomBody.add(iconPlay).size(17, 18);

        }

        // The new history is stored after the strip was drawn, so it shows at the next update.
        if (info.getHistoriesString() != null) {
            histories = info.getHistoriesString();

        }

        if (info.getDices() != null) {

            bat.setVisible(false);

            timeBarActor.setVisible(false);

            results.setVisible(true);
            int[] dices = decodeDices(info.getDices());

            for (int i = 0; i < dices.length; i++) {
                int rotation = nextIntInRange(-10, 10, random);

                imgResults.get(i).setDrawable(new TextureRegionDrawable(
                        IngameAssets.instance().dices.get(dices[i] - 1)));
                imgResults.get(i).setRotation(rotation);

            }

        }
    }

    /**
     * Tells the server the player has left and removes the popup from its parent; always returns
     * true. The actor tree is kept, so a later show can reuse it without init rebuilding anything.
     */
    public boolean doHide() {
        commandSender.leaveTaiXiu();
        remove();
        return true;
    }

    /**
     * Same steps as updateState but after a full reset, so a new round starts from cleared
     * counters, hidden panels and blank dice. The history strip is drawn before any history in
     * this event is stored.
     */
    public void newGame(TaiXiuGameInfo info) {

        resetGame();

        if (info.getTotalTai() != null) {
            taiMoneyTotal.setText(info.getTotalTai() + "");
        }

        if (info.getTotalXiu() != null) {
            xiuMoneyTotal.setText(info.getTotalXiu() + "");
        }

        if (info.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + info.getXiuUserCount() + ")");
        }

        if (info.getTaiUserCount() != null) {
            taiUserCount.setText("(" + info.getTaiUserCount() + ")");
        }

        if (info.getTai() != null) {
            taiMoneyBet.setText(info.getTai() + "");
        }

        if (info.getXiu() != null) {
            xiuMoneyBet.setText(info.getXiu() + "");
        }
        if (info.getId() != null) {
            gameId = info.getId();
            lblId.setText("#" + info.getId());

        }

        bottomBody.clear();
        if (histories != null && !histories.equals("") && histories.length() >= 18) {
            for (int i = histories.length() - 18; i < histories.length(); i++) {

                if (histories.charAt(i) == '0') {
                    Image imgi = new Image(IngameAssets.instance().mark_tai);
                    bottomBody.add(imgi).size(17, 18);
                } else {
                    Image imgi = new Image(IngameAssets.instance().mark_xiu);
                    bottomBody.add(imgi).size(17, 18);
                }

            }

        }

        if (info.getRemainSeconds() != null) {

            bat.setVisible(true);

            results.setVisible(false);

            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            timeBarActor.setSeconds(info.getRemainSeconds());
            iconPlay.clear();
            Image imgi = new Image(IngameAssets.instance().iconVang);
            iconPlay.add(imgi).size(17, 18);
            bottomBody.add(iconPlay).size(17, 18);

        }

        if (info.getHistoriesString() != null) {
            histories = info.getHistoriesString();
        }

        if (info.getDices() != null) {

            bat.setVisible(false);

            timeBarActor.setVisible(false);

            results.setVisible(true);
            int[] dices = decodeDices(info.getDices());

            for (int i = 0; i < dices.length; i++) {
                int rotation = nextIntInRange(-10, 10, random);
                imgResults.get(i).setDrawable(new TextureRegionDrawable(
                        IngameAssets.instance().dices.get(dices[i] - 1)));
                imgResults.get(i).setRotation(rotation);
            }

        }
    }
}
