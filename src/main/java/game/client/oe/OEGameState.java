/*
 * Drives the client screen for a multiplayer betting table: it builds ten hand actors on first
 * entry, nine seats around the table plus the local player's main hand. It then turns the server
 * events passed to processEvent into seat assignments, chip animations, room-state labels and
 * balance changes. The handlers share the room state (oeRoomState), the user list, ownerName and
 * chuongPosition. positions() must run after any change to the users so that the static
 * handsByName and handsById lookups, which findByPosition, findByName and findById read, match
 * what is on screen. Bets are kept per hand as bet type to bet value to count maps. The local
 * player's gold in the stored Token is adjusted by count times bet value times the table stake.
 */
package game.client.oe;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.OEConfig;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.chat.ChatMessage;
import game.client.api.data.chat.ChatMessages;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.CommonAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.event.common.GameCancelStartEvent;
import game.client.core.event.common.GameStartEvent;
import game.client.core.event.common.GameStartedEvent;
import game.client.core.event.common.GameUserCancelReadyEvent;
import game.client.core.event.common.GameUserContinueEvent;
import game.client.core.event.common.GameUserEnterEvent;
import game.client.core.event.common.GameUserExitEvent;
import game.client.core.event.common.GameUserReadyEvent;
import game.client.core.event.common.LobbyUsersEvent;
import game.client.core.event.common.NewPublicMessageEvent;
import game.client.core.event.common.NewRoomOwnerEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuEventProcessor;
import game.client.core.event.common.TxEvent;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.LobbyJoinEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEActionType;
import game.client.oe.core.constant.OEBetData;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEHandBet;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
import game.client.oe.core.constant.OERoomState;
import game.client.oe.event.OECaiEvent;
import game.client.oe.event.OEGameFinishedEvent;
import game.client.oe.event.OEGameRestartedEvent;
import game.client.oe.event.OEGameResultEvent;
import game.client.oe.event.OEGameStartEvent;
import game.client.oe.event.OEGameStateEvent;
import game.client.oe.event.OEMasterAllInEvent;
import game.client.oe.event.OEMasterCancelEvent;
import game.client.oe.event.OEMasterRequestEvent;
import game.client.oe.event.OEMasterSellEvenEvent;
import game.client.oe.event.OEMasterSellOddEvent;
import game.client.oe.event.OENoCaiEvent;
import game.client.oe.event.OEReturnBetEvent;
import game.client.oe.event.OEStartBetEvent;
import game.client.oe.event.OEStopBetEvent;
import game.client.oe.event.OEUpdateEvent;
import game.client.oe.event.OEUserBetEvent;
import game.client.oe.event.OEUserResetBetEvent;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.oe.libgdx.OETotalBetActor;
import game.client.oe.libgdx.hand.OEAbstractHandActor;
import game.client.oe.libgdx.hand.OEMainHandActor;
import game.client.oe.libgdx.hand.OENonHandActor;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements DataRefresher<Token> so that refreshData and clearData keep token and currentAvatar
 * in step with the data store. The event handlers read currentAvatar's username to tell which user
 * is the local player.
 */
public class OEGameState extends AbstractLibgdxState implements DataRefresher<Token> {
    /**
     * Orders users by seat position, lowest first, so positions() can walk them in seat order. If
     * reading or comparing either position throws, the exception is swallowed and the pair counts
     * as equal, so one bad entry does not abort Collections.sort.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = (o1, o2) -> {
        try {
            return Integer.valueOf(o1.getPosition()).compareTo(o2.getPosition());
        } catch (Exception e) {
            return 0;
        }
    };
    private Image tableBgrImg;
    /**
     * All ten hand actors in the fixed order set up in doOnEnter, seated or not. Visibility, cai
     * flags, restarts and bet totals iterate this list. The handsBy* maps cover only hands that
     * currently hold a user.
     */
    private final List<OEAbstractHandActor> clockWiseHands = new ArrayList<>();
    /**
     * Users at the table as reported by the server. positions() sorts this list in place by seat
     * position, and user indexes into it are relative to that order.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(10);
    /**
     * Player name to seated hand, rebuilt from scratch by every positions() call. Because it is
     * static, findByPosition can be static too, but the map is shared by every instance of this
     * class.
     */
    private static final Map<String, OEAbstractHandActor> handsByName = new HashMap<>(10);
    /**
     * User id to seated hand, filled alongside handsByName. Money receipts look up their hand here
     * because a Receipt carries a user id, not a name.
     */
    private static final Map<Integer, OEAbstractHandActor> handsById = new HashMap<>(10);

    private final Logger logger = LoggerFactory.getLogger(OEGameState.class);
    private OETotalBetActor OETotalBetActor;
    private Label gamelbl;
    private Label cuocLbl;
    private Label moneyLbl;
    private Label banLbl;
    private Label idLbl;
    private NewTimeBarActor timeBarActor;
    public String ownerName = "";
    /**
     * Set true by gameFinished and cleared on restart and reset. It is passed to each hand's
     * money() so receipts that arrive after the round ends can be shown differently.
     */
    private boolean isFinish = false;
    /**
     * Seat position to an amount. getLockMoney sums it for the side game, and it is cleared at
     * finish, restart and reset.
     */
    Map<Integer, Integer> moneyBets = new HashMap<>();

    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    final CommonCommandSender commonCommandSender;
    final OECommandSender oeCommandSender;
    private final DataStore dataStore;
    private Token token;
    private final IngameAvatarPopup inGameAvatarPopup;


    private Avatar currentAvatar;
    private final AssetManager assetManager;
    private final Alert alert;
    final Toast toast;
    private final Loading loading;
    private final LayerScreen screenLayer;

    private final Group group;

    private OEAbstractHandActor clock10Hand;
    private OEAbstractHandActor clock9Hand;
    private OEAbstractHandActor clock8Hand;
    private OEAbstractHandActor clock6Hand;
    private OEAbstractHandActor clock4Hand;
    private OEAbstractHandActor clock3Hand;
    private OEAbstractHandActor clock2Hand;
    private OEAbstractHandActor clock12Hand;

    private OEAbstractHandActor clock11Hand;


    private InGameAvatarActor clock12Avatar;
    private InGameAvatarActor clock11Avatar;
    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock4Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock8Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor mainAvatar;

    private Image infoImg;

    private OEMainHandActor mainHand;

    private ClipProgressBarActor progressBarActor;
    private ChipGroup chipGroup;
    CardGameUser myself;
    public Image startImg;
    public Label startLbl;
    public Button startBtn;
    public Button gaBtn;


    OERoomState oeRoomState;
    private OEGameGroup oeGameGroup;
    private OERoomData roomData;


    /**
     * Seat position to that seat's bet map, kept across re-seating. initHand reuses an existing
     * map so a user who keeps the same position keeps the same bet map object when positions()
     * runs mid-round.
     */
    private static final Map<Integer, Map<OEBetType, Map<OEBetValue, Integer>>> handBets = new HashMap<>(10);

    /**
     * Seat position of the hand that holds the cai flag, or null when none does. positions() and
     * initHand compare each hand's position to it to restore the flag after resetting every hand.
     */
    public Integer chuongPosition;
    private OEConfig oeConfig;

