/*
 * Builds and drives the table-selection screen for one chosen game type. It has a header with
 * back, avatar, user info, support, mail and rank controls, a marquee bar with shop and cash-out
 * icons, a left column with play-now, create-table and gold/coin tab buttons, and a content area
 * that holds the game table list. doOnEnter builds this actor tree once into a single Group; on
 * later entries it only refreshes the title, avatar, unread count and marquee text, and closes
 * leftover popups. processEvent consumes server events: it switches state on lobby leave or room
 * join, and otherwise updates balances, inbox messages, cash-out history and alerts. Message lists
 * and the isNap flag live on SelectGameState, so both screens' mail badges move together.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.GoogleBillingEvent;
import game.client.core.event.common.NewUserMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuEventProcessor;
import game.client.core.event.common.TxEvent;
import game.client.core.event.common.UserMessageDeleteEvent;
import game.client.core.event.common.UserMessageEvent;
import game.client.core.event.common.UserMessageSeenEvent;
import game.client.core.event.common.UserMessageSentEvent;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selecttable.LobbyLeaveEvent;
import game.client.core.feature.IAPPurchaser;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.State;
import game.client.lieng.LiengGameState;
import game.client.maubinh.MauBinhGameState;
import game.client.oe.OEGameState;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.screen.UI;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.UserInfoComponent.UserInfoUI;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.MailGroup;
import game.client.screen.outgame.selectgame.PopupCashOut;
import game.client.screen.outgame.selectgame.PopupInbox;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupTopScore;
import game.client.screen.outgame.selectgame.PopupUserDetails;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.tlmn.TLMNGameState;
import game.client.tx.TaiXiuGamePopup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every actor this screen builds hangs under one Group. That Group is attached to the shared
 * LayerScreen on enter and detached on leave, so the same actor tree is reused across visits
 * instead of being rebuilt.
 */
public class SelectTableState extends AbstractLibgdxState {

    /**
     * Title image of the selected game. setGameName sets its drawable and size from the game type
     * stored in the DataStore.
     */
    private Image gameImg;
    private Image quayThuongImage;
    private Image giftIcon;
    private Image createTable;
    private FramedAvatar framedAvatar;
    private TXIconGroup createIconTX;
    /**
     * Unread badge for this screen. It is created only during the first doOnEnter, so
     * setNewMessage and clearDataPopup need the screen to have been built before they run.
     */
    private MailGroup mailGroup;
    /**
     * Starts with a built-in welcome text. setMarqueeMessage replaces it whenever SelectGameState
     * holds a non-empty marquee message.
     */
    private MarqueeActor notifyLabel;
    private Label gameNameLabel;
    /**
     * Framed area on the right of the body. showGoldTable clears it and puts gameTableUI back in,
     * so it always holds exactly that one child.
     */
    private Table contentBody;
    private ComponentGameTables.GameTableUI gameTableUI;
    /**
     * Created in the constructor rather than in doOnEnter, so getScreenGroup and onLeave never see
     * null, even before the screen is built.
     */
    private final Group group;
    /**
     * Set when the support icon is clicked. resumeOnNetwork reads it and clears it, so the first
     * network-resume event after opening support does not close the open popups.
     */
    boolean isChat = false;
    private final Alert alert;
    private DataStore dataStore;
    final PopupNapXu popupNapXu;
    private final PopupTopScore topScoreGroup;
    final GameAssetLoader gameAssetLoader;
    private final LayerScreen screenLayer;
    /**
     * Tracks which tab is active and decides the RoomType that play-now requests. It is null until
     * the first build sets it to GOLD, and the two tab listeners change it afterwards.
     */
    CurrencyType selectedCurrencyType;
    Toast toast;