    /**
     * Pulls every collaborator from the configuration at construction time. Token and GameConfig
     * must already be in the DataStore, because getAvatar() and getOeConfig() are called on them
     * right away. Actors are not built here; that waits for the first doOnEnter.
     */
    public OEGameState(Configuration configuration) {
        super(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        oeCommandSender = configuration.get(OECommandSender.class);
        dataStore = configuration.get(DataStore.class);
        token = dataStore.getData(Token.class);
        inGameAvatarPopup = new IngameAvatarPopup(configuration);
        currentAvatar = token.getAvatar();
        assetManager = configuration.get(AssetManager.class);
        alert = configuration.get(Alert.class);
        toast = configuration.get(Toast.class);
        loading = configuration.get(Loading.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        oeConfig = dataStore.getData(GameConfig.class).getOeConfig();
    }


    /**
     * Only sends the leave request and shows a loading spinner for 2 units. The screen changes
     * later, when the server answers with a LobbyJoinEvent that processEvent turns into a switch
     * to SelectTableState.
     */
    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
        closePopup();
    }

    /**
     * Detaches the screen group from the layer. The actors are kept, and doOnEnter adds the same
     * group back and resets it instead of rebuilding.
     */
    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    /**
     * False until the first doOnEnter has built all actors. After that, entering the screen only
     * calls resetUI on the existing actors.
     */
    boolean inited;

    @Override
    public String getStateId() {
        return "game.xd";
    }

    /**
     * The first entry builds the whole scene and every later entry only resets it. ownerName is
     * cleared on every entry so that a previous room's owner is not matched against the new room's
     * users.
     */
    @Override
    protected void doOnEnter(State previousState) {
        ownerName = "";
        screenLayer.addActor(group);
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
        } else {
            alert.init();

            ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
            chatDialogActor.init();
            chatDialogActor.reset();


            // Looks for the first chat template group tagged with this game's type and installs
            // its messages. If the list has entries but none is for this game, the dialog falls
            // back to showTemplate(). If TopupData or its lists are null or empty, neither call is
            // made.
            DataStore dataStore = configuration.get(DataStore.class);
            TopupData data = dataStore.getData(TopupData.class);
            if (data != null) {
                if (data.getChatMessages() != null) {
                    ChatMessages chatMessages = data.getChatMessages();
                    if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                        boolean isGameChat = false;
                        for (ChatMessage chatMsg : chatMessages.getChatMessagesList()) {
                            if (chatMsg.getGame() != null && chatMsg.getGame() == GameType.OE.getIntValue()) {
                                chatDialogActor.setChatTemplate(chatMsg.getMessagesList());
                                isGameChat = true;
                                break;
                            }
                        }
                        if (!isGameChat) {
                            chatDialogActor.showTemplate();
                        }
                    }
                }
            }


            // Emptied before the hand actors are created so that the list holds exactly the ten
            // actors built below.
            cardGameUsers.clear();
            clockWiseHands.clear();
            TextureRegion textureRegion = IngameAssets.instance().owner;
            TextureRegion ownerChuong = IngameAssets.instance().owner;
            TextureRegion inviteTextureRegion = IngameAssets.instance().avatarInvite;

            BitmapFont font = gameAssetLoader.sf15BitmapFont;
            TextureRegion avatar = IngameAssets.instance().avatar;
            TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(avatar));
            TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(textureRegion));
            TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(ownerChuong));
            TextureRegionDrawable owerDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));

            // Chip atlas must already be loaded in the AssetManager; get() is used without a load
            // call.
            CustomTextureAtlas chipAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile, CustomTextureAtlas.class);

            // Create avatar actors
            clock12Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            // Nine seat avatars share the same drawables and pass true as their last argument;
            // mainAvatar uses the shorter constructor. All ten get the same invite and chuong
            // drawables just below.
            clock11Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock2Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock3Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock4Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock6Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock8Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock9Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            clock10Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable, true);
            mainAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font, drawable, ownerDrawable, owerDrawable);
            clock12Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock2Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock3Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock4Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock6Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock8Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock9Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock10Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock11Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            mainAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
            clock12Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock2Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock3Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock4Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock6Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock8Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock9Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock10Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            clock11Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
            mainAvatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));

            // Make avatars clickable
            avatarClicked(clock12Avatar);
            // Only eight seat avatars get the profile/invite click handler here; clock11Avatar and
            // mainAvatar are not passed to avatarClicked.
            avatarClicked(clock2Avatar);
            avatarClicked(clock3Avatar);
            avatarClicked(clock4Avatar);
            avatarClicked(clock6Avatar);
            avatarClicked(clock8Avatar);
            avatarClicked(clock9Avatar);
            avatarClicked(clock10Avatar);
            // Chat bubbles

            Label.LabelStyle textBubbleFontStyle = new Label.LabelStyle();
            textBubbleFontStyle.font = font;
            textBubbleFontStyle.fontColor = Color.WHITE;

            // One chat bubble per hand. They are not handed out in number order: clock11 gets
            // chatBubble9, and the main hand gets chatBubble10.
            ChatBubbleActor chatBubble1 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble2 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble3 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble4 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble5 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble6 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble7 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble8 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble9 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);
            ChatBubbleActor chatBubble10 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, textBubbleFontStyle);


            // Each hand gets its own MoneyGroup built from one shared factory on the rank atlas.
            // hideMoneyGroup later restarts these groups through the seated hands.
            CustomTextureAtlas moneyTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            MoneyNumbeActorFactory moneyNumberActorFactory = new MoneyNumbeActorFactory(moneyTextureAtlas);
            MoneyGroup moneyGroup3 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup2 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup4 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup5 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup6 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup7 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup8 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup9 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup10 = new MoneyGroup(moneyNumberActorFactory);
            MoneyGroup moneyGroup11 = new MoneyGroup(moneyNumberActorFactory);

            TextureRegionDrawable chuong = new TextureRegionDrawable(IngameAssets.instance().chuongIcon);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = font;
            labelStyle.fontColor = Color.WHITE;


            // One chip group shared by all ten hands, placed in a 60 by 60 box at (-40, -43) from
            // the stage centre. On an 800 by 480 stage that box starts at (360, 197).
            Rectangle chipRect3 = new Rectangle();
            chipRect3.set((stage.getWidth() / 2) - 40, (stage.getHeight() / 2) - 43, 60, 60);
            chipGroup = new ChipGroup(chipRect3, chipAtlas);
            OETotalBetActor = new OETotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
            // 72 by 28 scaled by 1.2 gives 86.4 by 33.6. The actor is centred, moved 30 below
            // centre, and stays hidden until game code shows it; restarts hide it again.
            OETotalBetActor.setSize(72 * 1.2f, 28 * 1.2f);
            OETotalBetActor.setPosition((stage.getWidth() - OETotalBetActor.getWidth()) / 2, (stage.getHeight() - OETotalBetActor.getHeight()) / 2 - 30);
            OETotalBetActor.setVisible(false);


            // The constructor already read the OE config. It is read again in case it was null
            // then, and if it is still null a local config with 30, 10, 10 and 10 second timers is
            // used so the countdowns below never dereference null.
            if (oeConfig == null) {
                oeConfig = dataStore.getData(GameConfig.class).getOeConfig();
            }

            if (oeConfig == null) {
                oeConfig = new OEConfig();
                oeConfig.setStartToBetSeconds(30); // Mặc định
                oeConfig.setBetSeconds(10);
                oeConfig.setFinishToRestartSeconds(10);
                oeConfig.setMasterTimeSeconds(10);
            }



            // Each seat actor gets its fixed clock position, avatar, bubble, ready marker, money
            // group, the shared centre chipGroup and the chuong icon. Which server seat a hand
            // shows is decided later by positions(), not by these constants.
            clock12Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_12, clock12Avatar, chatBubble1, new ReadyActor(assetManager), moneyGroup11, chipGroup, chuong, null);
            clock11Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_11, clock11Avatar, chatBubble9, new ReadyActor(assetManager), moneyGroup9, chipGroup, chuong, null);
            clock2Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_2, clock2Avatar, chatBubble2, new ReadyActor(assetManager), moneyGroup2, chipGroup, chuong, null);
            clock3Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_3, clock3Avatar, chatBubble3, new ReadyActor(assetManager), moneyGroup3, chipGroup, chuong, null);
            clock4Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_4, clock4Avatar, chatBubble4, new ReadyActor(assetManager), moneyGroup4, chipGroup, chuong, null);
            clock6Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_6, clock6Avatar, chatBubble5, new ReadyActor(assetManager), moneyGroup5, chipGroup, chuong, null);
            clock8Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_8, clock8Avatar, chatBubble6, new ReadyActor(assetManager), moneyGroup6, chipGroup, chuong, null);
            clock9Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_9, clock9Avatar, chatBubble7, new ReadyActor(assetManager), moneyGroup7, chipGroup, chuong, null);
            clock10Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_10, clock10Avatar, chatBubble8, new ReadyActor(assetManager), moneyGroup8, chipGroup, chuong, null);

            OEBetPopup popup = new OEBetPopup(configuration);
            // The main hand additionally gets the avatar popup, the command sender and the bet
            // popup. The popup is shared with oeGameGroup through setBetPopup, so both act on one
            // instance. The six labelled buttons are passed in the order the constructor expects
            // them.
            mainHand = new OEMainHandActor(screenInfo, mainAvatar, chatBubble10, new ReadyActor(assetManager), moneyGroup10, chipGroup, inGameAvatarPopup, oeCommandSender, chuong,
                    popup, Skinner.newTextButton("Bán Lẻ", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Bán Chẵn", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Cái Cân", gameAssetLoader.outGameTextButtonStyleGreen),
                    Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange), null);


            // The order here is what every loop over clockWiseHands sees, including the scan in
            // isCai and the totals in getBetData.
            clockWiseHands.addAll(Arrays.asList(clock12Hand, clock2Hand, clock3Hand, clock4Hand, clock6Hand, mainHand, clock11Hand, clock8Hand, clock9Hand, clock10Hand));

            // timeBarActor, startBtn, gaBtn and startImg must exist before resetUI runs at the end
            // of this block, because showStartBtnOrLabel and resetProgressBar use them.
            timeBarActor = new NewTimeBarActor(assetManager);
            initStartBtn();
            initGaBtn();
            initStartImage();
            // progress bar
            progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, font);
            // Centred 42 above the stage centre and scaled to 80%. resetProgressBar hides it until
            // a countdown needs it.
            progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2 + 42);
            progressBarActor.setScale(0.80f);


            Rectangle chipRect = new Rectangle();
            // Six betting-area chip groups: two 120 by 36 boxes 48 above centre, and four 80 by 20
            // boxes 46 below centre. Their touch is disabled so taps pass through them.
            chipRect.set((stage.getWidth() / 2) - 270, (stage.getHeight() / 2) + 48, 120, 36);
            ChipGroup chip1 = new ChipGroup(chipRect, chipAtlas);

            Rectangle chipRect1 = new Rectangle();
            chipRect1.set((stage.getWidth() / 2) + 133, (stage.getHeight() / 2) + 48, 120, 36);
            ChipGroup chip2 = new ChipGroup(chipRect1, chipAtlas);

            Rectangle chipRect2 = new Rectangle();
            chipRect2.set((stage.getWidth() / 2) - 260, (stage.getHeight() / 2) - 46, 80, 20);
            ChipGroup chip3 = new ChipGroup(chipRect2, chipAtlas);

            Rectangle chipRect4 = new Rectangle();
            chipRect4.set((stage.getWidth() / 2) - 110, (stage.getHeight() / 2) - 46, 80, 20);
            ChipGroup chip4 = new ChipGroup(chipRect4, chipAtlas);

            Rectangle chipRect5 = new Rectangle();
            chipRect5.set((stage.getWidth() / 2) + 170, (stage.getHeight() / 2) - 46, 80, 20);
            ChipGroup chip5 = new ChipGroup(chipRect5, chipAtlas);

            Rectangle chipRect6 = new Rectangle();
            chipRect6.set((stage.getWidth() / 2) + 30, (stage.getHeight() / 2) - 46, 80, 20);
            ChipGroup chip6 = new ChipGroup(chipRect6, chipAtlas);
            chip1.setTouchable(Touchable.disabled);
            chip2.setTouchable(Touchable.disabled);
            chip3.setTouchable(Touchable.disabled);
            chip6.setTouchable(Touchable.disabled);
            chip5.setTouchable(Touchable.disabled);
            chip4.setTouchable(Touchable.disabled);
            // The chip groups are passed as chip1, chip2, chip3, chip6, chip5, chip4. By x offset
            // (-260, -110, +30, +170) the lower four run chip3, chip4, chip6, chip5 from left to
            // right, so OEGameGroup's parameter order decides which area each box serves.
            oeGameGroup = new OEGameGroup(gameAssetLoader, chip1, chip2, chip3, chip6, chip5, chip4);
            oeGameGroup.init();
            oeGameGroup.setPosition((stage.getWidth() - oeGameGroup.getWidth()) / 2, (stage.getHeight() - oeGameGroup.getHeight()) / 2 + 5);
            oeGameGroup.setBetPopup(popup);
            // Hides the progress bar and time bar right after oeGameGroup is built, before
            // anything is added to the group.
            resetProgressBar();
            tableBgrImg = new Image(IngameAssets.instance().table2);
            tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
            tableBgrImg.setPosition(0, 0);

            // Top bar spans the stage width minus a 5 unit margin scaled by the width/height
            // ratio. It holds the back button on the left and the top-up and chat buttons on the
            // right.
            Table topTable = new Table();
            topTable.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);

            Image backButton = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());

            // Uses touchUp rather than clicked, so the action runs on release even if the finger
            // has left the button.
            backButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    back();
                }
            });
            topTable.add(backButton).size(55, 55).expand().left();
            topTable.setPosition(screenInfo.getWHRatio() * 5, stage.getHeight() - topTable.getHeight() - 5);
            ImageButton.ImageButtonStyle chatStyle = new ImageButton.ImageButtonStyle();
            chatStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
            chatStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
            ImageButton chat = new ImageButton(chatStyle);
            // Re-initialises the shared chat dialog before each show, then plays the popup sound.
            chat.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    configuration.get(ChatDialogActor.class).init();
                    configuration.get(ChatDialogActor.class).show(stage);
                    SoundManager.instance().playPopup();
                }
            });


            ImageButton.ImageButtonStyle n = new ImageButton.ImageButtonStyle();
            n.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
            n.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
            ImageButton naptien = new ImageButton(n);
            // Opens the shared top-up popup on this screen's stage.
            naptien.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    configuration.get(PopupNapXu.class).show(stage);
                }
            });


            topTable.add(naptien).size(62).right().padRight(screenInfo.getWHRatio() * 5);
            topTable.add(chat).size(62).right().padRight(screenInfo.getWHRatio() * 5);

            Label.LabelStyle l = new Label.LabelStyle();
            l.font = gameAssetLoader.sf15BitmapFont;
            l.fontColor = Color.WHITE;

            Label.LabelStyle boldFontStyle = new Label.LabelStyle();
            boldFontStyle.font = font;
            boldFontStyle.fontColor = Color.YELLOW;

            // The info box in the top-left holds the currency label and the stake amount.
            // setTableInfo later changes their text by room type.
            infoImg = new Image();
            Table infoTable = new Table();
            final Drawable infoDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4));
            infoTable.setBackground(infoDrawable);


            gamelbl = new Label("Cược:", l);
            gamelbl.setAlignment(Align.left);

            cuocLbl = new Label("Cược:", l);
            cuocLbl.setAlignment(Align.left);

            moneyLbl = new Label("", l);
            moneyLbl.setAlignment(Align.left);

            banLbl = new Label(" | Bàn:", l);
            banLbl.setAlignment(Align.left);

            idLbl = new Label("", l);
            idLbl.setAlignment(Align.left);


            infoTable.add(cuocLbl).padLeft(3);
            infoTable.add(moneyLbl).padLeft(3).left();
            infoTable.setSize(100, 24 * 2);
            infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());


            // Actors draw in the order they are added. The table background goes first, the centre
            // chip group and table areas sit above the seats, and the main hand, info box and time
            // bar go last so they draw on top.
            group.addActor(tableBgrImg);
            group.addActor(topTable);
            group.addActor(clock2Hand);
            group.addActor(clock3Hand);
            group.addActor(clock4Hand);
            group.addActor(clock6Hand);
            group.addActor(clock8Hand);
            group.addActor(clock9Hand);
            group.addActor(clock10Hand);
            group.addActor(clock11Hand);
            group.addActor(clock12Hand);
            group.addActor(OETotalBetActor);
            group.addActor(chipGroup);
            group.addActor(progressBarActor);
            group.addActor(oeGameGroup);
            group.addActor(chip1);
            group.addActor(chip2);
            group.addActor(chip3);
            group.addActor(chip6);
            group.addActor(chip5);
            group.addActor(chip4);
            group.addActor(mainHand);
            group.addActor(infoTable);
            group.addActor(infoImg);
            group.addActor(timeBarActor);
            // resetUI needs every actor built above, so it runs last. inited is set only after it,
            // and a failure here means the next entry tries to build again.
            resetUI();
            inited = true;
            SoundManager.instance().playChangeScreen();
        }
    }

    /**
     * Sums moneyBets across positions, 0 when empty. For example, {3:200, 5:100} gives 300. The
     * total is passed to the side game as the amount currently locked at this table.
     */
    private long getLockMoney() {
        long l = 0;
        for (Integer pos : moneyBets.keySet())
            l += moneyBets.get(pos);
        return l;
    }


    /**
     * Handles events in arrival order. A TxEvent is passed to the side-game processor with the
     * table stake and locked amount, and the loop then keeps testing it against the later types.
     * Most branches end with continue. The method normally returns an empty list. After a lobby
     * join it switches state and returns the rest of the batch so the new state can process it.
     */
    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            if (event instanceof TxEvent) {
                TaiXiuEventProcessor.processEvent(event, GameType.OE, getTableMoney(), getLockMoney());
            }
            if (event instanceof OEGameStateEvent) {
                gameState((OEGameStateEvent) event);
                continue;
            }
            if (event instanceof OEMasterSellOddEvent) {
                oeMasterSellOdd((OEMasterSellOddEvent) event);
                continue;
            }
            if (event instanceof OEMasterSellEvenEvent) {
                oeMasterSellEven((OEMasterSellEvenEvent) event);
                continue;
            }
            if (event instanceof OEMasterAllInEvent) {
                oeMasterAllInEven((OEMasterAllInEvent) event);
                continue;
            }
            if (event instanceof OEReturnBetEvent) {
                oeReturnBet((OEReturnBetEvent) event);
                continue;
            }
            if (event instanceof OEGameStartEvent) {
                oeStart((OEGameStartEvent) event);
                continue;
            }
            if (event instanceof OEStartBetEvent) {
                oeStartBet((OEStartBetEvent) event);
                continue;
            }
            // These four branches have no continue, so the loop goes on testing the same event
            // against the later types. None of those later types matches it.
            if (event instanceof OECaiEvent) {
                userMaster((OECaiEvent) event);
            }
            if (event instanceof OENoCaiEvent) {
                userNoMaster((OENoCaiEvent) event);
            }
            if (event instanceof OEMasterRequestEvent) {
                toast.showToast("Bạn đã đăng ký làm cái thành công.", 1);
            }
            if (event instanceof OEMasterCancelEvent) {
                toast.showToast("Bạn đã đăng ký huỷ làm cái thành công.", 1);
            }

            if (event instanceof OEStopBetEvent) {
                oeStopBet((OEStopBetEvent) event);
                continue;
            }
            if (event instanceof OEUserBetEvent) {
                userBet((OEUserBetEvent) event);
                continue;
            }
            if (event instanceof OEUserResetBetEvent) {
                userResetBet((OEUserResetBetEvent) event);
                continue;
            }

            if (event instanceof OEUpdateEvent) {
                updateBet((OEUpdateEvent) event);
                continue;
            }
            if (event instanceof OEGameFinishedEvent) {
                gameFinished((OEGameFinishedEvent) event);
                continue;
            }
            if (event instanceof OEGameResultEvent) {
                gameResult((OEGameResultEvent) event);
                continue;
            }
            if (event instanceof OEGameRestartedEvent) {
                restartGame((OEGameRestartedEvent) event);
                continue;
            }
            if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
                continue;
            }
            if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
                continue;
            }
            if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
                continue;
            }
            if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
                continue;
            }
            if (event instanceof GameUserEnterEvent) {
                userEnter((GameUserEnterEvent) event);
                continue;
            }
            if (event instanceof NewRoomOwnerEvent) {
                newRoomOwner((NewRoomOwnerEvent) event);
                continue;
            }
            if (event instanceof GameUserReadyEvent) {
                userReady((GameUserReadyEvent) event);
                continue;
            }
            if (event instanceof GameUserCancelReadyEvent) {
                userCancelReady((GameUserCancelReadyEvent) event);
                continue;
            }
            if (event instanceof GameUserContinueEvent) {
                userContinue((GameUserContinueEvent) event);
                continue;
            }
            if (event instanceof LobbyUsersEvent) {
                lobbyUser((LobbyUsersEvent) event);
                continue;
            }
            if (event instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) event);
                continue;
            }
            if (event instanceof GameUserExitEvent) {
                userExit((GameUserExitEvent) event, events);
                continue;
            }

            // Leaving the room ends here: the table-selection state becomes current, and the
            // sublist starting at this event, the event included, is handed back for it.
            if (event instanceof LobbyJoinEvent) {
                loading.hideLoading();
                final State newState = configuration.get(SelectTableState.class);
                stateContext.setState(newState);
                return events.subList(events.indexOf(event), events.size());
            }

            // Ignored when there is no message. With an error code it goes to the overload that
            // only reacts to code 2; without one it is shown as a toast.
            if (event instanceof GameErrorEvent) {
                loading.hideLoading();
                final GameErrorEvent errorEvent = (GameErrorEvent) event;
                if (errorEvent.getMessage() != null) {
                    if (errorEvent.getErrorCode() != null) {
                        errorMessage(errorEvent.getMessage(), errorEvent.getErrorCode());
                    } else {
                        errorMessage(errorEvent.getMessage());
                    }
                }
            }

            if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                final AdminMessageEvent adminMessageEvent = (AdminMessageEvent) event;
                if (adminMessageEvent.getMessage() != null)
                    alert.showWarning(getStage(), Arrays.asList(adminMessageEvent.getMessage()));
            }

            // Chat is shown only for seated hands; a position with no hand is dropped. Usernames
            // containing "fb" show their full name in the chat log when one is set.
            if (event instanceof NewPublicMessageEvent) {
                final NewPublicMessageEvent publicMessage = (NewPublicMessageEvent) event;
                final AbstractHandActor actor = findByPosition(publicMessage.getPosition());
                if (actor != null) {
                    final String userName = actor.getAvatar().getUsername();
                    final String realName = actor.getAvatar().getUsername().contains("fb") &&
                            actor.getAvatar().getFullname() != null ? actor.getAvatar().getFullname() : userName;
                    // The text after index 10, the length of the "@emo_royal" marker, is parsed as
                    // the emoticon id. For example, "@emo_royal7" gives substring "7" and id 7. A
                    // suffix that does not parse leaves id 0.
                    if (publicMessage.getMessage().contains("@emo_royal")) {
                        int emoid = 0;
                        try {
                            emoid = Integer.parseInt(publicMessage.getMessage()
                                    .substring(10, publicMessage.getMessage().length()));
                        }catch (Exception e){}
                        actor.getInGameAvatarActor().setEmoticon(emoid);
                    } else {
                        actor.message(publicMessage.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(realName, publicMessage.getMessage());
                    }
                    SoundManager.instance().playChatSound();
                }
            }

            // On reconnect, logs in again with the login type stored in the "LoginPrefs"
            // preferences. Only PLAYNOW and PASSWORD start a login; any other stored type does
            // nothing.
            if (event instanceof ServerConnectEvent) {
                final Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer type = prefs.getInteger("type");
                    String u = prefs.getString("user");
                    String p = prefs.getString("pass");
                    final LoginType loginType = LoginType.fromIntValue(type);
                    switch (loginType) {
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(u, p);
                            break;
                    }
                }
            }

            if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }

            if (event instanceof AndroidNetworkEvent) {
                resumeOnNetwork(event);
            }

        }
        return Collections.emptyList();
    }

    /**
     * Totals bet points per bet type over all ten hands, as count times bet value, without the
     * table stake. For example, a hand with 3 chips of a value worth 2 on one type adds 6 to that
     * type. Types no hand used are absent from the result.
     */
    private Map<OEBetType, Long> getBetData() {
        Map<OEBetType, Long> result = new HashMap<>();
        for (OEAbstractHandActor hand : clockWiseHands) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            for (OEBetType betType : bets.keySet()) {
                Map<OEBetValue, Integer> values = bets.get(betType);
                long sum = 0;
                for (OEBetValue value : values.keySet()) {
                    int point = value.getValue();
                    int mount = values.get(value);
                    sum += mount * point;
                }
                if (result.get(betType) != null) {
                    result.put(betType, result.get(betType) + sum);
                } else {
                    result.put(betType, sum);
                }

            }
        }


        return result;
    }

    /**
     * Undoes bets the server returned. For each position and bet type it plays the return on that
     * hand, animates a refund of times times stake for the local player, and sets the X1 count in
     * that bet map to times. The main hand's gold is then credited with the sum over every value
     * in that map, not only X1, and the chips are removed from the table.
     */
    private void oeReturnBet(OEReturnBetEvent event) {
        if (event.getOePositionBets() != null) {
            oeGameGroup.cancua.setVisible(true); // mở nút hiện nút cược lại

            for (OEPositionBets pb : event.getOePositionBets()) {
                for (OEHandBet handBet : pb.getBets()) {
                    findByPosition(pb.getPosition()).returnBet(handBet.getTimes(), handBet.getType());

                    if (pb.getPosition() == mainHand.getPosition()) {
                        oeGameGroup.mainReturnBet(handBet.getType(), findByPosition(pb.getPosition()).getInGameAvatarActor(), handBet.getTimes() * getTableMoney());
                    }

                    Map<OEBetValue, Integer> bets = findByPosition(pb.getPosition()).getBets().get(handBet.getType());
                    // If the hand has no map for this type, a detached map is built only to feed
                    // the refund sum and the chip animation; nothing is stored back on the hand.
                    if (bets == null)
                        bets = new HashMap<>();
                    bets.put(OEBetValue.X1, handBet.getTimes());

                    if (pb.getPosition() == mainHand.getPosition()) {
                        long money = 0;
                        for (OEBetValue v : bets.keySet()) {
                            int point = v.getValue() * getTableMoney();
                            money += bets.get(v) * point;
                        }
                        moneyEvent(money);
                    }

                    oeGameGroup.resetBet(findByPosition(pb.getPosition()).getInGameAvatarActor(), handBet.getType(), bets);


                }
            }
        }
    }

    /**
     * Two passes over seated hands. The first removes every EVEN stack from the table. The second
     * credits the local player with count times value times stake for their EVEN bets, for example
     * 2 chips of value v at stake 100 give 2 × v × 100, and then drops EVEN from every hand's map.
     * The group's own sell-even step runs last.
     */
    private void oeMasterSellEven(OEMasterSellEvenEvent event) {
        for (OEAbstractHandActor hand : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            for (OEBetType betType : bets.keySet()) {
                if (betType == OEBetType.EVEN) {
                    oeGameGroup.resetBet(hand.getInGameAvatarActor(), betType, bets.get(betType));
                }
            }
        }
        for (OEAbstractHandActor hand : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            if (hand.getPosition() == mainHand.getPosition()) {
                long money = 0;
                if (bets.get(OEBetType.EVEN) != null) {
                    for (OEBetValue v : bets.get(OEBetType.EVEN).keySet()) {
                        int point = v.getValue() * getTableMoney();
                        money += bets.get(OEBetType.EVEN).get(v) * point;
                    }
                    moneyEvent(money);
                }
            }
            bets.remove(OEBetType.EVEN);
        }
        oeGameGroup.masterSellEven();
    }

    private void oeMasterAllInEven(OEMasterAllInEvent event) {
        oeGameGroup.masterAllIn();
    }

    /**
     * Mirror of oeMasterSellEven for ODD bets: animate removal, refund the local player's ODD
     * total at the table stake, drop ODD from each hand's map, then let the group run its sell-odd
     * step.
     */
    private void oeMasterSellOdd(OEMasterSellOddEvent event) {
        for (OEAbstractHandActor hand : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            for (OEBetType betType : bets.keySet()) {
                if (betType == OEBetType.ODD) {
                    oeGameGroup.resetBet(hand.getInGameAvatarActor(), betType, bets.get(betType));
                }
            }
        }
        for (OEAbstractHandActor hand : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            if (hand.getPosition() == mainHand.getPosition()) {
                long money = 0;
                if (bets.get(OEBetType.ODD) != null) {
                    for (OEBetValue v : bets.get(OEBetType.ODD).keySet()) {
                        int point = v.getValue() * getTableMoney();
                        money += bets.get(OEBetType.ODD).get(v) * point;
                    }
                    moneyEvent(money);
                }
            }
            bets.remove(OEBetType.ODD);
        }
        oeGameGroup.masterSellOdd();
    }

    /**
     * Clears the stored seat and every hand's cai flag.
     */
    private void userNoMaster(OENoCaiEvent event) {
        this.chuongPosition = null;
        clearCai();
    }

    /**
     * Shows the result right away; the 3 second delay runs as an action on the stage, so payouts
     * are animated only after the result has been displayed.
     */
    private void gameResult(OEGameResultEvent event) {
        oeGameGroup.result(event.getResultType());

        stage.addAction(Actions.delay(3, Actions.run(new Runnable() {
            @Override
            public void run() {
                userResult(event);
            }
        })));
    }

    /**
     * Picks which bet types pay for each result: ALL_RED and ALL_WHITE pay only their own type;
     * THREE_RED and THREE_WHITE pay their own type plus ODD; TWO_WHITE pays EVEN. Other result
     * values animate no user payouts. If any hand holds the cai flag, masterResult then runs once
     * per seated hand with that hand's bets and the avatar at chuongPosition. The main hand's bet
     * and master controls are hidden at the end.
     */
    final void userResult(OEGameResultEvent event) {
        for (OEAbstractHandActor hand : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
            switch (event.getResultType()) {
                case ALL_RED: {
                    Map<OEBetValue, Integer> m = bets.get(OEBetType.ALL_RED);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    break;
                }
                case ALL_WHITE: {
                    Map<OEBetValue, Integer> m = bets.get(OEBetType.ALL_WHITE);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    break;
                }

                case THREE_RED: {
                    Map<OEBetValue, Integer> m = bets.get(OEBetType.THREE_RED);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    m = bets.get(OEBetType.ODD);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    break;
                }
                case THREE_WHITE: {
                    Map<OEBetValue, Integer> m = bets.get(OEBetType.THREE_WHITE);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    m = bets.get(OEBetType.ODD);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    break;
                }

                case TWO_WHITE: {
                    Map<OEBetValue, Integer> m = bets.get(OEBetType.EVEN);
                    if (m != null)
                        oeGameGroup.userResult(event.getResultType(), hand.getInGameAvatarActor(), m);
                    break;
                }
            }
        }
        if (isCai()) {
            for (OEAbstractHandActor hand : handsByName.values()) {
                Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
                oeGameGroup.masterResult(event.getResultType(), findByPosition(this.chuongPosition).getInGameAvatarActor(), bets);
            }
        }
        mainHand.hideBetOptions();

        mainHand.hideMasterBtn();
    }

    private void updateBet(OEUpdateEvent event) {
        updateBet(event.getOeActionPostions());
    }

    /**
     * The stop countdown runs for the configured master time when some hand holds the cai flag,
     * and for 0 seconds otherwise. A main hand that is cai then gets its master button.
     */
    private void oeStopBet(OEStopBetEvent event) {
        if (isCai())
            oeGameGroup.stopBet(oeConfig.getMasterTimeSeconds());
        else
            oeGameGroup.stopBet(0);
        mainHand.stopBet();
        if (mainHand.isCai())// is main hand = cai
        {
            mainHand.showMasterButton();
        }
    }

    /**
     * Enters BET, hides the start countdown and starts the bet countdown. The bet options appear
     * only for a visible main hand that has an avatar and is not cai.
     */
    private void oeStartBet(OEStartBetEvent event) {
        this.oeRoomState = OERoomState.BET;
        timeBarActor.setVisible(false);

        oeGameGroup.startBet(oeConfig.getBetSeconds(), mainHand.isCai());
        mainHand.handReset();

        if (mainHand != null && !mainHand.isCai() &&
                mainHand.getAvatar() != null && mainHand.isVisible()) {
            mainHand.showBetOptions(getTableMoney());
        }
    }

    /**
     * Enters STARTED and starts the start-to-bet countdown. The master offer is shown only to a
     * visible, seated main hand when no hand holds the cai flag. A main hand that is cai gets the
     * un-master option instead.
     */
    private void oeStart(OEGameStartEvent event) {
        oeRoomState = OERoomState.STARTED;
        showStartBtnOrLabel();
        oeGameGroup.startGame(oeConfig.getStartToBetSeconds());
        if (!(mainHand == null || mainHand.isCai()) &&
                mainHand != null && mainHand.getAvatar() != null && mainHand.isVisible() && !isCai()) {
            oeGameGroup.showMaster();
        }

        if (mainHand != null && mainHand.isCai()) {
            oeGameGroup.showUnMaster();
        }


    }

    /**
     * Error without a code: only a one-unit toast, no dialog.
     */
    private void errorMessage(final String message) {
        toast.showToast(message, 1);
    }

    /**
     * Only error code 2 gets a dialog; other codes just hide the spinner. Answering yes closes
     * this screen's popups, marks SelectGameState as being in the top-up flow, and opens the
     * top-up popup.
     */
    private void errorMessage(final String message, final int errorCode) {
        loading.hideLoading();

        if (errorCode == 2) {
            alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, " +
                    "Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
                @Override
                public void run() {
                    closePopup();
                    configuration.get(SelectGameState.class).isNap = true;
                    configuration.get(PopupNapXu.class).show(stage);


                }
            });
        }

    }

    /**
     * Walks the actors on the configuration's Stage. The side-game popup is removed and a leave is
     * sent for it; dialogs and the chat dialog are removed; chip groups are restarted. The bet
     * popup is removed only while the local player has placed no bet this round (isBet false).
     */
    private void closePopup() {
        for (Actor actor : configuration.get(Stage.class).getActors()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog || actor instanceof ChatDialogActor) {
                actor.remove();
            } else if (actor instanceof ChipGroup) {
                ChipGroup chipGroup = (ChipGroup) actor;
                chipGroup.restart();
            } else if (actor instanceof OEBetPopup)
                if (!isBet)
                    actor.remove();

        }
    }

    /**
     * For network event type 3, popups are closed unless the top-up flow is active, so a top-up
     * popup is not torn down behind the user.
     */
    private void resumeOnNetwork(Event event) {
        AndroidNetworkEvent networkEvent = (AndroidNetworkEvent) event;
        if (networkEvent.getType() == 3 && !configuration.get(SelectGameState.class).isNap) {
            closePopup();

        }
    }

    /**
     * Clears all stored data and moves to the login state before the dialog appears. One choice
     * finishes the Android activity stack; the other runs the same stored-credential login that
     * ServerConnectEvent uses.
     */
    private void serverDisconnect() {
        dataStore.clearData();
        closePopup();
        stateContext.setState(configuration.get(LoginState.class));
        Map<String, Runnable> optionList = new HashMap<>();
        optionList.put("Thoát", new Runnable() {
            @Override
            public void run() {

                loading.showLoading(5);
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    ((Activity) (Gdx.app)).finishAffinity();
                }
            }
        });
        optionList.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).showLoading(5);
                final Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer type = prefs.getInteger("type");
                    String u = prefs.getString("user");
                    String p = prefs.getString("pass");
                    final LoginType loginType = LoginType.fromIntValue(type);
                    switch (loginType) {
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(u, p);
                            break;
                    }
                }
            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), optionList);
    }


    /**
     * Applies each receipt to the seat found by user id; receipts for users with no seat are
     * skipped. For the local player, gold and coin present on the receipt are written to the Token
     * together with its sequence, and the updated Token is put back in the DataStore.
     */
    protected void moneyEvent(final MoneyEvent moneyEvent) {
        SoundManager.instance().playKoinout();
        for (final Receipt receipt : moneyEvent.getReceipts()) {
            final AbstractHandActor actor = findById(receipt.getUserId());
            if (actor != null) {
                actor.money(receipt, isFinish);
            }
            if (actor instanceof OEMainHandActor) {
                if (receipt.getGold() != null) {
                    token.setGold(receipt.getGold(), receipt.getSequence());
                }
                if (receipt.getCoin() != null) {
                    token.setCoin(receipt.getCoin(), receipt.getSequence());
                }
                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));
                dataStore.putData(Token.class, token);
            }

        }
    }

    /**
     * Sets gold to an absolute amount with a sequence, unlike the private long overload, which
     * adds a delta.
     */
    protected void moneyEvent(final long money, final long sequence) {
        SoundManager.instance().playKoinout();
        final Token token = dataStore.getData(Token.class);

        token.setGold(money, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
        dataStore.putData(Token.class, token);
    }

    /**
     * Chooses what sits in the middle of the table. While WAITING, a local room owner who is also
     * the main hand's owner gets the start button if at least 2 users are present, otherwise the
     * wait-for-players image. Other users see the waiting image once an owner is known, else the
     * wait-for-players image. In other states: STARTING shows the start image with the configured
     * countdown, a spectator (myself null) sees the playing image, and a seated player sees
     * nothing.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> gameUsers = getCardGameUsers();
            for (CardGameUser user : gameUsers) {
                if (user.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(user.getWinCount());
                    currentAvatar.setLoseCount(user.getLoseCount());
                    Boolean isRoomOwner = user.isRoomOwner();
                    if (isRoomOwner != null && isRoomOwner && mainHand.isOwner()) {
                        if (gameUsers.size() >= 2) {
                            // A start clicked in the last game may have left the button disabled off the stage.
                            startBtn.clearActions();
                            // Re-enabled and made fully opaque before it is added again.
                            startBtn.setDisabled(false);
                            startBtn.getColor().a = 1f;
                            group.addActor(startBtn);
                            startImg.remove();
                        } else {
                            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                            startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                            showStartImg();
                            startBtn.remove();
                        }
                        return;
                    }
                }
            }
            if (!ownerName.equalsIgnoreCase("")) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaiting));
                startImg.setSize(IngameAssets.instance().txtWaiting.getRegionWidth(), IngameAssets.instance().txtWaiting.getRegionHeight());
                showStartImg();
            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            }
            startBtn.remove();
        } else {
            if (oeRoomState == OERoomState.STARTING) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
                startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
                showStartImg();
                resetProgressBar();
                timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
                timeBarActor.setVisible(true);
            } else if (myself == null) {
                // đang chơi
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
                startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(), IngameAssets.instance().txtPlaying.getRegionHeight());
                showStartImg();
            } else {
                startBtn.remove();
                startImg.remove();
                timeBarActor.setVisible(false);
            }
        }
    }

    /**
     * STARTING is the pre-game countdown phase handled by showStartBtnOrLabel.
     */
    private void gameStart(GameStartEvent event) {
        oeRoomState = OERoomState.STARTING;
        showStartBtnOrLabel();
    }

    private void gameStarted(GameStartedEvent event) {
        oeRoomState = OERoomState.STARTED;
        showStartBtnOrLabel();
    }

    /**
     * Back to WAITING, so the start button or waiting image returns.
     */
    private void cancelStart(GameCancelStartEvent event) {
        oeRoomState = OERoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * Marks the round ENDED and sets isFinish for late receipts. A visible main hand that is not
     * the owner is offered to continue when the config allows it. The end image is shown with the
     * finish-to-restart countdown, and the locked amounts are cleared.
     */
    private void gameFinished(OEGameFinishedEvent event) {
        isFinish = true;
        SoundManager.instance().playGameFinish();
        oeGameGroup.finish();
        this.oeRoomState = OERoomState.ENDED;

        if (mainHand.isVisible() && !mainHand.isOwner() && oeConfig.isEnableContinue()) {
            mainHand.continueTurn();
        }
        resetProgressBar();
        startImg.setDrawable(new TextureRegionDrawable(CommonAssets.instance().ketthucvan));
        startImg.setSize(CommonAssets.instance().ketthucvan.getRegionWidth(), CommonAssets.instance().ketthucvan.getRegionHeight());
        showStartImg();

        timeBarActor.setSeconds(oeConfig.getFinishToRestartSeconds());
        timeBarActor.setVisible(true);

        moneyBets.clear();
    }

    /**
     * Shows the round progress bar with a label and a step value.
     */
    private void setProgressBar(final String label, final long step) {
        progressBarActor.setLabel(label);
        progressBarActor.setProgress(step);
        progressBarActor.setVisible(true);
    }


    /**
     * Hands whose position is not -1, which are the ones positions() seated, since it sets every
     * hand to -1 before seating.
     */
    private List<OEAbstractHandActor> getUserHands() {
        List<OEAbstractHandActor> list = new ArrayList<>();
        for (OEAbstractHandActor hand : clockWiseHands) {
            if (hand.getPosition() != -1) {
                list.add(hand);
            }
        }
        return list;
    }

    /**
     * The local player's own bet echo. It sets isBet, which keeps the bet popup open in
     * closePopup, animates the chip from mainAvatar and records it on the main hand. Gold is
     * debited by value times stake, for example value 2 at stake 100 gives -200. The other seats'
     * actions in the same event follow.
     */
    private void userBet(final OEUserBetEvent event) {

        isBet = true;
        SoundManager.instance().playChip();


        OEBetData oeBetData = event.getOeBetData();

        if (oeBetData != null) {
            oeGameGroup.mainUserBet(oeBetData.getBetType(), mainAvatar,
                    oeBetData.getBetValue().getValue() * getTableMoney());
            mainHand.userBet(oeBetData.getBetValue(), oeBetData.getBetType());

            moneyEvent(-(oeBetData.getBetValue().getValue() * getTableMoney()));
        }
        updateBet(event.getOeActionPostions());

    }

    /**
     * Adds a signed delta to the Token's gold, for example -200 for a bet, and writes the avatar
     * balance with coin and sequence 0 without the sequence check. int arguments from the bet
     * handlers widen to this overload.
     */
    private void moneyEvent(long l) {
        Token token = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
        token.setGold(token.getGold() + l);
        token.getAvatar().setMoneyUnCheck(new BalanceSequence(token.getGold(), 0L, 0L));
        GameUtils.getConfiguration().get(DataStore.class).putData(Token.class, token);
    }

    /**
     * Refunds the sum of count times value times stake over every bet type on the main hand, then
     * empties its bet map so later totals start from zero.
     */
    private void userResetBet(final OEUserResetBetEvent event) {
        SoundManager.instance().playChip();


        oeGameGroup.mainResetBet(mainAvatar, mainHand.getBets());

        long l = 0;
        for (Map<OEBetValue, Integer> m : mainHand.getBets().values()) {
            for (OEBetValue v : m.keySet()) {
                int point = v.getValue() * getTableMoney();
                l += m.get(v) * point;
            }
        }
        moneyEvent(l);

        mainHand.getBets().clear();
        updateBet(event.getOeActionPostions());
    }

    private void printData() {
        for (OEBetType key : getBetData().keySet()) {
        }
    }


    /**
     * A null list does nothing. For Bet, the chip is animated from the seat and recorded on its
     * hand. For BetReset, every bet type on that hand is animated off before the hand's bets are
     * reset, because the animation reads the maps. Other action types are ignored.
     */
    private void updateBet(List<OEActionPosition> list) {
        if (list != null) {
            for (OEActionPosition action : list) {
                OEAbstractHandActor hand = findByPosition(action.getPosition());
                OEActionType type = action.getActionType();
                if (type == OEActionType.Bet) {
                    OEBetData betData = action.getBetData();
                    OEBetType betType = betData.getBetType();
                    oeGameGroup.userBet(betType, hand.getInGameAvatarActor(), betData.getBetValue().getValue() * getTableMoney());
                    hand.userBet(betData.getBetValue(), betType);
                } else if (type == OEActionType.BetReset) {
                    Map<OEBetType, Map<OEBetValue, Integer>> bets = hand.getBets();
                    for (OEBetType betType : bets.keySet()) {
                        oeGameGroup.resetBet(hand.getInGameAvatarActor(), betType, bets.get(betType));
                    }
                    hand.resetBet();
                }
            }
        }
    }

    /**
     * The previous holder's flag is cleared before setCai marks the new seat. The toast names the
     * player only if that seat has a hand.
     */
    private void userMaster(OECaiEvent event) {

        clearCai();
        int master = event.getChuongPosition();
        showStartBtnOrLabel();
        setCai(master);
        OEAbstractHandActor hand = findByPosition(master);
        if (hand != null) {
            toast.showToast("Chuyển Cái cho người chơi " + hand.getPlayerName(), 2);
        }
    }

    /**
     * For each state listed the user is appended, the owner flag is set on users whose name
     * matches ownerName, and the table is re-seated. A state not listed leaves the list unchanged.
     */
    private void userEnter(GameUserEnterEvent event) {
        switch (oeRoomState) {
            case WAITING:
            case BET:
            case RESTARTING:
            case STARTING:
            case STARTED:
            case ENDED:
            case STOP_BET:
            case RESULT:
                cardGameUsers.add(event.getNewUser());
                for (CardGameUser user : cardGameUsers) {
                    if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                        user.setRoomOwner(true);
                    }

                }
                positions();
                showStartBtnOrLabel();
                break;
        }
    }

    /**
     * Takes the owner name from the user at the event's position; if no user has that position,
     * the previous ownerName is kept. The owner's hand and user record are then flagged and the
     * table re-seated.
     */
    private void newRoomOwner(NewRoomOwnerEvent event) {
        for (CardGameUser user : cardGameUsers) {
            if (user.getPosition() == event.getPos()) {
                ownerName = user.getPlayerName();
            }
        }

        for (CardGameUser user : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
                findByName(ownerName).setOwner(true);
                user.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }
    }


    /**
     * When the user leaving is at the local player's seat, the rest of the batch from this event
     * on is returned and nothing else changes. Otherwise the first user at that position is
     * removed and the table re-seated.
     */
    private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
        final CardGameUser cardGameUser = event.getNewUser();
        final OEAbstractHandActor actor = findByName(currentAvatar.getUsername());
        if (actor != null) {
            if (actor.getPosition() == cardGameUser.getPosition()) {
                return events.subList(events.indexOf(event), events.size());
            }
        }
        switch (oeRoomState) {

            case WAITING:
            case RESTARTING:
            case STARTING:
            case STARTED:
            case ENDED:
            case BET:
            case STOP_BET:
            case RESULT:
                Iterator<CardGameUser> it = cardGameUsers.iterator();
                while (it.hasNext()) {
                    final CardGameUser user = it.next();
                    if (user.getPosition() == cardGameUser.getPosition()) {
                        it.remove();
                        break;
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
        }

        return Collections.emptyList();

    }

    /**
     * Owners get no ready marker. The user record is also marked so a later positions() shows the
     * marker again.
     */
    private void userReady(GameUserReadyEvent event) {
        Integer userPosition = event.getNewUser().getPosition();
        if (userPosition != null) {
            OEAbstractHandActor hand = findByPosition(userPosition);
            if (hand != null && !hand.isOwner()) {
                hand.userReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition().intValue() == userPosition.intValue()) {
                    user.setReady(true);
                }
            }
        }
    }

    private void userContinue(GameUserContinueEvent event) {
        mainHand.userContinue();
    }

    /**
     * Clears the ready marker on the hand and on every user record at that position.
     */
    private void userCancelReady(GameUserCancelReadyEvent event) {
        Integer userPosition = event.getNewUser().getPosition();
        if (userPosition != null) {
            OEAbstractHandActor hand = findByPosition(userPosition);
            if (hand != null) {
                hand.userCancelReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition().intValue() == userPosition.intValue()) {
                    user.setReady(false);
                }
            }
        }
    }

    private void lobbyUser(LobbyUsersEvent event) {
    }

    /**
     * Starts a new round in WAITING from the server's user list. Seated hands are restarted, then
     * all ten. The cai seat is restored and chips, totals and money groups are cleared. handBets
     * is cleared only after positions(), so the maps just given to the seats stay on their hands
     * while the next seating creates fresh ones.
     */
    private void restartGame(OEGameRestartedEvent event) {

        isFinish = false;
        oeRoomState = OERoomState.WAITING;
        for (OEAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }
        cardGameUsers.clear();
        cardGameUsers.addAll(event.getGameUsers());
        for (CardGameUser user : cardGameUsers) {
            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }
        OETotalBetActor.setVisible(false);
        OETotalBetActor.clearBet();
        resetHands();
        positions();
        if (event.getChuongPosition() != null)
            setCai(event.getChuongPosition());

        oeGameGroup.resetGame();
        resetProgressBar();
        chipGroup.restart();
        showStartBtnOrLabel();
        isBet = false;
        hideMoneyGroup();
        moneyBets.clear();
        handBets.clear();
    }

    /**
     * Walks the actor tree and clears actions on leaf actors; actions on the Group objects
     * themselves are left in place.
     */
    private void clearAllActions(final Array<Actor> a) {
        if (a != null && a.size > 0) {
            for (Actor o : a) {
                if (o instanceof Group) {
                    clearAllActions(((Group) o).getChildren());
                } else {
                    o.clearActions();
                }
            }
        }
    }

    /**
     * Full reset used on every entry. Running actions are cancelled, the state becomes ENDED,
     * users are dropped and the table is re-seated, which with no users leaves only the spectator
     * seat visible. chuongPosition is cleared only after positions(), so the cai flag it would
     * restore is never set afterwards.
     */
    private void resetUI() {
        configuration.get(ChatDialogActor.class).reset();
        clearAllActions(stage.getActors());
        oeRoomState = OERoomState.ENDED;
        for (OEAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }
        cardGameUsers.clear();
        OETotalBetActor.setVisible(false);
        OETotalBetActor.clearBet();
        resetHands();
        positions();
        resetProgressBar();
        chipGroup.restart();
        showStartBtnOrLabel();

        oeGameGroup.resetGame();
        isBet = false;
        isFinish = false;
        this.chuongPosition = null;
        hideMoneyGroup();
        moneyBets.clear();
    }

    /**
     * Only seated hands, those in handsByName, have their money groups restarted.
     */
    private void hideMoneyGroup() {
        for (OEAbstractHandActor hand : handsByName.values()) {
            hand.moneyGroup.restart();
        }
    }

    private boolean isBet;

    /**
     * Applies a full room snapshot: state, stake, users, owner, result history and cai seat.
     * chuongPosition is set before positions() so initHand can restore the flag. In
     * betting-related states the countdown restarts and existing bets are replayed one X1 chip at
     * a time. For example, times 3 gives three X1 bets, and for the local player each chip also
     * debits X1 value times stake from gold.
     */
    private void gameState(OEGameStateEvent event) {
        oeRoomState = event.getOeRoomState();


        System.out.println("State: " + oeRoomState);
        roomData = event.getRoomData();
        Integer owner = roomData.getOwnerPosition();
        setTableInfo(roomData.getRoomStakes());

        cardGameUsers.clear();
        cardGameUsers.addAll(event.getCardGameUsers());
        for (CardGameUser user : cardGameUsers) {
            if (owner != null && user.getPosition() == (owner)) {
                ownerName = user.getPlayerName();

            }
            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }

        List<OEResultType> r = event.getOeResultTypes();
        oeGameGroup.setHistories(r);

        resetHands();

        if (event.getMasterPosition() != null) {
            this.chuongPosition = event.getMasterPosition();
            setCai(event.getMasterPosition());
        } else {
            this.chuongPosition = null;
            clearCai();
        }

        positions();
        resetProgressBar();


        switch (oeRoomState) {
            case WAITING:
            case STARTING:
                showStartBtnOrLabel();
                break;
            case BET:
            case RESTARTING:
            case STARTED:
            case ENDED:
            case STOP_BET:
            case RESULT: {
                if (event.getCountDown() != null) {
                    OECountDown countDown = event.getCountDown();
                    resetProgressBar();
                    if (countDown.getSeconds() != null) {
                        oeGameGroup.startBet(countDown.getSeconds(), mainHand.isCai());
                        if (myself != null && oeRoomState == OERoomState.BET && mainHand != null && !mainHand.isCai() &&
                                mainHand.getAvatar() != null && mainHand.isVisible()) {
                            mainHand.showBetOptions(getTableMoney());
                        }

                    }
                }
                if (event.getOePositionBets() != null) {
                    for (OEPositionBets pb : event.getOePositionBets()) {
                        for (OEHandBet handBet : pb.getBets()) {
                            for (int i = 0; i < handBet.getTimes(); i++) {
                                if (pb.getPosition() == mainHand.getPosition()) {
                                    mainHand.userBet(OEBetValue.X1, handBet.getType());
                                    oeGameGroup.mainUserBet(handBet.getType(), findByPosition(pb.getPosition()).getInGameAvatarActor(), OEBetValue.X1.getValue() * getTableMoney());
                                    moneyEvent(-(OEBetValue.X1.getValue() * getTableMoney()));
                                } else {
                                    findByPosition(pb.getPosition()).userBet(OEBetValue.X1, handBet.getType());
                                    oeGameGroup.userBet(handBet.getType(), findByPosition(pb.getPosition()).getInGameAvatarActor(), OEBetValue.X1.getValue() * getTableMoney());
                                }
                            }
                        }
                    }
                }


            }
            break;
        }
        // Runs for every state, after the branch above, so WAITING and STARTING show the centre
        // display twice.
        showStartBtnOrLabel();
    }

    /**
     * Clears all flags and then marks the seat at master. chuongPosition is stored even when no
     * hand is seated there, so a later positions() can still apply it.
     */
    private void setCai(Integer master) {
        clearCai();
        if (master != null) {
            OEAbstractHandActor hand = findByPosition(master);
            if (hand != null) {
                hand.setCai(true);
            }
            this.chuongPosition = master;
        }
    }

    /**
     * The stake is 0 until the first room snapshot, so any money computed before that comes out as
     * 0.
     */
    protected int getTableMoney() {
        return roomData != null ? roomData.getRoomStakes() : 0;
    }

    private void clearCai() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            hand.setCai(false);
        }
    }

    /**
     * True if any of the ten hands currently holds the cai flag.
     */
    private boolean isCai() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            if (hand.isCai()) {
                return true;
            }
        }
        return false;
    }

    private void resetHands() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    /**
     * Rebuilds the seating from the sorted user list. Every hand is cleared to position -1 with no
     * avatar, cai or lookup entries. If the local user is present, the main hand takes them and
     * the others rotate from the next index, so clock positions stay relative to the local player.
     * Example: 4 users with the local one at index 1 gives indexes 2, 3 and 0 for clock3, clock10
     * and clock9. Spectators see users in sorted order on fixed seats, with clock6 shown as the
     * viewer seat. Lists of 10 or more users seat only the local player.
     */
    private void positions() {
        Collections.sort(cardGameUsers, cardGameUserComparator);
        this.myself = null;
        int count = 0;
        for (CardGameUser cardGameUser : this.cardGameUsers) {
            if (cardGameUser.getPlayerName().equals(currentAvatar.getUsername())) {
                this.myself = cardGameUser;
                break;
            } else {
                count++;
            }
        }

        for (OEAbstractHandActor hand : clockWiseHands) {
            // During STARTED, seats with no avatar are hidden.
            if (oeRoomState == OERoomState.STARTED) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                } else {
                    hand.setVisible(true);
                }
            } else {
                hand.setVisible(true);
            }
        }
        handsByName.clear();
        handsById.clear();
        clock12Hand.setPosition(-1);
        clock11Hand.setPosition(-1);
        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock4Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock8Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);
        mainHand.setPosition(-1);
        clock12Hand.setCai(false);
        clock11Hand.setCai(false);
        clock2Hand.setCai(false);
        clock3Hand.setCai(false);
        clock4Hand.setCai(false);
        clock6Hand.setCai(false);
        clock8Hand.setCai(false);
        clock9Hand.setCai(false);
        clock10Hand.setCai(false);
        mainHand.setCai(false);
        clock12Hand.setAvatar(null);
        clock11Hand.setAvatar(null);
        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock4Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock8Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);
        clock6Hand.setVisible(false);
        mainHand.setVisible(false);
        clock12Hand.reset();
        clock11Hand.reset();
        clock2Hand.reset();
        clock3Hand.reset();
        clock4Hand.reset();
        clock6Hand.reset();
        clock8Hand.reset();
        clock9Hand.reset();
        clock10Hand.reset();
        mainHand.reset();
        if (this.myself != null) {
            mainHand.setVisible(true);
            mainHand.setAvatar(currentAvatar);
            mainHand.setToken(token);
            mainHand.getInGameAvatarActor().setHasUser(true);
            mainHand.setPosition(this.myself.getPosition());
            handsByName.put(this.myself.getPlayerName(), mainHand);
            handsById.put(this.myself.getUserId(), mainHand);

            // set cai
            if (chuongPosition != null && mainHand.getPosition() == chuongPosition) {
                mainHand.setCai(true);
            } else {
                mainHand.setCai(false);
            }

            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }


            // Only while WAITING: once an owner is known, a non-owner main hand is offered the
            // ready action; otherwise its controls are reset. A user already marked ready gets the
            // marker again.
            if (oeRoomState == OERoomState.WAITING) {
                if (!mainHand.isOwner() && !ownerName.equalsIgnoreCase("")) {
                    mainHand.readyTurn();
                } else {
                    mainHand.handReset();
                }
                if (this.myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }
            // count is the local user's index, so ++count % size walks the others in seat order
            // and wraps to index 0. With 2 users, the single other user goes to clock10.
            switch (cardGameUsers.size()) {
                case 2:
                    initHand(cardGameUsers.get(++count % 2), clock10Hand);
                    break;
                case 3:
                    initHand(cardGameUsers.get(++count % 3), clock11Hand);
                    initHand(cardGameUsers.get(++count % 3), clock12Hand);
                    break;
                case 4:
                    initHand(cardGameUsers.get(++count % 4), clock3Hand);
                    initHand(cardGameUsers.get(++count % 4), clock10Hand);
                    initHand(cardGameUsers.get(++count % 4), clock9Hand);
                    break;
                case 5:
                    initHand(cardGameUsers.get(++count % 5), clock3Hand);
                    initHand(cardGameUsers.get(++count % 5), clock2Hand);
                    initHand(cardGameUsers.get(++count % 5), clock10Hand);
                    initHand(cardGameUsers.get(++count % 5), clock9Hand);
                    break;
                case 6:
                    initHand(cardGameUsers.get(++count % 6), clock4Hand);
                    initHand(cardGameUsers.get(++count % 6), clock2Hand);
                    initHand(cardGameUsers.get(++count % 6), clock10Hand);
                    initHand(cardGameUsers.get(++count % 6), clock9Hand);
                    initHand(cardGameUsers.get(++count % 6), clock8Hand);
                    break;
                case 7:
                    initHand(cardGameUsers.get(++count % 7), clock4Hand);
                    initHand(cardGameUsers.get(++count % 7), clock3Hand);
                    initHand(cardGameUsers.get(++count % 7), clock2Hand);
                    initHand(cardGameUsers.get(++count % 7), clock10Hand);
                    initHand(cardGameUsers.get(++count % 7), clock9Hand);
                    initHand(cardGameUsers.get(++count % 7), clock8Hand);
                    break;
                case 8:
                    initHand(cardGameUsers.get(++count % 8), clock4Hand);
                    initHand(cardGameUsers.get(++count % 8), clock3Hand);
                    initHand(cardGameUsers.get(++count % 8), clock2Hand);
                    initHand(cardGameUsers.get(++count % 8), clock10Hand);
                    initHand(cardGameUsers.get(++count % 8), clock9Hand);
                    initHand(cardGameUsers.get(++count % 8), clock8Hand);
                    initHand(cardGameUsers.get(++count % 8), clock11Hand);
                    break;
                case 9:
                    initHand(cardGameUsers.get(++count % 9), clock4Hand);
                    initHand(cardGameUsers.get(++count % 9), clock3Hand);
                    initHand(cardGameUsers.get(++count % 9), clock2Hand);
                    initHand(cardGameUsers.get(++count % 9), clock10Hand);
                    initHand(cardGameUsers.get(++count % 9), clock9Hand);
                    initHand(cardGameUsers.get(++count % 9), clock8Hand);
                    initHand(cardGameUsers.get(++count % 9), clock11Hand);
                    initHand(cardGameUsers.get(++count % 9), clock12Hand);
                    break;
            }
        } else {
            // Spectator mode: clock6 is shown with the viewer marker. Real users are placed on it
            // only when there are 7 or more.
            clock6Hand.setVisible(true);
            clock6Hand.getInGameAvatarActor().setViewer(true);
            Iterator<CardGameUser> iterator = cardGameUsers.iterator();
            switch (cardGameUsers.size()) {
                case 1:
                    initHand(iterator.next(), clock10Hand);
                    break;
                case 2:
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    break;
                case 3:
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    break;
                case 4:
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                case 5:
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock3Hand);
                    break;
                case 6:
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                case 7:
                    initHand(iterator.next(), clock6Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                case 8:
                    initHand(iterator.next(), clock6Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock11Hand);
                    break;
                case 9:
                    initHand(iterator.next(), clock6Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock11Hand);
                    initHand(iterator.next(), clock12Hand);
                    break;
            }
        }
    }

    /**
     * Builds a fresh Avatar from the user record. The user's money goes into the gold slot for
     * GOLD rooms and the coin slot otherwise. The method sets the owner and cai flags and
     * registers the hand under name and user id. It binds the seat's bet map from handBets,
     * creating it on first use, and shows the ready marker for non-owners while WAITING.
     */
    private void initHand(CardGameUser user, OEAbstractHandActor hand) {
        hand.setVisible(true);
        Avatar avatar = new Avatar(user.getPlayerName());

        avatar.setAvatar(user.getAvatar());
        avatar.setWinCount(user.getWinCount());
        avatar.setLoseCount(user.getLoseCount());
        avatar.setFullname(user.getFullName());
        if (user.getMoney() != null) {

            if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, user.getMoney(), 0L));
            }
        }

        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        hand.setPosition(user.getPosition());

        if (ownerName != null && ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }
        if (chuongPosition != null && hand.getPosition() == chuongPosition) {
            hand.setCai(true);
        } else {
            hand.setCai(false);
        }
        handsByName.put(user.getPlayerName(), hand);
        handsById.put(user.getUserId(), hand);

        if (handBets.get(user.getPosition()) != null) {
            hand.setBets(handBets.get(user.getPosition()));
        } else {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = new HashMap<>();
            handBets.put(user.getPosition(), bets);
            hand.setBets(bets);
        }

        if (oeRoomState == OERoomState.WAITING && user.isReady()) {
            if (!hand.isOwner()) {
                hand.userReady();
            }
        }
    }

    /**
     * Hides both timers and clears actions on the progress bar only.
     */
    private void resetProgressBar() {
        progressBarActor.clearActions();
        progressBarActor.reset();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
    }

    /**
     * Clears the colour buffer, advances actions by the frame delta, then draws the stage.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaitingState() {
        return oeRoomState == OERoomState.WAITING;
    }

    protected List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    protected Avatar getCurrentAvatar() {
        return currentAvatar;
    }

    protected String getMainHandPlayerName() {
        return mainHand.getPlayerName();
    }


    /**
     * Linear scan of seated hands, returning null when no hand holds that position. It is static
     * because handsByName is static.
     */
    public static OEAbstractHandActor findByPosition(final int position) {
        for (final OEAbstractHandActor a : handsByName.values()) {
            if (a.getPosition() == position) {
                return a;
            }
        }
        return null;
    }


    /**
     * Null when the name has no seat in the current seating.
     */
    protected OEAbstractHandActor findByName(final String name) {
        return handsByName.get(name);
    }

    protected OEAbstractHandActor findById(final Integer id) {
        return handsById.get(id);
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }


    public Stage getStage() {
        return stage;
    }


    @Override
    public void dispose() {

    }

    /**
     * Placeholder size only; each show path sets the drawable and real size before calling
     * showStartImg.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 + 20);
    }

    /**
     * Centres the image horizontally at y 75 and puts the time bar just right of it and 8 below.
     * Calling addActor again moves the image to the top of the group's draw order.
     */
    private void showStartImg() {
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, 75);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }

    /**
     * 226 by 111 and centred; the click goes to StartGameClickListener, which receives this state.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(imageButtonStyle);
        startBtn.setSize(226, 111);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new StartGameClickListener(this));
    }

    /**
     * Centred 80 below the stage middle. The click stops the event so it does not reach actors
     * underneath, then removes the button.
     */
    private void initGaBtn() {
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().gopGaButton);
        gaBtn = new ImageButton(imageButtonStyle);
        gaBtn.setSize(IngameAssets.instance().gopGaButton.getRegionWidth(), IngameAssets.instance().gopGaButton.getRegionHeight());
        gaBtn.setPosition((getStage().getWidth() - gaBtn.getWidth()) / 2, getStage().getHeight() / 2 - 80);
        gaBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                gaBtn.remove();
            }
        });
    }

    /**
     * Shows the formatted stake. COIN rooms also show the table number and the coin label; every
     * other room type uses the gold label and hides the table number. The room type is passed to
     * all ten avatars and the stake to oeGameGroup. getTableMoney reads roomData, so roomData must
     * be set first.
     */
    private void setTableInfo(Integer roomStakes) {

        gamelbl.setText("XÓC ĐĨA");
        gamelbl.setVisible(false);

        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(roomStakes));
        }

        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            OETotalBetActor.setType(CurrencyType.COIN);
            banLbl.setVisible(true);
            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText("");
            banLbl.setVisible(false);
            OETotalBetActor.setType(CurrencyType.GOLD);
            cuocLbl.setText("Vàng:");
        }
        clock10Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock2Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock3Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock4Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock6Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock8Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock9Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock11Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock12Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        oeGameGroup.setTableMoney(getTableMoney());
    }

    /**
     * An occupied seat opens the shared profile popup for that avatar. An empty seat, while
     * WAITING with the local user seated, shows a toast and asks the server for lobby users. In
     * any other case it shows a toast asking the player to wait for the game to end.
     */
    protected void avatarClicked(final InGameAvatarActor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                Avatar avatar = actor.getAvatar();
                if (avatar != null) {
                    PopupUserIngame popupuseringame = configuration.get(PopupUserIngame.class);
                    popupuseringame.show(stage);
                    popupuseringame.refreshData(avatar);
                } else {
                    if (oeRoomState == OERoomState.WAITING && myself != null) {
                        toast.showToast("Vui lòng đợi thêm", 2F);
                        commonCommandSender.getLobbyUser();
                    } else {
                        toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2F);
                    }
                }
            }
        });
    }

    /**
     * Called when the Token in the store changes; later seatings and balance updates read the new
     * currentAvatar.
     */
    @Override
    public void refreshData(Token token) {
        this.token = token;
        currentAvatar = this.token.getAvatar();
    }

    /**
     * Clears both references; handlers that read currentAvatar or token need a refreshData before
     * they run again.
     */
    @Override
    public void clearData() {
        token = null;
        currentAvatar = null;
    }


}