    /**
     * Services and popups are fetched as shared instances from the Configuration. Only
     * PopupTopScore and the root Group are created here. Building the actors is left to the first
     * doOnEnter, when the stage size is known.
     */
    public SelectTableState(Configuration configuration) {
        super(configuration);

        alert = configuration.get(Alert.class);
        dataStore = configuration.get(DataStore.class);
        popupNapXu = configuration.get(PopupNapXu.class);
        topScoreGroup = new PopupTopScore(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        toast = configuration.get(Toast.class);
    }

    /**
     * Only detaches the Group. The actors and their listeners stay alive, so the next doOnEnter
     * can re-add them and take the cheap refresh path.
     */
    @Override
    public void onLeave() {
        group.remove();
    }

    /**
     * Does the same as the back icon: it shows loading and asks the server to unselect the game.
     * The actual change to SelectGameState happens later, in processEvent, when a LobbyLeaveEvent
     * arrives.
     */
    @Override
    public void back() {
        configuration.get(Loading.class).showLoading(2);
        configuration.get(CommonCommandSender.class).unselectGame();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    /**
     * Uses the full name as the avatar label when it is set, otherwise the username. Does nothing
     * when no Token is stored, for example after serverDisconnect has cleared the DataStore.
     */
    private void downloadAvatar() {
        if (dataStore.getData(Token.class) != null) {
            String fullname = dataStore.getData(Token.class).getFullname();
            String name = fullname == null ? dataStore.getData(Token.class).getUsername() : fullname;
            framedAvatar.setInfo(dataStore.getData(Token.class).getAvatarStr(), name);
        }
    }

    /**
     * Attaches the screen group first, so it is visible whichever branch runs. The first branch
     * only refreshes, because the actor tree already exists. The second branch builds every actor,
     * wires its listeners and lays out the tables.
     */
    @Override
    protected void doOnEnter(State state) {

        screenLayer.addActor(group);
        if (inited) {

            SoundManager.instance().playChangeScreen();
            setGameName();
            downloadAvatar();
            setNewMessage();
            setMarqueeMessage();
            // Removes dialogs, chat and Tai Xiu popups that may still be on the shared Stage after
            // returning from a game screen.
            closePopup();
        } else {
            // All three bars are sized from the stage, so the layout follows the stage dimensions
            // rather than fixed screen pixels.
            Image background = UI.createBackgroundImage(gameAssetLoader, stage.getWidth(), stage.getHeight());
            Image topBarImage = UI.createTopBarImage(gameAssetLoader, stage.getWidth(), stage.getHeight());
            Image bottomBarImage = UI.createBottomBarImage(gameAssetLoader, stage.getWidth(), stage.getHeight());

            Image backIcon = UI.createImage(gameAssetLoader.backIcon);
            backIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    configuration.get(Loading.class).showLoading(2);
                    configuration.get(CommonCommandSender.class).unselectGame();
                }

            });

            giftIcon = UI.createImage(gameAssetLoader.giftIcon);
            giftIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The gift icon only shows a toast. Its visibility is switched on by render
                    // once TopupData carries a free-coin value.
                    toast.showToast("Chức năng sắp ra mắt");
                }
            });

            Image supportIcon = UI.createImage(gameAssetLoader.supportIcon);
            supportIcon.addListener(new ClickListener() {
                // On the web, opens a link decoded from Base64. On other devices it needs
                // ServerMetaData: when a hotline is set it opens PopupSupport, otherwise it opens
                // the server's support link. With no metadata stored, nothing opens.
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Set before any branch, so resumeOnNetwork also sees it when the app goes to
                    // the background to open an external link.
                    isChat=true;
                    SoundManager.instance().playPopup();

                    if (GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
                        Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.SUPPORT));
                    } else if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null) {
                        if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline() != null) {
                            configuration.get(PopupSupport.class).showCommentPopup();
                        } else {
                            Gdx.net.openURI(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink());
                        }
                    }
                }
            });

            mailGroup = new MailGroup(gameAssetLoader);
            mailGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    configuration.get(PopupInbox.class).show(stage);
                }
            });
            // Must come after mailGroup is created, because setNewMessage writes the unread count
            // into it.
            setNewMessage();
            Image rankIcon = UI.createImage(gameAssetLoader.top_icon);
            rankIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    configuration.get(SelectGameState.class).getTopGoldPopup().show(stage);
                }
            });

            Table marqueeTable = new Table();
            Image shopIcon = UI.createBottomBarShopIcon(gameAssetLoader);
            // Each click registers a purchase callback with the IAPPurchaser when one is
            // configured. The callback forwards the product id and purchase token to googleCharge,
            // with 1 for Android and 2 for iOS; other device types send nothing. The coin popup
            // opens whether or not a purchaser exists.
            shopIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (configuration.get(IAPPurchaser.class) != null) {
                        configuration.get(IAPPurchaser.class).query(new IAPPurchaser.PurcharseDataCallBack() {
                            @Override
                            public void getData(String iapId, String purchaseToken) {
                                if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
                                    configuration.get(CommonCommandSender.class).googleCharge(iapId, purchaseToken, 1);
                                } else if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.IOS) {
                                    configuration.get(CommonCommandSender.class).googleCharge(iapId, purchaseToken, 2);
                                }

                            }
                        });
                    }
                    SoundManager.instance().playPopup();
                    // Setting isNap tells resumeOnNetwork not to close popups when the app resumes
                    // after an external purchase flow.
                    configuration.get(SelectGameState.class).isNap = true;
                    popupNapXu.show(stage);
                }
            });

            marqueeTable.add(shopIcon).expand().left();

            quayThuongImage = UI.createBottomBarQuayThuongIcon(gameAssetLoader);
            quayThuongImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    configuration.get(PopupCashOut.class).show(stage);
                }
            });
            //Marquee
            LabelStyle labelStyleMarqueue = new LabelStyle();
            labelStyleMarqueue.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyleMarqueue.fontColor = Color.valueOf("#bbb4e1");
            notifyLabel = new MarqueeActor(labelStyleMarqueue);
            notifyLabel.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
            // The marquee is given a cull width of 160 before it goes into the expanding middle
            // cell between the shop and cash-out icons.
            notifyLabel.setCullWidth(160);

            //Set table

            marqueeTable.add(notifyLabel).expand().fill().padBottom(12).left().padLeft(5).padRight(5);//put marquee
            marqueeTable.add(quayThuongImage).expand().right();
            // The marquee bar spans the top bar's width and is 82 tall. Its y is left at the
            // default 0, so it sits at the bottom of the group.
            marqueeTable.setSize(topBarImage.getWidth(), 82);
            marqueeTable.setX(0);

            shopIcon.toFront();
            // Hidden unless TopupData already carries a cash-out value; render re-checks this
            // every frame. TopupData is read here without a null check, so it must be stored
            // before the first entry.
            quayThuongImage.setVisible(false);
            if(dataStore.getData(TopupData.class).getCashOut()!=null){
                quayThuongImage.setVisible(true);
            }

            framedAvatar = UI.createFramedAvatar(gameAssetLoader);
            downloadAvatar();
            framedAvatar.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    configuration.get(PopupUserDetails.class).show(stage);
                }

            });

            // The user info block is requested at width 150 and at the bottom bar's height.
            UserInfoUI userInfoUi = configuration.get(UserInfoComponent.class).getUserInfoUI(150, bottomBarImage.getHeight());
            userInfoUi.setX(framedAvatar.getX() + framedAvatar.getWidth() + 15);


            Table leftTable = new Table();
            leftTable.defaults().space(5).left();

            leftTable.add(backIcon).size(55, 55).padLeft(5);
            leftTable.add(framedAvatar);
            leftTable.add(userInfoUi);

            Table rightTable = new Table();
            rightTable.defaults().space(5).right();
            rightTable.add(supportIcon).size(62, 61).padLeft(5);
            rightTable.add(mailGroup).size(62, 61).padLeft(5);
            rightTable.add(rankIcon).size(62, 61);

            Table headerTable = new Table();
            headerTable.add(leftTable).expand().left().padLeft(5);
            headerTable.add(rightTable).expand().right().padRight(5);
            // The header is 74 tall and placed at stage height minus 68. For example, on a
            // 720-tall stage it spans y 652 to 726, reaching 6 pixels past the top edge.
            headerTable.setSize(stage.getWidth(), 74);
            headerTable.setPosition(0, stage.getHeight() - 68);

            // tab buttons
            Table switchTable = createSwitchTableButton();

            gameImg = new Image();

            PlayNowActor playnow = new PlayNowActor(gameAssetLoader);
            playnow.setTouchable(Touchable.enabled);

            playnow.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only an explicit GOLD selection requests a gold room. Any other value, COIN
                    // or null, requests a coin room.
                    if (selectedCurrencyType == CurrencyType.GOLD) {
                        configuration.get(CommonCommandSender.class).playnow(RoomType.GOLD);
                    } else {
                        configuration.get(CommonCommandSender.class).playnow(RoomType.COIN);
                    }
                }
            });

            createTable = UI.createImage(gameAssetLoader.createTable);
            createTable.setPosition(stage.getWidth() - gameAssetLoader.createTable.getRegionWidth() - 10, stage.getHeight() - 220);
            createTable.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Table creation is handled by PopupChooseStakes. showGoldTable hides or shows
                    // this button through createTable.setVisible.
                    configuration.get(PopupChooseStakes.class).showCreateTablePopup();
                }
            });

            Table tableLeft = new Table();
            tableLeft.top();

            // Both panels use the same nine-patch with 8-pixel borders on every side, so the left
            // column and the content area share one frame look.
            tableLeft.setBackground(new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgleft, 8, 8, 8, 8)));
            tableLeft.add(playnow).size(126, 51).padTop(85);
            tableLeft.row();
            tableLeft.add(createTable).size(126, 51).padTop(15);
            tableLeft.row();
            tableLeft.add(switchTable).padTop(10);


            contentBody = new Table();
            NinePatchDrawable bgDrawable = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgleft, 8, 8, 8, 8));
            contentBody.setBackground(bgDrawable);

            // The padding is the nine-patch border minus small offsets. With 8-pixel borders this
            // gives 4 top, 2 left, 3 bottom and 2 right, so the table list sits almost on the
            // frame edge.
            contentBody.pad(bgDrawable.getTopHeight() - 4,
                    bgDrawable.getLeftWidth() - 6,
                    bgDrawable.getBottomHeight() - 5,
                    bgDrawable.getRightWidth() - 6);

            gameTableUI = configuration.get(ComponentGameTables.class).getGameTableUI(stage.getWidth(), stage.getHeight());
            gameTableUI.setX((stage.getWidth() - gameTableUI.getWidth()) / 2);
            gameTableUI.setY(stage.getHeight() - bottomBarImage.getHeight() - gameTableUI.getHeight() - 30);


            Table table = new Table();
            // The body row has a fixed 160-wide left column and a right column that fills the
            // remaining width. Both are 335 tall and sit 10 below the top.
            table.add(tableLeft).left().top().width(160).padTop(10).padLeft(10).height(335);
            table.add(contentBody).expand().fill().top().padLeft(10).padTop(10).padRight(10).height(335);
            // The body table covers the stage minus the top bar, plus 10, and is anchored at the
            // origin.
            table.setSize(stage.getWidth(), stage.getHeight() - topBarImage.getHeight() + 10);
            table.setPosition(0, 0);

            // The order in which actors are added is the drawing order. The background goes first
            // and the title image last, so the title draws over the header and the marquee bar.
            group.addActor(background);

            group.addActor(topBarImage);
            group.addActor(table);

            group.addActor(headerTable);
            group.addActor(marqueeTable);
            group.addActor(gameImg);
            // These calls must follow the creation of contentBody, createTable and gameTableUI,
            // because showGoldTable and setGameName use them. The currency is set to GOLD so it
            // matches the gold tab, which starts drawn as selected.
            gameTableUI.showGoldTables();
            showGoldTable();
            setGameName();
            selectedCurrencyType = CurrencyType.GOLD;
            // Once this flag is set, later entries take the refresh-only branch.
            inited = true;
            setMarqueeMessage();
            SoundManager.instance().playChangeScreen();

        }
    }
    /**
     * Runs every frame after the base render. It shows the cash-out icon once TopupData has a
     * cash-out value, and the gift icon once it has a free-coin value. This method only ever
     * switches them on.
     */
    @Override
    public void render() {

        super.render();
        if (dataStore != null) {

            if (dataStore.getData(TopupData.class) != null) {
                if (dataStore.getData(TopupData.class).getCashOut() != null) {
                    quayThuongImage.setVisible(true);
                }
            }
            if (dataStore != null) {
                if (dataStore.getData(TopupData.class) != null) {
                    if (dataStore.getData(TopupData.class).getFreeCoin() != null) {
                        giftIcon.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Picks the title region for the stored game type; a type without a branch keeps the previous
     * drawable. The image is centred in a 180-pixel column: a 140-wide title gets x = (180 - 140)
     * / 2 = 20, and y is stage height minus 150. With no SelectedGameType stored, nothing changes.
     */
    private void setGameName() {
        SelectedGameType selectedGameType = dataStore.getData(SelectedGameType.class);

        if (selectedGameType != null) {
            if(selectedGameType.getGameType()== GameType.TLMN){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.tlmnTitle));
                gameImg.setSize(gameAssetLoader.tlmnTitle.getRegionWidth(),gameAssetLoader.tlmnTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.TLDL){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.tldlTitle));
                gameImg.setSize(gameAssetLoader.tldlTitle.getRegionWidth(),gameAssetLoader.tldlTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.SAM){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.samTitle));
                gameImg.setSize(gameAssetLoader.samTitle.getRegionWidth(),gameAssetLoader.samTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.LIENG){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.liengTitle));
                gameImg.setSize(gameAssetLoader.liengTitle.getRegionWidth(),gameAssetLoader.liengTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.PHOM){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.phomTitle));
                gameImg.setSize(gameAssetLoader.phomTitle.getRegionWidth(),gameAssetLoader.phomTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.BACAY){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.bacayTitle));
                gameImg.setSize(gameAssetLoader.bacayTitle.getRegionWidth(),gameAssetLoader.bacayTitle.getRegionHeight());
            }
            if(selectedGameType.getGameType()== GameType.OE){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.xocdiaTitle));
                gameImg.setSize(gameAssetLoader.xocdiaTitle.getRegionWidth()*1,gameAssetLoader.xocdiaTitle.getRegionHeight()*1);
            }
            if(selectedGameType.getGameType()== GameType.MB){
                gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.mbTitle));
                gameImg.setSize(gameAssetLoader.mbTitle.getRegionWidth()*1,gameAssetLoader.mbTitle.getRegionHeight()*1);
            }
            gameImg.setPosition((180 - gameImg.getWidth()) / 2, stage.getHeight() - 150);
        }
    }

    /**
     * Clearing before adding keeps gameTableUI as the single child of contentBody. Called once
     * during the first build and again whenever the gold tab is clicked.
     */
    final void showGoldTable() {

        contentBody.clear();
        contentBody.add(gameTableUI).expand().fill();
        createTable.setVisible(true);
        gameTableUI.showGoldTables();
    }
    /**
     * Builds two stacked tabs, 120 by 52, with 20 between them. Clicking a tab swaps the selected
     * and unselected backgrounds and updates selectedCurrencyType. The gold tab switches the view
     * locally through showGoldTable. The coin tab also asks the server to reload tables before
     * calling showCoinTables.
     */
    private Table createSwitchTableButton() {
        Table switchTable = new Table();

        Table goldTable = new Table();
        goldTable.setBackground(gameAssetLoader.getOutgameTabSelected());


        Table coinTable = new Table();
        coinTable.setBackground(gameAssetLoader.getOutgameTabUnselected());



        goldTable.add(UI.createLabelHeader(gameAssetLoader, "Bàn Vàng"));
        goldTable.setTouchable(Touchable.enabled);
        goldTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedCurrencyType = CurrencyType.GOLD;
                goldTable.setBackground(gameAssetLoader.getOutgameTabSelected());
                coinTable.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showGoldTable();
            }
        });
        // The coin tab's listener is attached before its label is added. The order does not
        // matter, because the whole tab table is the touch target.
        coinTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedCurrencyType = CurrencyType.COIN;
                configuration.get(CommonCommandSender.class).reloadTable();
                coinTable.setBackground(gameAssetLoader.getOutgameTabSelected());
                goldTable.setBackground(gameAssetLoader.getOutgameTabUnselected());
                gameTableUI.showCoinTables();
            }
        });
        coinTable.add(UI.createLabelHeader(gameAssetLoader, "Bàn Xu"));
        coinTable.setTouchable(Touchable.enabled);



        switchTable.add(goldTable).size(120, 52);
        switchTable.row();
        switchTable.add(coinTable).size(120, 52).padTop(20);

        return switchTable;

    }

    /**
     * Sets the gold balance with its sequence, rebuilds the avatar's money from the token's gold
     * and coin, then writes the token back. A Token must already be in the DataStore.
     */
    protected void moneyEvent(long moneyGold, long sequence) {
        SoundManager.instance().playKoinout();
        Token token = dataStore.getData(Token.class);
        token.setGold(moneyGold, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
        dataStore.putData(Token.class, token);
    }

    /**
     * Shows a plain toast, passing 3 as the toast's second argument.
     */
    private void errorMessage(String alertMessage) {
        toast.showToast(alertMessage, 3);
    }

    /**
     * Only error code 2 produces a dialog, and it uses its own fixed text with a yes/no choice.
     * Any other code shows nothing. Choosing yes opens the coin popup, with isNap set first.
     */
    private void errorMessage(String alertMessage, int errorCode) {
        if (errorCode == 2) {



                alert.showWarningYesNo(stage,
                        Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"),
                        new Runnable() {
                            @Override
                            public void run() {

                                SoundManager.instance().playPopup();
                                configuration.get(SelectGameState.class).isNap = true;
                                configuration.get(PopupNapXu.class).show(stage);
                            }
                        });
        }

    }

    /**
     * Walks the events in order. A LobbyLeaveEvent or RoomJoinedEvent changes state and returns
     * that event plus every later one, unprocessed by this screen. Any other event is handled in
     * place, and once the loop ends an empty list is returned, meaning everything was consumed.
     */
    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {

            if (event instanceof LobbyLeaveEvent) {
                hideLoading();
                stateContext.setState(configuration.get(SelectGameState.class));
                // indexOf finds the first equal element, so the returned tail starts at the event
                // that caused the state switch.
                return events.subList(events.indexOf(event), events.size());
            }
            if (event instanceof GameErrorEvent) {
                hideLoading();
                SoundManager.instance().playChatSound();
                GameErrorEvent gameErrorEvent = (GameErrorEvent) event;
                // An error with no message is ignored. When a code is present, the code-aware
                // overload decides whether anything is shown.
                if (gameErrorEvent.getMessage() != null) {
                    if(gameErrorEvent.getErrorCode()!=null) {
                        errorMessage(gameErrorEvent.getMessage(), gameErrorEvent.getErrorCode());
                    }else {
                        errorMessage(gameErrorEvent.getMessage());
                    }
                }
            }
            if (event instanceof AdminMessageEvent) {
                hideLoading();
                SoundManager.instance().playPopup();
                alert.showWarning(stage, Arrays.asList(((AdminMessageEvent) event).getMessage()));
              }
            if(event instanceof GoogleBillingEvent){
                // After the server reports a Google billing result, the matching product and token
                // are consumed on the device purchaser.
                configuration.get(IAPPurchaser.class).consumeItem(((GoogleBillingEvent)event).getProductid(),((GoogleBillingEvent)event).getToken());
            }

            if (event instanceof ChangePassServerEvent) {
                configuration.get(Loading.class).hideLoading();
                toast.showToast("Bạn đã đổi mật khẩu thành công.");
            }
            if (event instanceof MoneyEvent) {
                hideLoading();
                moneyEvent((MoneyEvent) event);
            }
            if (event instanceof RoomJoinedEvent) {
                hideLoading();
                TableRef tableRef = ((RoomJoinedEvent) event).getTable();
                // TableRef is stored before the state switch, so the game state can read the
                // joined table when it enters.
                configuration.get(DataStore.class).putData(TableRef.class, tableRef);
                // Maps the numeric game type to its game state; TLMN and TLDL share TLMNGameState.
                // A type with no branch leaves this screen active, but the tail of the event list
                // is still returned.
                if (tableRef.getGameType().intValue() == GameType.TLMN.getIntValue()) {
                    stateContext.setState(configuration.get(TLMNGameState.class));
                } else if (tableRef.getGameType().intValue() == GameType.TLDL.getIntValue()) {
                    stateContext.setState(configuration.get(TLMNGameState.class));
                } else if (tableRef.getGameType().intValue() == GameType.SAM.getIntValue()) {
                    stateContext.setState(configuration.get(SamGameState.class));
                } else if(tableRef.getGameType().intValue() == GameType.PHOM.getIntValue()) {
                    stateContext.setState(configuration.get(PhomGameState.class));
                } else if(tableRef.getGameType().intValue()==GameType.LIENG.getIntValue()){
                    stateContext.setState(configuration.get(LiengGameState.class));
                } else if(tableRef.getGameType().intValue()==GameType.BACAY.getIntValue()){
                    stateContext.setState(configuration.get(BacayGameState.class));
                } else if(tableRef.getGameType().intValue()==GameType.OE.getIntValue()){
                    stateContext.setState(configuration.get(OEGameState.class));
                } else if(tableRef.getGameType().intValue()==GameType.MB.getIntValue()){
                    stateContext.setState(configuration.get(MauBinhGameState.class));
                }
                return events.subList(events.indexOf(event), events.size());
            }
            // Repeats the saved login after a reconnect. It reads aType, aUser and aPass from the
            // LoginPrefs preferences and maps aType to a LoginType. PASSWORD logs in with the
            // saved credentials, PLAYNOW uses the play-now login, and any other type does nothing.
            if (event instanceof ServerConnectEvent) {
                Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer autoLogin = Integer.parseInt(prefs.getString("aType"));
                    String userName = prefs.getString("aUser");
                    String password = prefs.getString("aPass");
                    LoginType type = LoginType.fromIntValue(autoLogin);
                    switch (type) {
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(userName, password);
                            break;
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        default:
                            break;
                    }
                }
            }
            if(event instanceof ServerDisconnectEvent){
                serverDisconnect();
            }
            if(event instanceof AndroidNetworkEvent){
                resumeOnNetwork(event);
            }
            // Replaces the shared message list with the server's full list. It then refreshes both
            // badges and the inbox popup.
            if (event instanceof UserMessageEvent) {
                SoundManager.instance().playChatSound();

                configuration.get(SelectGameState.class).msgs = ((UserMessageEvent) event).getMessage();
                setNewMessage();
                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
            }
            if (event instanceof UserMessageSentEvent) {
                toast.showToast("Bạn đã gửi tin nhắn thành công tới ", 2);

            }
            // Removes every message whose id matches, using the iterator's remove so the list can
            // change during the loop. It runs only when the shared list exists.
            if (event instanceof UserMessageDeleteEvent) {
                if (configuration.get(SelectGameState.class).msgs != null) {
                    for (Iterator<UserMessage> iterator = configuration.get(SelectGameState.class).msgs.iterator(); iterator.hasNext(); ) {
                        UserMessage u = iterator.next();
                        if (u.getId().intValue() == ((UserMessageDeleteEvent) event).getId()) {
                            iterator.remove();
                        }
                    }

                    configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                    setNewMessage();
                }
            }
            // Marks matching messages as seen. This makes getSeen non-null, so setNewMessage stops
            // counting them as unread.
            if (event instanceof UserMessageSeenEvent) {

                for (UserMessage message : configuration.get(SelectGameState.class).msgs) {
                    if (message.getId().intValue() == ((UserMessageSeenEvent) event).getId()) {
                        message.setSeen(true);
                    }
                }
                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                setNewMessage();
            }
            // Appends the new messages to the shared list, then refreshes the inbox popup and both
            // badges.
            if (event instanceof NewUserMessageEvent) {
                configuration.get(SelectGameState.class).msgs.addAll(((NewUserMessageEvent) event).getMessage());
                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                setNewMessage();
            }
            // The cash-out popup's history is replaced with a one-entry list for this result. For
            // status 2 or 3, stored histories with the same code (compared ignoring case) are
            // removed and the store is updated. Only status 2 opens the result dialog, whose two
            // buttons open the inbox or the cash-out history tab.
            if (event instanceof CashOutEvent) {
                SoundManager.instance().playChatSound();

                final CashOutHistory cashOut = ((CashOutEvent) event).getCashOut();
                Map<String, Runnable> mapBt = new HashMap<String, Runnable>();
                CashOutHistorys outHistorys = new CashOutHistorys();
                outHistorys.setCashOutHistories(Arrays.asList(cashOut));
                if (cashOut.getStatus() == 3 || cashOut.getStatus() == 2) {
                    CashOutHistorys cashOutHistorys = dataStore.getData(CashOutHistorys.class);
                    if (cashOutHistorys != null) {
                        for (Iterator<CashOutHistory> iterator = cashOutHistorys.getCashOutHistories().iterator(); iterator.hasNext(); ) {
                            CashOutHistory u = iterator.next();
                            if (u.getCode().equalsIgnoreCase(cashOut.getCode())) {
                                iterator.remove();
                            }
                        }
                        dataStore.putData(CashOutHistorys.class, cashOutHistorys);
                    }

                }
                configuration.get(PopupCashOut.class).setCashoutHistory(outHistorys);
                mapBt.put("Hòm thư", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupInbox.class).show(stage);
                    }
                });
                mapBt.put("Lịch sử", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupCashOut.class).show(stage);
                        configuration.get(PopupCashOut.class).setTabActive(1);
                    }
                });
                if (cashOut.getStatus() == 2) {
                    alert.showChoice(stage,"KẾT QUẢ ĐỔI THẺ", Arrays.asList("Chúc mừng Bạn đã đổi thưởng thành công.\nMã thẻ cào trị giá "+cashOut.getCardValue()+"\nđã được chúng tôi gửi đến \nHòm thư và Lịch sử nhận thưởng."), mapBt);
                }

            }
            // Tai Xiu events are passed on to the shared processor with all three extra arguments
            // null.
            if (event instanceof TxEvent) {

                TaiXiuEventProcessor.processEvent(event,
                        null,
                        null,
                        null);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Counts messages whose seen value is null. For example, three messages with one marked seen
     * give 2. The count goes to this screen's badge and to SelectGameState's badge. With no
     * message list, both badges keep their current value.
     */
    private void setNewMessage() {

        int unseen = 0;

        if (configuration.get(SelectGameState.class).msgs != null) {
            for (UserMessage userMessage : configuration.get(SelectGameState.class).msgs) {
                unseen = userMessage.getSeen() == null ? unseen + 1 : unseen;
            }
            mailGroup.setMessages(unseen);

            configuration.get(SelectGameState.class).getMailGroup().setMessages(unseen);

        }
    }

    /**
     * Only a non-empty message from SelectGameState replaces the marquee text, so the built-in
     * welcome text stays otherwise.
     */
    private void setMarqueeMessage() {

        if (!configuration.get(SelectGameState.class).getMarqueesMessage().equalsIgnoreCase("")) {
            notifyLabel.setText(configuration.get(SelectGameState.class).getMarqueesMessage());
        }

    }

    /**
     * Applies only the receipts for the logged-in user id. A null gold or coin in a receipt leaves
     * that balance unchanged. For example, a receipt with gold 500, coin null and sequence 9 sets
     * gold to 500 at sequence 9 and rebuilds the avatar money from gold 500 and the current coin.
     */
    protected void moneyEvent(MoneyEvent event) {
        SoundManager.instance().playKoinout();
        for (Receipt receipt : event.getReceipts()) {
            BalanceSequence money = new BalanceSequence(receipt.getGold(), receipt.getCoin(), receipt.getSequence());
            Token token = dataStore.getData(Token.class);
            if (token.getUserRef().getUserId() == receipt.getUserId()) {
                if (money.getGold() != null) {
                    token.setGold(money.getGold(), receipt.getSequence());
                }
                if (money.getCoin() != null) {
                    token.setCoin(money.getCoin(), receipt.getSequence());
                }
                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));
                dataStore.putData(Token.class, token);
            }
        }
    }

    /**
     * Scans the shared Stage, not this screen's Group, so it also catches popups opened by game
     * screens. A Tai Xiu popup is removed and the server is told to leave Tai Xiu. Dialogs, chat
     * and OE bet popups are just removed. Chip groups stay on the stage and are restarted.
     */
    private void closePopup() {

        for (Actor actor : configuration.get(Stage.class).getActors()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog || actor instanceof ChatDialogActor || actor instanceof OEBetPopup) {
                actor.remove();
            } else if (actor instanceof ChipGroup) {
                ((ChipGroup) actor).restart();
            }

        }
    }

    /**
     * Empties the top-up history, cash-out history and inbox held by the shared popups, and resets
     * this screen's badge to 0.
     */
    public void clearDataPopup(){
        configuration.get(PopupNapXu.class).setTopupHistories(null);
        configuration.get(PopupCashOut.class).setCashoutHistory(null);
        configuration.get(PopupInbox.class).setUserMessages(null);
        mailGroup.setMessages(0);
    }


    /**
     * A network event of type 3 closes the popups, unless support was just opened (isChat) or a
     * top-up is in progress (isNap). Any network event clears isChat, so only the first resume
     * after a support click is skipped.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent) event).getType() == 3) {
            if (!isChat) {
                if (!configuration.get(SelectGameState.class).isNap) {
                    closePopup();
                }
            }
        }

        if (isChat) {
            isChat = false;
        }

    }

    /**
     * Closes popups, then clears popup data, the DataStore and the shared message list. It
     * switches to LoginState and shows a choice dialog on this screen's stage. One choice only
     * hides loading. The other marks the login as RECONNECT and sets LoginState again, so the
     * login screen can reconnect.
     */
    private void serverDisconnect() {
        closePopup();
        clearDataPopup();
        dataStore.clearData();
        configuration.get(SelectGameState.class).msgs.clear();
        Map<String, Runnable> mapBt = new HashMap<String, Runnable>();
        stateContext.setState(configuration.get(LoginState.class));
        mapBt.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });
        mapBt.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });
        alert.showChoice(stage,"MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), mapBt);
    }

    private void hideLoading() {
        configuration.get(Loading.class).hideLoading();
    }

    /**
     * Fixed identifier for this state.
     */
    @Override
    public String getStateId() {
        return "ST";
    }

    /**
     * Returns a display name for six game types. OE, MB and any other type fall through the switch
     * and return the empty initial text.
     */
    private String getGameName(GameType gameType) {
        String text = "";
        switch (gameType) {
            case TLMN:
                text = "TL Miền Nam";
                break;
            case TLDL:
                text = "TLMN Đếm Lá";
                break;
            case PHOM:
                text = "Phỏm";
                break;
            case SAM:
                text = "Sâm";
                break;
            case LIENG:
                text = "Liêng";
                break;
            case BACAY:
                text="Ba cây";
                break;
        }
        return text;
    }
}
