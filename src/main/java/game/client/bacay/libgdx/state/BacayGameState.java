/*
 * Runs one card-game table screen on libgdx: doOnEnter builds the seat actors, chips, progress
 * bars and top bar once, then processEvent takes batches of server events and routes each one to a
 * handler that updates room state, seats, bets and countdown displays. Seats come from
 * cardGameUsers, which positions() sorts and maps onto fixed clock-face hand actors; it also
 * refills the static handsByName and handsById maps that findByPosition, findByName and findById
 * read. So positions() must run after the user list changes and before a handler looks a hand up.
 * bacayRoomState, chuongPosition, ownerName, moneyBets and isFinish carry a round's progress from
 * one event to the next, and resetUI clears them when the screen is entered again. Side-bet
 * amounts collect in moneyBets, whose sum goes to the TaiXiu processor, and balance receipts for
 * the local player are written back into the stored Token.
 */
package game.client.bacay.libgdx.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.cfg.Configuration;
import game.client.api.config.BacayConfig;
import game.client.api.config.GameConfig;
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
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.bacay.event.BacayEvent;
import game.client.bacay.event.BacayGameStateEvent;
import game.client.bacay.event.game.BacayButtonBoundClickEvent;
import game.client.bacay.event.game.BacayChuongNewEvent;
import game.client.bacay.event.game.BacayChuongSelectEvent;
import game.client.bacay.event.game.BacayDealCardsEvent;
import game.client.bacay.event.game.BacayGameFinishedEvent;
import game.client.bacay.event.game.BacayGameRestartedEvent;
import game.client.bacay.event.game.BacayRevealHandEvent;
import game.client.bacay.event.game.BacayRevealOneCardEvent;
import game.client.bacay.event.game.BacayStartBetEvent;
import game.client.bacay.event.game.BacayUserBetEvent;
import game.client.bacay.event.game.BacayUserGopGaEvent;
import game.client.bacay.event.game.BacayUserInviteBoundEvent;
import game.client.bacay.event.game.BacayUserReplyBoundEvent;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayBetPopup;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BacayTotalBetActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.MainHandVerticalCardGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.bacay.libgdx.hand.BacayAbstractHandActor;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.bacay.libgdx.hand.BacayNonHandActor;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.CurrencyFormatter;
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
import game.client.gdx.card.FullCardActorFactory;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.arrange.Lists;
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
import game.client.screen.ingame.ReadyActor;
import game.client.screen.outgame.login.LoginState;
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

/**
 * Besides being a screen state, it receives Token replacements through refreshData and clearData,
 * so token and currentAvatar can change between events; handlers read them at call time rather
 * than caching them.
 */
public class BacayGameState extends AbstractLibgdxState implements DataRefresher<Token> {
    /**
     * Orders seated users for positions(). It reads myself as left by the previous positions()
     * call, because positions() sorts before it recomputes myself.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
        @Override
        public int compare(CardGameUser o1, CardGameUser o2) {
            // Before the local player is known, seats sort by plain ascending position.
            if (myself != null) {
                int mypos = myself.getPosition();
                // With my seat at 3: seat 5 sorts before seat 1 (after mine versus before mine),
                // seat 5 before seat 7 and seat 1 before seat 3 (plain difference), so any pair
                // that includes my own seat falls back to subtraction.
                if (o1.getPosition() > mypos && o2.getPosition() < mypos) {
                    return -1;
                } else if (o1.getPosition() < mypos && o2.getPosition() > mypos) {
                    return 1;
                } else {
                    return o1.getPosition() - o2.getPosition();
                }
            }
            return o1.getPosition() - o2.getPosition();
        }
    };
    /**
     * Static, so they are shared by every instance of this state. positions() clears and refills
     * both on each call; only seated hands are entered, keyed by player name and by user id.
     */
    private final static Map<String, BacayAbstractHandActor> handsByName = new HashMap<>(8);
    private final static Map<Integer, BacayAbstractHandActor> handsById = new HashMap<>(8);

    /**
     * Every hand actor in clock-face order, with mainHand placed between the 6 and 8 o'clock
     * seats; loops that reset, clear chuong or collect seated hands walk this order.
     */
    final List<BacayAbstractHandActor> clockWiseHands = new ArrayList<>();
    /**
     * Server-side seat list for the room; gameState and restartGame replace it, userEnter and
     * userExit edit it, and positions() re-sorts it in place.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(8);
    // BEGIN : fields
    public String ownerName = "";
    /**
     * Seat number of the current chuong, or null when none is set; setChuong writes it and resetUI
     * clears it, and positions() and initHand read it to flag the matching hand.
     */
    public Integer chuongPosition;

    // UI States:
    public Image startImg;
    public Button startBtn;
    public Button gaBtn;

    Image infoImg;
    private Label gamelbl;
    private Label cuocLbl;
    private Label moneyLbl;
    private Label idLbl;
    private Label banLbl;
    private Image tableBgrImg;
    private InGameAvatarActor clock12Avatar;
    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock4Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock8Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor mainAvatar;

    private BacayAbstractHandActor clock12Hand;

    /**
     * Set at the end of the first doOnEnter; later entries only call resetUI and reuse the actors
     * already built.
     */
    boolean inited;
    private ClipProgressBarActor progressBarActor;
    private ChipGroup chipGroup;
    private BacayTotalBetActor bacayTotalBetActor;

    private BacayAbstractHandActor clock2Hand;
    private BacayAbstractHandActor clock3Hand;
    private BacayAbstractHandActor clock4Hand;
    private BacayAbstractHandActor clock6Hand;
    private BacayAbstractHandActor clock8Hand;
    private BacayAbstractHandActor clock9Hand;
    private BacayAbstractHandActor clock10Hand;
    private BetInfoActor clock12BetInfo;
    private BetInfoActor clock2BetInfo;
    private BetInfoActor clock3BetInfo;
    private BetInfoActor clock4BetInfo;
    private BetInfoActor clock6BetInfo;
    private BetInfoActor clock8BetInfo;
    private BetInfoActor clock9BetInfo;
    private BetInfoActor clock10BetInfo;
    private BetInfoActor mainBetInfo;

    /**
     * The local player's hand. positions() shows it only when the logged-in user is in
     * cardGameUsers, and most betting buttons are driven through it.
     */
    BacayMainHandActor mainHand;
    private NewTimeBarActor timeBarActor;
    public Label startLbl;
    // END : fields

    final CommonCommandSender commonCommandSender;
    final BacayCommandSender bacayCommandSender;
    final Toast toast;

    private final Alert alert;
    private final ScreenInfo screenInfo;
    private final DataStore dataStore;
    private final GameAssetLoader gameAssetLoader;
    private final IngameAvatarPopup inGameAvatarPopup;
    /**
     * Replaced by refreshData and set to null by clearData; positions() compares its username with
     * each CardGameUser to find myself.
     */
    private Avatar currentAvatar;
    private Token token;
    private final AssetManager assetManager;
    private final Loading loading;
    private final LayerScreen screenLayer;
    private final Group group;
    /**
     * Can be null when the stored GameConfig has none; doOnEnter reloads it and falls back to a
     * default BacayConfig, so handlers that read timing values never see null after the first
     * entry.
     */
    private BacayConfig bacayConfig;

    /**
     * Pulls every shared service from the configuration. A Token must already be in the DataStore,
     * because its avatar is read here straight away.
     */
    public BacayGameState(Configuration configuration) {
        super(configuration);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.commonCommandSender = configuration.get(CommonCommandSender.class);
        this.bacayCommandSender = configuration.get(BacayCommandSender.class);
        this.dataStore = configuration.get(DataStore.class);
        this.token = this.dataStore.getData(Token.class);
        this.inGameAvatarPopup = new IngameAvatarPopup(configuration);
        this.currentAvatar = this.token.getAvatar();
        this.assetManager = configuration.get(AssetManager.class);
        this.alert = configuration.get(Alert.class);
        this.toast = configuration.get(Toast.class);
        this.loading = configuration.get(Loading.class);
        this.screenLayer = configuration.get(LayerScreen.class);
        this.group = new Group();
        this.bacayConfig = this.dataStore.getData(GameConfig.class).getBacayConfig();
    }

    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    /**
     * The rule set of the room, set from roomData in gameState and passed with every bet so hands
     * can show the right bet display.
     */
    BacayGameType bacayGameType;
    /**
     * Null until the first state event arrives; every handler that changes the round phase writes
     * it, and showStartBtnOrLabel and positions() branch on it.
     */
    BacayRoomState bacayRoomState;
    /**
     * Null until the first BacayGameStateEvent, so getTableMoney returns 0 before then.
     */
    private BacayRoomData roomData;

    @Override
    public String getStateId() {
        return "game.3cay";
    }
    
    /**
     * The local player's entry in cardGameUsers, or null when watching; positions() recomputes it,
     * and startBet only shows the gop ga button when it is set.
     */
    CardGameUser myself;
    /**
     * Side-bet exposure per seat, keyed by seat position. userReplyBound adds twice each accepted
     * amount to both players, and the map is cleared when a round starts, finishes, restarts or
     * the UI resets.
     */
    Map<Integer, Integer> moneyBets = new HashMap<>();

    @Override
    protected void doOnEnter(State lastState) {
        
        ownerName = "";
        // onLeave removes the group, so it is added again on every entry.
        screenLayer.addActor(group);

        // Re-entry keeps the existing actors and only clears the per-game state.
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
            return;
        }

        alert.init();

        ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
        chatDialogActor.init();
        chatDialogActor.reset();
        //Chat Template
        TopupData topupData = this.configuration.get(DataStore.class).getData(TopupData.class);
        if (topupData != null && topupData.getChatMessages() != null) {
             ChatMessages chatMessages = topupData.getChatMessages();
             boolean gameTemplateFound = false;
             if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                 for(ChatMessage chatMessage : chatMessages.getChatMessagesList()){
                     // getGame() returns a boxed value, so the null check comes first; the == here
                     // compares it against an int value and unboxes it.
                     if(chatMessage.getGame() != null && chatMessage.getGame() == GameType.BACAY.getIntValue()){
                         chatDialogActor.setChatTemplate(chatMessage.getMessagesList());
                         gameTemplateFound = true;
                         break;
                     }
                 }
                 if(!gameTemplateFound){
                     chatDialogActor.showTemplate();
                 }
             }
        }

        // Emptied before the hand actors are rebuilt, so stale users and hands from an earlier
        // table are not mixed in.
        cardGameUsers.clear();
        clockWiseHands.clear();

        // BEGIN : init X o' Clock hands for consistent layouting
        TextureRegion textureRegion = IngameAssets.instance().owner;
        TextureRegion textureRegion1 = IngameAssets.instance().owner;
        CustomTextureAtlas cardTextureAtlas = gameAssetLoader.getCardTextureAtlas();
        TextureRegion avatarInviteTextureRegion = IngameAssets.instance().avatarInvite;
        BitmapFont font = gameAssetLoader.sf15BitmapFont;

        TextureRegion txtRegion = IngameAssets.instance().avatar;
        TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(txtRegion));
        TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(textureRegion));
        TextureRegionDrawable addFriendDrawable = new TextureRegionDrawable(new TextureRegion(textureRegion1));
        TextureRegionDrawable gopDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));

        // The chip atlas must already be loaded in the AssetManager; get() fails on an asset that
        // has not been loaded.
        final CustomTextureAtlas chipTextureAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile, CustomTextureAtlas.class);

        // Nine avatar actors are built with identical drawables and fonts; only their place in the
        // hand actors later sets them apart.
        clock12Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock2Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock3Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock4Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock6Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock8Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock9Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        clock10Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);
        mainAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font, font,
                ownerDrawable, addFriendDrawable, gopDrawable);

        // Each avatar gets its own drawable wrapper around a new TextureRegion copy of the same
        // invite image.
        clock12Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock2Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock3Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock4Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock6Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock8Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock9Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        clock10Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        mainAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInviteTextureRegion)));
        
        clock12Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock2Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock3Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock4Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock6Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock8Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock9Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock10Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        mainAvatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));

        // Opens the avatar popup on click for the eight other seats; mainAvatar gets no listener
        // here.
        avatarClicked(clock12Avatar);
        avatarClicked(clock2Avatar);
        avatarClicked(clock3Avatar);
        avatarClicked(clock4Avatar);
        avatarClicked(clock6Avatar);
        avatarClicked(clock8Avatar);
        avatarClicked(clock9Avatar);
        avatarClicked(clock10Avatar);
        
        Label.LabelStyle bubbleLabelStyle = new Label.LabelStyle();
        bubbleLabelStyle.font = font;
        bubbleLabelStyle.fontColor = Color.WHITE;
        // Every seat, including main, gets a bubble built with the same arguments, 20 and 150,
        // using the toast background and white text.
        ChatBubbleActor clock12ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, bubbleLabelStyle);
        
        ChatBubbleActor clock2ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock3ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock4ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock6ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock8ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock9ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor clock10ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);
        ChatBubbleActor mainChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, bubbleLabelStyle);


        CustomTextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);

        // One number factory feeds all nine money groups, so they share its atlas.
        MoneyNumbeActorFactory clock12Factory = new MoneyNumbeActorFactory(rankTextureAtlas);
        MoneyGroup clock12Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock2Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock3Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock4Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock6Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock8Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock9Money = new MoneyGroup(clock12Factory);
        MoneyGroup clock10Money = new MoneyGroup(clock12Factory);
        MoneyGroup mainMoney = new MoneyGroup(clock12Factory);


        FullCardActorFactory cardActorFactory = new FullCardActorFactory(cardTextureAtlas);

        final TextureRegionDrawable chuongRegion = new TextureRegionDrawable(IngameAssets.instance().chuongIcon);
        final TextureRegionDrawable giaRegion = new TextureRegionDrawable(IngameAssets.instance().iconGa);
        TextureRegion tex = IngameAssets.instance().bgCuoc;

        clock12BetInfo = new BetInfoActor(font, tex);
        clock2BetInfo = new BetInfoActor(font, tex);
        clock3BetInfo = new BetInfoActor(font, tex);
        clock4BetInfo = new BetInfoActor(font, tex);
        clock6BetInfo = new BetInfoActor(font, tex);
        clock8BetInfo = new BetInfoActor(font, tex);
        clock9BetInfo = new BetInfoActor(font, tex);
        clock10BetInfo = new BetInfoActor(font, tex);
        mainBetInfo = new BetInfoActor(font, tex);

        // Bound actors use the same font and background as the bet info actors; clockBound1 is
        // later given to the 10 o'clock hand.
        BetBoundActor clockBound12 = new BetBoundActor(font, tex);
        BetBoundActor clockBound2 = new BetBoundActor(font, tex);
        BetBoundActor clockBound3 = new BetBoundActor(font, tex);
        BetBoundActor clockBound4 = new BetBoundActor(font, tex);
        BetBoundActor clockBound6 = new BetBoundActor(font, tex);
        BetBoundActor clockBound8 = new BetBoundActor(font, tex);
        BetBoundActor clockBound9 = new BetBoundActor(font, tex);
        BetBoundActor clockBound1 = new BetBoundActor(font, tex);
        BetBoundActor mainBound = new BetBoundActor(font, tex);


        BacayReplyBoundPopup bacayReplyBoundPopup12 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup2 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup3 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup4 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup6 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup8 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup9 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplyBoundPopup1 = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup bacayReplaryPopupMain = new BacayReplyBoundPopup(configuration);


        // The main seat's score actor is the only one built with false; the others pass true.
        BacayScoreActor clock12Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock2Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock3Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock4Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock6Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock8Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock9Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock10Score = new BacayScoreActor(assetManager, true);
        BacayScoreActor mainScore = new BacayScoreActor(assetManager, false);
        
        
        Label.LabelStyle cardNumberStyle = new Label.LabelStyle();
        cardNumberStyle.font = font;
        cardNumberStyle.fontColor = Color.WHITE;
        final TextureRegionDrawable chuongRegion2 = new TextureRegionDrawable(IngameAssets.instance().chuong);
        // Chip landing area: a 60 by 60 box whose corner sits 40 left of and 43 below the stage
        // centre, e.g. on an 800 by 480 stage it spans 360 to 420 across and 197 to 257 up.
        Rectangle rect = new Rectangle();
        rect.set(
                (stage.getWidth() / 2) - 40 ,
                (stage.getHeight()) / 2 - 43,
                60,
                60
        );  
        
        
        // A single ChipGroup shared by every hand, so chips from all seats fly into the same area.
        chipGroup = new ChipGroup(rect, chipTextureAtlas);
        bacayTotalBetActor = new BacayTotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
        // Centred on the stage and moved 30 below centre; hidden until bets or gop ga
        // contributions start.
        bacayTotalBetActor.setSize(86.4f, 33.600002f);
        bacayTotalBetActor.setPosition((stage.getWidth() - bacayTotalBetActor.getWidth()) / 2,
                (stage.getHeight() - bacayTotalBetActor.getHeight()) / 2 - 30);
        bacayTotalBetActor.setVisible(false);
        VerticalCardGroup clock12CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock2CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock3CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock4CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock6CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock8CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock9CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        VerticalCardGroup clock10CardGroup = new VerticalCardGroup(cardNumberStyle, chuongRegion2);
        MainHandVerticalCardGroup mainHandVerticalCardGroup = new MainHandVerticalCardGroup(cardActorFactory, bacayCommandSender, cardNumberStyle, chuongRegion2);

        // The constructor may have read a null config; it is read once more here and, if still
        // null, replaced by a default so that later getters never hit null.
        if(this.bacayConfig == null){
            this.bacayConfig = this.dataStore.getData(GameConfig.class).getBacayConfig();
        }
        if (this.bacayConfig == null) {
            this.bacayConfig = new BacayConfig();
        }

        // Each non-main hand combines its avatar, bubble, ready marker, score, money, shared
        // chips, card group, bet info, bound display, reply popup and a "Biên" button.
        clock12Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_12, clock12Avatar, clock12ChatBubble, new ReadyActor(assetManager), clock12Score, clock12Money,
                chipGroup, clock12CardGroup, cardActorFactory, clock12BetInfo, clockBound12, bacayReplyBoundPopup12, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        clock2Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_2, clock2Avatar, clock2ChatBubble, new ReadyActor(assetManager), clock2Score, clock2Money,
                chipGroup, clock2CardGroup, cardActorFactory, clock2BetInfo, clockBound2, bacayReplyBoundPopup2, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        clock3Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_3, clock3Avatar, clock3ChatBubble, new ReadyActor(assetManager), clock3Score, clock3Money,
                chipGroup, clock3CardGroup, cardActorFactory, clock3BetInfo, clockBound3, bacayReplyBoundPopup3, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        clock4Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_4, clock4Avatar, clock4ChatBubble, new ReadyActor(assetManager), clock4Score, clock4Money,
                chipGroup, clock4CardGroup, cardActorFactory, clock4BetInfo, clockBound4, bacayReplyBoundPopup4, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange), 
                chuongRegion, giaRegion, null);
        clock6Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_6, clock6Avatar, clock6ChatBubble, new ReadyActor(assetManager), clock6Score, clock6Money,
                chipGroup, clock6CardGroup, cardActorFactory, clock6BetInfo, clockBound6, bacayReplyBoundPopup6, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        clock8Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_8, clock8Avatar, clock8ChatBubble, new ReadyActor(assetManager), clock8Score, clock8Money,
                chipGroup, clock8CardGroup, cardActorFactory, clock8BetInfo, clockBound8, bacayReplyBoundPopup8, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        clock9Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_9, clock9Avatar, clock9ChatBubble, new ReadyActor(assetManager), clock9Score, clock9Money,
                chipGroup, clock9CardGroup, cardActorFactory, clock9BetInfo, clockBound9, bacayReplyBoundPopup9, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);
        // The 10 o'clock seat uses clockBound1 and bacayReplyBoundPopup1.
        clock10Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_10, clock10Avatar, clock10ChatBubble, new ReadyActor(assetManager), clock10Score, clock10Money,
                chipGroup, clock10CardGroup, cardActorFactory, clock10BetInfo, clockBound1 , bacayReplyBoundPopup1, Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                chuongRegion, giaRegion, null);

        BacayBetPopup bacayBetPopup = new BacayBetPopup(configuration);

        // The main hand also gets the bet popup, the avatar popup, the command sender and one text
        // button for each action it can take.
        mainHand = new BacayMainHandActor(screenInfo, mainAvatar, mainChatBubble, new ReadyActor(assetManager), mainScore, mainMoney, chipGroup,
                mainHandVerticalCardGroup, cardActorFactory, mainBetInfo, mainBound, bacayReplaryPopupMain, inGameAvatarPopup, bacayCommandSender, chuongRegion, giaRegion, new TextureRegionDrawable(gameAssetLoader.bgTrans), bacayBetPopup,
                Skinner.newTextButton("Lật bài", this.gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Cược", this.gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Sẵn sàng", this.gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Bỏ Sẵn sàng", this.gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Chơi tiếp", this.gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Biên", this.gameAssetLoader.outGameTextButtonStyleOrange),
                 null);
        // The card group and the hand refer to each other, so the link is made once the hand
        // exists.
        mainHandVerticalCardGroup.setActor(mainHand);
        // The order follows the clock face, with mainHand in the 6 o'clock slot beside clock6Hand.
        clockWiseHands.addAll(Arrays.asList(
                clock12Hand,
                clock2Hand,
                clock3Hand,
                clock4Hand,
                clock6Hand,
                mainHand,
                clock8Hand,
                clock9Hand,
                clock10Hand));
        
        this.timeBarActor = new NewTimeBarActor(assetManager);

        // The buttons, start image and time bar must exist before resetProgressBar and resetUI run
        // below, because both touch them.
        initStartBtn();
        initGaBtn();
        initStartImage();
        this.progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, gameAssetLoader.sf18BitmapFont);
        // Centred, then moved 42 above the stage centre and drawn at 80% scale.
        progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2 + 42);
        progressBarActor.setScale(0.8f);
        resetProgressBar();

        this.tableBgrImg = new Image(IngameAssets.instance().table);
        this.tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
        this.tableBgrImg.setPosition(0, 0);

        // BEGIN : Create top table in-game
        Table topTable = new Table();
        float padding = 5;
        float height = 55;
        // The top bar spans the stage width minus the padding scaled by the screen's width/height
        // ratio, 55 high, and sits padding below the top edge.
        topTable.setSize(stage.getWidth() - padding * this.screenInfo.getWHRatio(), height);

        Image btnBack = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
        // Leaves the room and shows loading; the screen switch waits until the server answers with
        // LobbyJoinEvent.
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                commonCommandSender.leaveRoom();
                BacayGameState.this.loading.showLoading(2);
            }
        });
        topTable.add(btnBack).size(height, height).expand().left();
        topTable.setPosition(this.screenInfo.getWHRatio() * padding, stage.getHeight() - topTable.getHeight() - padding);

        ImageButton.ImageButtonStyle chatButtonStyle = new ImageButton.ImageButtonStyle();
        chatButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        chatButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        ImageButton buttonChat = new ImageButton(chatButtonStyle);
        // Both top-bar buttons delegate to listener classes that keep a reference to this state.
        buttonChat.addListener(new ChatClickListener(this));

        ImageButton.ImageButtonStyle topupButtonStyle = new ImageButton.ImageButtonStyle();
        topupButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        topupButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        ImageButton buttonTopup = new ImageButton(topupButtonStyle);
        buttonTopup.addListener(new TopUpClickListener(this));

        // Top-up comes before chat in the row, and both are pinned right after the back button,
        // which expands to fill the left side.
        topTable.add(buttonTopup).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());
        topTable.add(buttonChat).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = gameAssetLoader.sf15BitmapFont;
        ls.fontColor = Color.WHITE;
        Label.LabelStyle ls2 = new Label.LabelStyle();
        ls2.font = font;
        ls2.fontColor = Color.YELLOW;

        this.infoImg = new Image();
        Table infoTable = new Table();
        // Nine-patch with 4-pixel fixed borders, so the info background stretches only in its
        // middle.
        NinePatch pg = new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4);
        NinePatchDrawable pgd = new NinePatchDrawable(pg);
        infoTable.setBackground(pgd);

        gamelbl = new Label("Cược:", ls);
        // libgdx's Align.left has the value 8, so these labels are left-aligned.
        gamelbl.setAlignment(8);
        cuocLbl = new Label("Cược:", ls);
        cuocLbl.setAlignment(8);
        moneyLbl = new Label("", ls);
        moneyLbl.setAlignment(8);
        banLbl = new Label(" | Bàn:", ls);
        banLbl.setAlignment(8);
        idLbl = new Label("", ls);
        idLbl.setAlignment(8);

        infoTable.add(gamelbl).padLeft(3);
        infoTable.add(new Label("|", ls)).padLeft(3);
        infoTable.add(cuocLbl).padLeft(3);
        infoTable.add(moneyLbl).padLeft(3).left();
        infoTable.add(banLbl).padLeft(3);
        infoTable.add(idLbl).left().padLeft(3);

        infoTable.setSize(204, 48);
        // Placed at x 60, touching the top edge of the stage.
        infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

        // Group children draw in the order they were added, so the background goes first and the
        // info table, info image and time bar go last, on top of the hands.
        this.group.addActor(this.tableBgrImg);
        this.group.addActor(topTable);

        this.group.addActor(clock2Hand);
        this.group.addActor(clock3Hand);
        this.group.addActor(clock4Hand);
        this.group.addActor(clock6Hand);
        this.group.addActor(clock8Hand);
        this.group.addActor(clock9Hand);
        this.group.addActor(clock10Hand);
        this.group.addActor(bacayTotalBetActor);
        this.group.addActor(chipGroup);
        this.group.addActor(progressBarActor);
        this.group.addActor(mainHand);
        this.group.addActor(infoTable);
        this.group.addActor(this.infoImg);

        this.group.addActor(timeBarActor);

        // Puts the new actors into the same blank state that a re-entry would produce.
        resetUI();

        // Set only after the first build finishes, so a later entry never repeats the
        // construction.
        inited = true;

        SoundManager.instance().playChangeScreen();
    }
    
    
    /**
     * Adds up every seat's side-bet exposure. Example: moneyBets {2=1000, 5=400} gives 1400; an
     * empty map gives 0.
     */
    private long getLockMoney() {
        long money = 0;
        for (Integer position : moneyBets.keySet()) {
            money += moneyBets.get(position);
        }
        return money;
    }

    @Override
    public List<Event> processEvent(List<Event> eventList) {
        for (final Event event : eventList) {
            // TaiXiu events get the table stake and locked side-bet money; there is no continue,
            // so the remaining type checks still run for them.
            if(event instanceof TxEvent){
                TaiXiuEventProcessor.processEvent( event, GameType.BACAY, getTableMoney(), getLockMoney());
            }
            // Full snapshot of the room, checked before the narrower game events.
            if (event instanceof BacayGameStateEvent) {
                gameState((BacayGameStateEvent) event);
                continue;
            }
            // Game-specific events each go to their own handler; a BacayEvent matching none of
            // these falls through to the common checks below.
            if (event instanceof BacayEvent) {
                if (event instanceof BacayChuongSelectEvent) {
                    selectChuong((BacayChuongSelectEvent) event);
                    continue;
                }

                if (event instanceof BacayChuongNewEvent) {
                    newChuong((BacayChuongNewEvent) event);
                    continue;
                }

                if (event instanceof BacayStartBetEvent) {
                    startBet((BacayStartBetEvent) event);
                    continue;
                }

                if (event instanceof BacayUserBetEvent) {
                    userBet((BacayUserBetEvent) event);
                    continue;
                }

                if (event instanceof BacayUserGopGaEvent) {
                    userGopGa((BacayUserGopGaEvent) event);
                    continue;
                }

                if (event instanceof BacayRevealHandEvent) {
                    revealHand((BacayRevealHandEvent) event);
                    continue;
                }

                if (event instanceof BacayRevealOneCardEvent) {
                    revealOne((BacayRevealOneCardEvent) event);
                    continue;
                }

                if (event instanceof BacayDealCardsEvent) {
                    dealCards((BacayDealCardsEvent) event);
                    continue;
                }

                if (event instanceof BacayGameFinishedEvent) {
                    gameFinished((BacayGameFinishedEvent) event);
                    continue;
                }

                if (event instanceof BacayGameRestartedEvent) {
                    restartGame((BacayGameRestartedEvent) event);
                    continue;
                }
                if (event instanceof BacayButtonBoundClickEvent) {
                    userBoundClick((BacayButtonBoundClickEvent) event);
                    continue;
                }
                if (event instanceof BacayUserInviteBoundEvent) {
                    userInviteBound((BacayUserInviteBoundEvent) event);
                    continue;
                }
                if (event instanceof BacayUserReplyBoundEvent) {
                    userReplyBound((BacayUserReplyBoundEvent) event);
                    continue;
                }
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
                userExit((GameUserExitEvent) event, eventList);
                continue;
            }

            // Leaves this screen for table selection and returns this event and every later one
            // unprocessed, so the new state can handle them.
            if (event instanceof LobbyJoinEvent) {
                this.loading.hideLoading();
                this.stateContext.setState(this.configuration.get(SelectTableState.class));
                return eventList.subList(eventList.indexOf(event), eventList.size());
            }

            // Hides loading in every case; the message is shown only when present, and an error
            // code sends it to the coded handler.
            if (event instanceof GameErrorEvent) {
                this.loading.hideLoading();
                GameErrorEvent e = (GameErrorEvent) event;
                if (e.getMessage() != null) {
                    if (e.getErrorCode() != null) {
                        errorMessage(e.getMessage(), e.getErrorCode());
                    } else {
                        errorMessage(e.getMessage());
                    }
                }
            }

            // Admin messages show as a warning dialog on this state's stage.
            if (event instanceof AdminMessageEvent) {
                this.loading.hideLoading();
                AdminMessageEvent e = (AdminMessageEvent) event;
                if (e.getMessage() != null) {
                    this.alert.showWarning(getStage(), Arrays.asList(e.getMessage()));
                }
            }
            // Chat from a seat with no hand actor is dropped without sound.
            if (event instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent msgEvent = (NewPublicMessageEvent) event;
                AbstractHandActor actor = this.findByPosition(msgEvent.getPosition());
                if (actor != null) {
                    String name = actor.getAvatar().getUsername();
                    // For usernames containing "fb" that have a full name, the full name is shown
                    // in the chat log instead of the username.
                    if(actor.getAvatar().getUsername().contains("fb") && actor.getAvatar().getFullname() != null){
                        name = actor.getAvatar().getFullname();
                    }
                    // Emoticon messages are not added to the chat log; only the avatar shows the
                    // emoticon.
                    if(msgEvent.getMessage().contains("@emo_royal")){
                        int index = 0;
                        try{
                            // Takes the text after the first ten characters, the length of
                            // "@emo_royal", as the index, e.g. "@emo_royal7" gives 7; text that
                            // does not parse falls back to 0.
                            index = Integer.parseInt(msgEvent.getMessage().substring(10, msgEvent.getMessage().length()));
                        } catch(Exception e){
                            index = 0;
                        }
                        actor.getInGameAvatarActor().setEmoticon(index);
                    }else{
                        actor.message(msgEvent.getMessage());
                        this.configuration.get(ChatDialogActor.class).newMessage(name, msgEvent.getMessage());
                    }

                    SoundManager.instance().playChatSound();
                }

            }
            // On reconnect, logs in again using the type stored in LoginPrefs; only PLAYNOW and
            // PASSWORD cause a login, and any other type does nothing.
            if (event instanceof ServerConnectEvent) {
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer type = pref.getInteger("type");
                    String key = pref.getString("user");
                    String value = pref.getString("pass");
                    LoginType loginType = LoginType.fromIntValue(type);
                    switch (loginType) {
                        case PLAYNOW:
                            this.configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            this.configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(key, value);
                            break;
                    }
                }
                continue;
            }
            // No continue follows, so after the switch to the login state the remaining events in
            // this batch are still checked.
            if (event instanceof ServerDisconnectEvent) {
                this.serverDisconnect();
            }
            if (event instanceof AndroidNetworkEvent) {
                this.resumeOnNetwork(event);
            }
        }
        // Every event has been consumed by this state.
        return Collections.emptyList();
    }

    /**
     * Messages without a code are shown as a toast for one second.
     */
    private void errorMessage(String message) {
        this.toast.showToast(message, 1.0f);
    }

    /**
     * Coded errors other than 2 are not shown at all.
     */
    private void errorMessage(String message, int errorCode) {
        this.loading.hideLoading();
        // Code 2 offers the top-up popup through a yes/no dialog.
        if (errorCode == 2) {// không đủ vàng
            this.alert.showWarningYesNo(this.getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new ShowTopUpRunnable(this));
        }
    }

    /**
     * Type 3 closes the popups unless SelectGameState.isNap is set; other types do nothing.
     */
    private void resumeOnNetwork(Event event) {
        int type = ((AndroidNetworkEvent) event).getType().intValue();

        if (type == 3) {
            if (!this.configuration.get(SelectGameState.class).isNap)
                this.closePopup();
        }
    }

    /**
     * Scans the shared Stage rather than this state's group, since popups are added to the stage
     * root.
     */
    private void closePopup() {
        Stage stage = this.configuration.get(Stage.class);
        // Leaving the TaiXiu popup also tells the server, while dialogs, chat and OE bet popups
        // are only removed; chip groups are restarted instead of removed.
        for (Actor actor : stage.getActors()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                this.configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog
                    || actor instanceof ChatDialogActor
                    || actor instanceof OEBetPopup) {
                actor.remove();
            } else if (actor instanceof ChipGroup) {
                ((ChipGroup) actor).restart();
            }
        }
    }

    /**
     * Data is cleared and the login state entered before the dialog is shown, so the dialog
     * appears over the login screen. "Đồng ý" logs in again (RECONNECT).
     */
    private void serverDisconnect() {
        this.dataStore.clearData();
        this.stateContext.setState(this.configuration.get(LoginState.class));

        // Keys are the dialog's button labels, and each maps to the action that button runs.
        Map<String, Runnable> map = new HashMap<>();
        map.put("Thoát", new Runnable() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        });
        map.put("Đồng ý", new ReconnectRunnable(this));
        this.alert.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), map);
    }

    /**
     * Applies each receipt to the matching hand and, for the local player's hand, also to the
     * shared Token so other screens see the new balance.
     */
    protected void moneyEvent(MoneyEvent event) {
        System.out.println("isfinish:" + isFinish);
        SoundManager.instance().playKoinout();
        // Receipts for users with no hand are skipped; instanceof is false for null, so the Token
        // branch is skipped too.
        for (Receipt receipt : event.getReceipts()) {
            AbstractHandActor actor = this.findById(receipt.getUserId());
            if (actor != null) {
                // isFinish tells the hand whether the receipt comes after the round ended.
                actor.money(receipt, this.isFinish);
            }


            // Gold and coin are each updated only when present, tagged with the receipt's
            // sequence, and the avatar balance is then rebuilt from both current values.
            if(actor instanceof BacayMainHandActor){
                if(receipt.getGold() != null){
                  this.token.setGold(receipt.getGold(), receipt.getSequence());  
                }
                if(receipt.getCoin() != null){
                   this.token.setCoin(receipt.getCoin(), receipt.getSequence());
                }
                this.token.getAvatar().setMoney(new BalanceSequence(this.token.getGold(),
                        this.token.getCoin(), receipt.getSequence()));
                this.dataStore.putData(Token.class, this.token);  
            }

        }
    }

    /**
     * Writes a new gold balance into the stored Token and keeps its coin; the sequence is stored
     * with both.
     */
    protected void moneyEvent(long newBalance, long sequence) {
        SoundManager.instance().playKoinout();
        Token t = this.dataStore.getData(Token.class);
        t.setGold(newBalance, sequence);
        t.getAvatar().setMoney(new BalanceSequence(t.getGold(), t.getCoin(), sequence));
        this.dataStore.putData(Token.class, t);
    }

    /**
     * Decides what sits at the table centre: the start button, a status image or nothing. The
     * choice depends on bacayRoomState, myself and ownerName, so call it after any of these
     * change.
     */
    private void showStartBtnOrLabel() {
        // In the waiting phase the room owner gets the start button once at least two users are
        // seated; everyone else sees a waiting image.
        if (isWaitingState()) {
            this.startBtn.remove();
            this.startImg.remove();
            this.timeBarActor.setVisible(false);
            final List<CardGameUser> cgus = getCardGameUsers();
            for (CardGameUser cgu : cgus) {
                // Matches the local user by token username, and also copies their win and loss
                // counts into the current avatar.
                if (cgu.getPlayerName().equals(this.token.getUsername())) {
                    this.currentAvatar.setWinCount(cgu.getWinCount());
                    this.currentAvatar.setLoseCount(cgu.getLoseCount());
                    Boolean isOwner = cgu.isRoomOwner();
                    // Ownership must agree on both the seat record and the main hand before the
                    // start button is offered.
                    if (isOwner != null && isOwner && this.mainHand.isOwner()) {
                        // Example: the owner alone gets the wait-for-player image; once a second
                        // user enters, the start button appears.
                        if (cgus.size() >= 2) {
                            // A start clicked in the last game may have left the button disabled off the stage.
                            this.startBtn.clearActions();
                            this.startBtn.setDisabled(false);
                            this.startBtn.getColor().a = 1f;
                            this.group.addActor(startBtn);
                            this.startImg.remove();
                        } else {
                            this.startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                            this.startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                            this.showStartImg();
                            this.startBtn.remove();
                        }
                        return;
                    }
                }
            }
            // A known owner means waiting for that owner to start; an unknown owner means waiting
            // for players.
            if (!ownerName.equalsIgnoreCase("")) {
                this.startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaiting));
                this.startImg.setSize(IngameAssets.instance().txtWaiting.getRegionWidth(), IngameAssets.instance().txtWaiting.getRegionHeight());
                this.showStartImg();
            } else {
                this.startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                this.startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                this.showStartImg();
            }

            this.startBtn.remove();
        } else {
            // In the starting phase the countdown length comes from GameConfig, not from the
            // event.
            if (this.bacayRoomState == BacayRoomState.STARTING) {
                this.startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
                this.startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
                this.showStartImg();
                // Show countdown
                resetProgressBar();
                this.timeBarActor.setSeconds(this.dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
                this.timeBarActor.setVisible(true);
            } else {
                // Watchers see the playing image during a round; seated players see nothing in the
                // centre.
                if (myself == null) {
                    this.startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
                    this.startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(), IngameAssets.instance().txtPlaying.getRegionHeight());
                    showStartImg();
                } else {
                    this.startBtn.remove();
                    this.startImg.remove();
                    this.timeBarActor.setVisible(false);
                }
            }
        }
    }

    /**
     * The server's start countdown has begun; the start image and time bar replace the button.
     */
    private void gameStart(GameStartEvent event) {
        this.bacayRoomState = BacayRoomState.STARTING;

        showStartBtnOrLabel();
    }

    // BEGIN : server response event handler
    private void gameStarted(GameStartedEvent event) {
        // The round has begun, so the centre shows the playing image for watchers and nothing for
        // players.
        this.bacayRoomState = BacayRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    /**
     * Countdown cancelled, so the room goes back to waiting and the start button or waiting image
     * returns.
     */
    private void cancelStart(GameCancelStartEvent event) {
        this.bacayRoomState = BacayRoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * Set by gameFinished and cleared by restartGame and resetUI; passed with each money receipt.
     */
    private boolean isFinish = false;

    /**
     * Shows every card the server sent for that seat; the list is copied before it is handed to
     * the actor.
     */
    private void revealHand(BacayRevealHandEvent event) {
        SoundManager.instance().playCardFlip();
        findByPosition(event.getGameUser().getPosition()).revealCards(new ArrayList<>(event.getGameUser().getCardsList()));
    }

    private void revealOne(BacayRevealOneCardEvent event) {
        SoundManager.instance().playCardFlip();
        findByPosition(event.getGameUser().getPosition()).revealOneCard(new ArrayList<>(event.getGameUser().getCardsList()));
    }

    /**
     * Marks the round ended, reveals final cards, offers continue to non-owners, pays out the
     * chicken pot and starts the finish-to-restart countdown.
     */
    private void gameFinished(BacayGameFinishedEvent event) {
        this.isFinish = true;
        System.out.println("finish");
        SoundManager.instance().playGameFinish();

        bacayRoomState = BacayRoomState.ENDED;
        // When the event carries users, every non-owner hand is offered continue whatever the
        // config says, and their cards are revealed when present.
        if (event.getGameUsers() != null && event.getGameUsers().size() > 0) {
            for (CardGameUser user : event.getGameUsers()) {
                BacayAbstractHandActor handActor = findByPosition(user.getPosition());
                if (handActor != null) {
                    if (!handActor.isOwner()) {
                        handActor.continueTurn();
                    }

                }
                if (handActor != null && user.getCardsList() != null) {
                    handActor.revealCards(Lists.newArrayList(user.getCardsList()));
                }
            }
        } else {
            // Without users in the event, the local seat list is used, and continue depends on
            // bacayConfig.
            for (CardGameUser user : cardGameUsers) {
                BacayAbstractHandActor handActor = findByPosition(user.getPosition());
                if (!handActor.isOwner() && bacayConfig.isEnableContinue())
                    handActor.continueTurn();
            }
        }
        // The local player gets continue only when visible, not the owner and continue is enabled.
        if (this.mainHand.isVisible() && !this.mainHand.isOwner() && bacayConfig.isEnableContinue()) {
            this.mainHand.continueTurn();
        }

        // The winning seat receives the whole pot shown by the total-bet actor, which is then
        // emptied.
        if (event.getChickenWin() != null) {
            findByPosition(event.getChickenWin()).userWinChicken((int) bacayTotalBetActor.getAmount());
            bacayTotalBetActor.clearBet();
        }
        resetProgressBar();
        // The "Kết thúc\nván" label counts down the configured finish-to-restart seconds.
        setProgressBar("Kết thúc\nván", bacayConfig.getFinishToRestartSeconds());
        // Side bets end with the round, so the locked money passed to TaiXiu drops to 0.
        this.moneyBets.clear();
    }

    /**
     * Starts the squeeze phase: hides the gop ga button, resets the hands, declines open side-bet
     * invitations and schedules the card deal for each seated hand.
     */
    private void dealCards(final BacayDealCardsEvent event) {
        this.gaBtn.remove();
        SoundManager.instance().playDeadlCard3();
        this.bacayRoomState = BacayRoomState.PLAYING;
        if (this.bacayRoomState == BacayRoomState.PLAYING) {
            // Seats without an avatar are hidden for the round.
            for (BacayAbstractHandActor actor : this.clockWiseHands) {
                if (actor.getAvatar() == null) {
                    actor.setVisible(false);
                }
                actor.reset();
            }
        }
        // Bet options and the main hand's buttons are cleared before the squeeze countdown is
        // shown.
        this.mainHand.hideBetOptions();
        this.mainHand.handReset();
        resetProgressBar();
        showStartBtnOrLabel();
        setProgressBar("Nặn bài", bacayConfig.getDealToFinishSeconds());
        List<BacayAbstractHandActor> userHands = getUserHands();
        
        
        // A hand whose bound status is exactly false, not null, gets userReplyBound(0, false)
        // before the deal.
        for(BacayAbstractHandActor handAc : userHands){
            if(handAc.isBoundStatus() != null && handAc.isBoundStatus() == false){
                handAc.userReplyBound(0, false);
            }
        }
        
        
        // One copy of the event's cards is shared by every DealCardsRunnable.
        final List<Card> cardsList = new ArrayList<>(event.getCards());
        for (int i = 0; i < userHands.size(); i++) {
            final BacayAbstractHandActor hand = userHands.get(i);
            hand.reset();
            hand.getInGameAvatarActor().setReady(false);
            if (this.mainHand != null) {
                this.mainHand.setReady(false);
            }
            // A zero delay runs the deal on the hand's next act() during render, not during event
            // processing.
            Action dealCardAnim = Actions.delay(0f, Actions.run(new DealCardsRunnable(this, hand, cardsList)));
            hand.addAction(dealCardAnim);
        }


    }

    /**
     * Shows the round progress circle with a label and a countdown in seconds.
     */
    private void setProgressBar(String message, long seconds) {
        this.progressBarActor.setLabel(message);
        this.progressBarActor.setProgress(seconds);
        this.progressBarActor.setVisible(true);
    }

    /**
     * Seats filled by positions(); unseated hands keep position -1. The result follows
     * clockWiseHands order.
     */
    private List<BacayAbstractHandActor> getUserHands() {
        List<BacayAbstractHandActor> result = new ArrayList<>();
        for (BacayAbstractHandActor hand : clockWiseHands) {
            if (hand.getPosition() != -1) {
                result.add(hand);
            }
        }
        return result;
    }

    /**
     * A missing amount means the table stake, e.g. 100 in a 100-stake room.
     */
    private void userBet(BacayUserBetEvent event) {
        BacayAbstractHandActor betHand = findByPosition(event.getPosition());
        if (event.getAmount() != null) {
            betHand.userBet(event.getAmount(), bacayGameType);
        } else {
            betHand.userBet(getTableMoney(), bacayGameType);
        }
    }

    /**
     * The contributing seat's amount defaults to five times the stake. The pot display always adds
     * five times the stake, e.g. 500 at stake 100, and is made visible.
     */
    private void userGopGa(BacayUserGopGaEvent event) {

        BacayAbstractHandActor betHand = findByPosition(event.getPosition());
        if (betHand != null) {
            if (event.getAmount() != null) {
                betHand.userGopGa(event.getAmount(), bacayGameType);
            } else {
                betHand.userGopGa(getTableMoney() * 5, bacayGameType);
            }
        }
        this.bacayTotalBetActor.setVisible(true);
        this.bacayTotalBetActor.bet(getTableMoney() * 5);
    }
    /**
     * Builds the main hand's two side-bet options against seat pos: the table stake, and the
     * largest amount both players can cover, halved and rounded down.
     */
    private void userBoundClick(BacayButtonBoundClickEvent event) {
        int pos = event.getPos();
        int tableMoney = getTableMoney();
        
        
        Long myMoney = 0l;
        myMoney = this.findByPosition(pos).getAvatar().getMoney().getGold();
        // When gold is null, or the room is a coin room, coin is used instead.
        if(myMoney == null || this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()){
            myMoney = this.findByPosition(pos).getAvatar().getMoney().getCoin();
        }
        // The stake is reserved twice, and twice each existing side bet is taken off as well.
        // Example: gold 5000, stake 100, no bets gives 4800.
        int maxMoneyBet = myMoney.intValue() - tableMoney * 2;
        if(moneyBets.containsKey(pos)){
            maxMoneyBet -= moneyBets.get(pos).intValue() * 2;
        }
        
        Long mainMoney = 0l;
        mainMoney = this.findByPosition(mainHand.getPosition()).getAvatar().getMoney().getGold();
        if(mainMoney == null || this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()){
            mainMoney = this.findByPosition(mainHand.getPosition()).getAvatar().getMoney().getCoin();
        }
        // Same limit for the local player. Example: gold 3000, stake 100, side bets 400 gives 3000
        // - 200 - 800 = 2000.
        int mainMaxBet = mainMoney.intValue() - tableMoney * 2;
        if(moneyBets.containsKey(mainHand.getPosition())){
            mainMaxBet -= moneyBets.get(mainHand.getPosition()).intValue() * 2;
        }
        
        // Takes the smaller limit and halves it: with 4800 and 2000 the result is 1000, and
        // formatBet keeps 1000.
        int maxBet = maxMoneyBet > mainMaxBet ? mainMaxBet / 2 : maxMoneyBet / 2;
        maxBet = formatBet(maxBet);
        // The upper option is never below the stake, so a poor player still sees [stake, stake].
        maxBet = maxBet < tableMoney ? tableMoney : maxBet;
        List<Integer> betList = Arrays.asList(tableMoney, maxBet);
        this.mainHand.showBetOptions(betList, pos);
    }
    /**
     * When the local player sent the invite, the invitee's hand shows it; otherwise the inviter's
     * hand does.
     */
    private void userInviteBound(BacayUserInviteBoundEvent event){
        int fromUserPos = event.getInviter();
        
        
        if(this.mainHand != null){
            if(this.mainHand.getPosition() == fromUserPos){
                findByPosition(event.getInvitee()).userInviteBound(fromUserPos, event.getAmount());
            }else{
                findByPosition(fromUserPos).userInviteBound(fromUserPos, event.getAmount());
            }
        }else{
            findByPosition(fromUserPos).userInviteBound(fromUserPos, event.getAmount());
        }
    }
    /**
     * When the local player is the invitee, the toast names the inviter; otherwise it names the
     * invitee, and both hands record the reply.
     */
    private void userReplyBound(BacayUserReplyBoundEvent event){
        int toUserPos = event.getInvitee();
        
        // Only an accepted reply adds to moneyBets; a refusal only updates the hands and shows a
        // toast.
        if(event.isAceept()){
            if(this.mainHand != null){
                if(this.mainHand.getPosition() == toUserPos){
                    this.toast.showToast("Đã đồng ý cược biên với "+ this.findByPosition(event.getInviter()).getFullName() + ".\nSố Vàng: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(event.getAmount()), 3);
                    this.findByPosition(event.getInviter()).userReplyBound(event.getAmount(),true);
                  
                }else{
                    this.findByPosition(toUserPos).userReplyBound(event.getAmount(),true);
                    this.toast.showToast("Đã đồng ý cược biên với "+ this.findByPosition(event.getInvitee()).getFullName()+ ".\nSố Vàng: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(event.getAmount()), 3);
                    this.findByPosition(event.getInviter()).userReplyBound(event.getAmount(),true);
                }
                
            }
            
            // Each side is charged twice the amount. Example: accepting 500 adds 1000 to the
            // invitee's and the inviter's entries.
            if(this.moneyBets.containsKey(toUserPos)){
                int bet = this.moneyBets.get(toUserPos) + event.getAmount() * 2;
                this.moneyBets.put(toUserPos, bet);
            }else{
              this.moneyBets.put(toUserPos, event.getAmount() * 2);
            }
            
            
            if(this.moneyBets.containsKey(event.getInviter())){
                int bet = this.moneyBets.get(event.getInviter()) + event.getAmount() * 2;
                this.moneyBets.put(event.getInviter(), bet);
            }else{
               this.moneyBets.put(event.getInviter(), event.getAmount() * 2); 
            }
            
            
            // The local player's bet options are recomputed, since their remaining money has
            // changed.
            if(mainHand != null && !mainHand.isChuong() && mainHand.isVisible()){
                showMainHandBets();
            }
            
            
            
        }else{
            // With no main hand, a refusal leaves the hands unchanged.
            if(this.mainHand != null){
                if(this.mainHand.getPosition() == toUserPos){
                    this.findByPosition(event.getInviter()).userReplyBound(event.getAmount(),false);
                    this.toast.showToast("Đã từ chối cược biên với "+ this.findByPosition(event.getInviter()).getFullName() + ".\nSố Vàng: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(event.getAmount()), 3);
                    this.findByPosition(event.getInviter()).userReplyBound(event.getAmount(),false);
                
                  
                }else{
                    this.findByPosition(toUserPos).userReplyBound(event.getAmount(),false);
                    this.toast.showToast(this.findByPosition(event.getInvitee()).getFullName()+" đã từ chối cược biên với bạn.\nSố Vàng: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(event.getAmount()), 3);
                    this.findByPosition(event.getInviter()).userReplyBound(event.getAmount(),false);
                     
                }
                
                
            }
        }
        
    }
    /**
     * Opens the betting phase: side bets reset, every non-chuong hand is pre-set to the stake, and
     * the progress bar counts down the event's betting time.
     */
    private void startBet(BacayStartBetEvent event) {
        // do sound effects
        this.bacayRoomState = BacayRoomState.PLAYING;
        SoundManager.instance().playClock();
        // Side bets from the previous round no longer lock money.
        this.moneyBets.clear();
        // Only seated players get the gop ga button; watchers do not.
        if(this.myself != null){
           this.group.addActor(gaBtn); 
        }
        for (final BacayAbstractHandActor actor : clockWiseHands) {
            actor.reset();
            actor.getInGameAvatarActor().setReady(false);
            actor.hideCards();
            // The chuong places no bet, and every other hand starts at the table stake.
            if (!actor.isChuong()) {
                actor.userBet(getTableMoney(), bacayGameType);
            }
            // When the local player is not chuong and is visible, each hand with an avatar is told
            // to start betting and the bet options are shown.
            if(this.mainHand != null && !this.mainHand.isChuong()  && actor.getAvatar() != null && mainHand.isVisible()){
                actor.startBet();
                showMainHandBets();       
            }
            // Empty seats are hidden for the round.
            if (actor.getAvatar() == null) {
                actor.setVisible(false);
            }
        }
        
        
        // The pot display restarts at 0 for this round.
        resetProgressBar();
        this.bacayTotalBetActor.setVisible(true);
        this.bacayTotalBetActor.bet(0);
        setProgressBar("Đặt cược", event.getTimebet());
        showStartBtnOrLabel();
        // Toggles infoImg's visibility on each run of the repeating action, and after timebet
        // seconds a parallel step sets it hidden once.
        if (infoImg != null) {
            infoImg.addAction(Actions.parallel(Actions.forever(Actions.run(new Runnable() {
                @Override
                public void run() {
                    infoImg.setVisible(!infoImg.isVisible());
                }
            })), Actions.delay(event.getTimebet(), Actions.run(new Runnable() {
                @Override
                public void run() {
                    infoImg.setVisible(false);
                }
            }))));
        }

    }
    
    /**
     * Works out the local player's [minimum, maximum] bet: at most 20 times the stake, cut to what
     * their money covers at double, then to what the chuong can pay, then rounded by formatBet.
     */
    private void showMainHandBets(){
        int moneyBet = getTableMoney();
        int userPos = mainHand.getPosition();
        Long gold;
                
        // Coin rooms use the coin balance; all others use gold.
        if(this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()){
            gold = this.findByPosition(userPos).getAvatar().getMoney().getCoin();
        }else{
            gold = this.findByPosition(userPos).getAvatar().getMoney().getGold();
        }
                
                
        // Example: stake 100 gives a cap of 2000.
        int maxMoneyBet = moneyBet * 20;
        if(moneyBets.containsKey(userPos)){
            // Twice each existing side bet is subtracted first; what remains must cover twice the
            // bet. Example: gold 3000, no side bets: 3000 < 4000, so the cap becomes 1500.
            if((gold - moneyBets.get(userPos).intValue() * 2) < (maxMoneyBet * 2)){  
                maxMoneyBet = (int) (gold - moneyBets.get(userPos).intValue() * 2) / 2;
            }
        }else{
            if(gold < (maxMoneyBet * 2)){
                maxMoneyBet = gold.intValue() / 2;
            }
        }   
        
        // Without a known chuong, only the player's own money limits the bet.
        if(this.chuongPosition != null){
            AbstractHandActor chuongActor = this.findByPosition(this.chuongPosition);
            if(chuongActor != null){
                Long moneyChuong;
                if(this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()){
                    moneyChuong = chuongActor.getAvatar().getMoney().getCoin();
                }else{
                    moneyChuong = chuongActor.getAvatar().getMoney().getGold();
                }
                
                // Counts the seated hands, including the local player and the chuong.
                int userPlaying = handsByName.values().size();
                // Reserves twice the stake for every seat except the local player and the chuong.
                // Example: chuong gold 5000 with 4 seated at stake 100: 5000 - 2*100*2 = 4600, so
                // a 1500 cap stays.
                Long chuongLeftMoney = moneyChuong - (userPlaying - 2) * moneyBet * 2;
                if((maxMoneyBet * 2) > chuongLeftMoney){
                    maxMoneyBet = chuongLeftMoney.intValue() / 2;
                }
            }
            
            
        }
        
        // Rounding 1500 gives 1000, and anything below the stake is raised to the stake.
        maxMoneyBet = formatBet(maxMoneyBet);
        maxMoneyBet = maxMoneyBet < moneyBet ? moneyBet : maxMoneyBet;
        List<Integer> betList = Arrays.asList(moneyBet, maxMoneyBet);
        this.mainHand.showBetOptions(betList, false);
    }
    
    /**
     * Truncates to a round amount by size: 2345 gives 2000, 456 gives 400, 57 gives 50, 7 gives 0.
     * Integer division rounds toward zero, so -2345 gives -2340; the callers then raise any result
     * below the stake.
     */
    private static int formatBet(int bet){
        if(bet/1000 > 0){
            return (bet/1000) *1000;
        }else if(bet/100 > 0){
            return (bet/100)*100;
        }else{
            return (bet/10)*10;
        }
    }

    /**
     * Moves chuong to the event's seat: every hand is reset and unflagged, then only the new seat
     * is flagged, and a toast names its player.
     */
    private void newChuong(BacayChuongNewEvent event) {
        this.bacayRoomState = BacayRoomState.PLAYING;
        if (this.bacayRoomState == BacayRoomState.PLAYING) {
            for (BacayAbstractHandActor actor : this.clockWiseHands) {
                if (actor.getAvatar() == null) {
                    actor.setVisible(false);
                }
                actor.setChuong(false);
                actor.reset();
            }
        }
        // Stored before setChuong so positions() and initHand see the new seat if they run later.
        int pos = event.getChuongPosition();
        this.chuongPosition = pos;
        for (BacayAbstractHandActor actor : clockWiseHands) {
            actor.setChuong(false);
        }
        // The centre status is updated before the chuong flag moves to the new seat.
        showStartBtnOrLabel();
        setChuong(pos);
        BacayAbstractHandActor actor = findByPosition(pos);
        if (actor != null)
            toast.showToast("Chuyển chương cho người chơi " + actor.getPlayerName(), 3);
    }
    
    /**
     * Runs the chuong selection round: deals each seated user the cards given in the event, counts
     * down the configured seconds and schedules SetChuongRunnable.
     */
    private void selectChuong(final BacayChuongSelectEvent event) {
        SoundManager.instance().playDeadlCard1();
        this.bacayRoomState = BacayRoomState.PLAYING;

        // Empty seats are hidden during selection.
        if (this.bacayRoomState == BacayRoomState.PLAYING) {
            for (BacayAbstractHandActor actor : this.clockWiseHands) {
                if (actor.getAvatar() == null) {
                    actor.setVisible(false);
                }
            }
        }

        resetProgressBar();
        showStartBtnOrLabel();

        // BEGIN : deal cards
        List<BacayAbstractHandActor> userHands = getUserHands();
        List<CardGameUser> gameUsers = event.getGameUsers();
        // Recorded now, although the hand is flagged only when SetChuongRunnable runs.
        this.chuongPosition = event.getChuongPosition();

        for (int i = 0; i < userHands.size(); i++) {
            final BacayAbstractHandActor hand = userHands.get(i);
            hand.reset();
            hand.getInGameAvatarActor().setReady(false);
            // Only hands that have a user and appear in the event's list get selection cards.
            if (hand.hasUser()) {
                CardGameUser gameUser = findGameUserByPosition(gameUsers, hand.getPosition());
                if (gameUser != null) {
                    final List<Card> cardsList = new ArrayList<>(gameUser.getCardsList());
                    Action dealCardAnim = Actions.delay(0f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hand.dealChuong(cardsList);
                        }
                    }));
                    hand.addAction(dealCardAnim);
                }
            }
        }
        int findChuongSeconds = bacayConfig.getSelectChuongSeconds();
        // The bar counts down the full time, while the stage action below fires two seconds
        // earlier, e.g. 5 seconds puts it at 3; a value below 2 gives a negative delay.
        setProgressBar("Thi\nChương", findChuongSeconds);
        // END : deal cards
        stage.addAction(Actions.delay(findChuongSeconds - 2, Actions.run(new SetChuongRunnable(this, event))));
    }

    /**
     * Linear search; returns the first user at that seat, or null.
     */
    private CardGameUser findGameUserByPosition(List<CardGameUser> gameUsers, int position) {
        CardGameUser matched = null;
        for (CardGameUser gameUser : gameUsers) {
            if (gameUser.getPosition() == position) {
                matched = gameUser;
                break;
            }
        }
        return matched;
    }

    /**
     * Only in the waiting or starting phase is the new user added and seated; in other phases the
     * event changes nothing.
     */
    private void userEnter(GameUserEnterEvent event) {
        switch (bacayRoomState) {
            case WAITING:
            case STARTING:
                cardGameUsers.add(event.getNewUser());

                for (CardGameUser user : cardGameUsers) {
                    // Re-applies the owner flag by name, since the new user's record may arrive
                    // without it.
                    if (this.ownerName != null && this.ownerName.equalsIgnoreCase(user.getPlayerName())) {
                        user.setRoomOwner(true);
                    }
                }

                // Re-seats everyone so the newcomer gets a hand and the maps include them.
                positions();

                showStartBtnOrLabel();

                break;
            default:
                break;
        }
    }

    /**
     * Finds the owner's name by seat, then flags that hand and record and re-seats everyone. If no
     * user sits at the given seat, the old ownerName is kept.
     */
    private void newRoomOwner(NewRoomOwnerEvent event) {
        for (CardGameUser user : cardGameUsers) {
            // Seat positions are boxed Integers, so intValue() is used to compare by value.
            if (user.getPosition().intValue() == event.getPos()) {
                ownerName = user.getPlayerName();
            }

        }
        // findByName reads the maps built by the last positions() call, before this call rebuilds
        // them.
        for (CardGameUser user : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
                this.findByName(ownerName).setOwner(true);
                user.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();

                break;
            }

        }
    }

    /**
     * Returns this event and every later one when the exiting user is the local player; otherwise
     * it returns an empty list.
     */
    private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
        CardGameUser gameUser = event.getNewUser();

        // Looks up the local player's hand by username.
        BacayAbstractHandActor myHand = findByName(this.currentAvatar.getUsername());
        // BEGIN : update state
        if (myHand != null && myHand.getPosition() == event.getNewUser().getPosition()) {
            // The local player leaving is answered by the LobbyJoinEvent handling, so no table
            // state changes here.
            return events.subList(events.indexOf(event), events.size());
        } else {
            // Another user leaving changes the seats only in the waiting, starting or restarting
            // phase; during play and after the end nothing changes here.
            switch (bacayRoomState) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    boolean finished = false;
                    // Stops after the first record at that seat is removed.
                    for (Iterator<CardGameUser> iterator = cardGameUsers.iterator(); iterator.hasNext() && !finished; ) {
                        CardGameUser cgu = iterator.next();
                        if (cgu.getPosition() == gameUser.getPosition()) {
                            iterator.remove();
                            finished = true;
                        }
                    }
                    // A leaving chuong loses the flag on every hand before the seats are rebuilt.
                    BacayAbstractHandActor actor = findByPosition(gameUser.getPosition());
                    if(actor.isChuong()){
                        this.clearChuong();       
                    }

                    positions();
                    showStartBtnOrLabel();

                    break;
                default:
                    break;
            }
        // END : update state
        }
        return Collections.emptyList();
    }

    /**
     * Marks the seat ready both on its hand and in the seat list, so a later positions() keeps the
     * ready marker.
     */
    private void userReady(GameUserReadyEvent event) {
        // BEGIN : update model
        Integer position = event.getNewUser().getPosition();
        if (position != null) {
            BacayAbstractHandActor hand = findByPosition(position);
            // The owner's hand never shows the ready marker.
            if (hand != null && !hand.isOwner()) {
                hand.userReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition() == position.intValue()) {
                    user.setReady(true);
                }
            }
        }
        // END : update model
    }

    /**
     * Every continue event goes to the main hand, whoever sent it.
     */
    private void userContinue(GameUserContinueEvent event) {
        this.mainHand.userContinue();
    }

    /**
     * Clears the ready marker on the hand and the ready flag in the seat list.
     */
    private void userCancelReady(GameUserCancelReadyEvent event) {
        Integer position = event.getNewUser().getPosition();
        if (position != null) {
            BacayAbstractHandActor hand = findByPosition(position);
            if (hand != null) {
                hand.userCancelReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition() == position.intValue()) {
                    user.setReady(false);
                }
            }
        }

    }

    private void lobbyUser(LobbyUsersEvent event) {
    }

    /**
     * Starts a fresh round from the event's seat list: hands restart, the pot is emptied, seats
     * are rebuilt and chuong is restored.
     */
    private void restartGame(BacayGameRestartedEvent event) {
        this.isFinish = false;
        bacayRoomState = BacayRoomState.WAITING;
        // Reaches only the hands seated in the previous positions() call.
        for (BacayAbstractHandActor actor : handsByName.values()) {
            actor.restart();
        }


        this.cardGameUsers.clear();
        // The event's list becomes the new seat list, with ownership re-applied by name.
        this.cardGameUsers.addAll(event.getGameUsers());

        for (CardGameUser user : this.cardGameUsers) {
            if (this.ownerName != null && this.ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }

        this.bacayTotalBetActor.setVisible(false);
        this.bacayTotalBetActor.clearBet();
        // Every hand restarts, seated or not.
        resetHands(); // reset buttons and scores
        positions();

        // When the event names no chuong, the previous one is kept.
        if (event.getChuongPosition() != null) {
            setChuong(event.getChuongPosition());
        } else {
            setChuong(this.chuongPosition);
        }


        resetProgressBar();
        // Chips left from the last round are removed.
        this.chipGroup.restart();
        showStartBtnOrLabel();
        hideMoneyGroup();
        this.moneyBets.clear();
    }

    /**
     * Restarts the money animation of every seated hand.
     */
    private void hideMoneyGroup() {
        // BEGIN : hiding previous action animation
        for (BacayAbstractHandActor handActor : handsByName.values()) {
            handActor.moneyGroup.restart();
        }
        // END : hiding previous action animation
    }

    /**
     * Walks the actor tree, clearing actions on leaf actors only; a Group's own actions are kept
     * while its children are cleared.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                // Recurses into a group's children instead of clearing the group itself.
                if (actor instanceof Group) {
                    clearAllActions(((Group) actor).getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * Returns the table to a blank ended state: actions stopped, chat reset, seats and chuong
     * cleared, bars hidden and side bets cleared. Used on first build and on every re-entry.
     */
    private void resetUI() {
        clearAllActions(stage.getActors());

        this.configuration.get(ChatDialogActor.class).reset();

        // BEGIN : reset UI
        bacayRoomState = BacayRoomState.ENDED;
        // Restarted before the seat list is cleared, so the hands from the last positions() call
        // are the ones reached.
        for (BacayAbstractHandActor actor : handsByName.values()) {
            actor.restart();
        }


        // With an empty list, positions() below leaves every hand without a user.
        this.cardGameUsers.clear();

        this.bacayTotalBetActor.setVisible(false);
        this.bacayTotalBetActor.clearBet();
        resetHands(); // reset buttons and scores
        positions();
        // Cleared after positions(), so the clear is in effect from here on.
        this.chuongPosition = null;


        resetProgressBar();
        this.chipGroup.restart();
        showStartBtnOrLabel();
        this.isFinish = false;
        hideMoneyGroup();
        this.moneyBets.clear();
    }
    // END : server response event handler

    private void gameState(BacayGameStateEvent event) {

            // Replaces the local picture of the room with the server's snapshot, then replays
            // whatever phase and countdown are active.
            bacayRoomState = event.getBacayRoomState();



            // Sets roomData, after which getTableMoney returns the room stake.
            roomData = event.getRoomData();
            // The rule value is mapped with BacayGameType.fromValue.
            bacayGameType = BacayGameType.fromValue(roomData.getGameRule());
            Integer ownerPosition = roomData.getOwnerPosition();
            setTableInfo(roomData.getRoomStakes()); // set table stakes
            this.cardGameUsers.clear();
            this.cardGameUsers.addAll(event.getCardGameUsers());

            // The owner's name comes from the snapshot's owner seat and is then applied to every
            // record with that name.
            for (CardGameUser user : this.cardGameUsers) {
                if (ownerPosition != null && user.getPosition() == ownerPosition.intValue()) {
                    ownerName = user.getPlayerName();
                }
                if (this.ownerName != null && this.ownerName.equalsIgnoreCase(user.getPlayerName())) {
                    user.setRoomOwner(true);
                }
            }


            // Every hand's buttons and score are cleared before seats are assigned.
            resetHands();


            // setChuong stores chuongPosition first, so positions() and initHand flag the right
            // seat while seating.
            setChuong(event.getChuongPosition());
            positions();
            resetProgressBar();
            // Waiting and starting only need the centre status; later phases rebuild the round's
            // displays.
            switch (bacayRoomState) {
                case WAITING:
                case STARTING:
                    showStartBtnOrLabel();
                    break;
                case PLAYING:
                case ENDED:
                case RESTARTING:
                    // BEGIN : process count down for each round

                    if (event.getCountDown() != null) {
                        // When several countdowns are set, each one resets the bar, so the last
                        // one checked is the one shown.
                        BacayCountDown countDown = event.getCountDown();
                        resetProgressBar();

                        // When the snapshot has bets but none for the local player, every hand's
                        // cards are hidden.
                        if (countDown.getBetCountDown() != null) {
                            // The positionBetMap null check comes first, so containsKey is never
                            // called on a missing map.
                            if (event.getPositionBetMap() != null && !event.getPositionBetMap().containsKey(mainHand.getPosition())) {
                                for (BacayAbstractHandActor actor : clockWiseHands)
                                    actor.hideCards();
                            }

                            resetProgressBar();
                            setProgressBar("Đặt cược", countDown.getBetCountDown().intValue());
                        }
                        // During the squeeze the local player's cards come from handCards.
                        if (countDown.getDealCardToFinishCountdown() != null) {
                            resetProgressBar();
                            setProgressBar("Nặn bài", countDown.getDealCardToFinishCountdown().intValue());
                            if (event.getHandCards() != null) {
                                List<Card> list = new ArrayList<Card>(event.getHandCards());
                                mainHand.squeezeCards(list);
                            }
                        }
                        // The main hand shows "Chia Chương" while the selection countdown runs.
                        if (countDown.getSelectChuongCountDown() != null) {
                            mainHand.message("Chia Chương");
                            resetProgressBar();
                            setProgressBar("Chia chương", countDown.getSelectChuongCountDown().intValue());
                        }
                        // "Kết thúc" counts down the seconds left before the restart.
                        if (countDown.getFinishedToRestartCountDown() != null) {
                            resetProgressBar();
                            setProgressBar("Kết thúc", countDown.getFinishedToRestartCountDown().intValue());

                        }

                    }


                    // Each contributing seat is shown with five times the stake, and the pot
                    // equals the count times that. Example: 3 seats at stake 100 gives 1500.
                    if(event.getChickens() != null){
                        for(Integer pos : event.getChickens()){
                            findByPosition(pos).userGopGa(getTableMoney() * 5, BacayGameType.ChoiChuong);
                        }
                        this.bacayTotalBetActor.bet(event.getChickens().size() * getTableMoney() * 5);
                        this.bacayTotalBetActor.setVisible(true);
                    }
                    if (event.getStateDisplay() != null) {
                    }

                    // Every non-chuong seated hand is first set to the stake, then overwritten by
                    // the bets listed in the map.
                    if (event.getPositionBetMap() != null) {
                        for(BacayAbstractHandActor actor : handsByName.values()){
                            if (!actor.isChuong())  {
                                actor.userBet(getTableMoney(), bacayGameType);
                            }
                        }
                        // A listed seat with no hand or a null amount keeps the stake.
                        for (Map.Entry<Integer, Integer> entry : event.getPositionBetMap().entrySet()) {
                            BacayAbstractHandActor hand = findByPosition(entry.getKey().intValue());
                            if (hand != null && entry.getValue() != null) {
                                hand.userBet(entry.getValue().intValue(), bacayGameType);
                            }
                        }
                    }

                    if (event.getHandCards() != null) {
                    }

                    // Revealed cards are copied before they are handed to each seated hand.
                    if (event.getPositionCardMap() != null) {
                        for (Map.Entry<Integer, List<Card>> entry : event.getPositionCardMap().entrySet()) {
                            List<Card> value = entry.getValue();
                            BacayAbstractHandActor hand = findByPosition(entry.getKey().intValue());
                            List<Card> cardsList = new ArrayList<>(value);
                            if (hand != null) {
                                hand.revealCards(cardsList);
                            }
                        }
                    }

                    // Cards from the chuong selection are shown again on each listed seat.
                    if (event.getPositionChuongCardMap() != null) {
                        for (Map.Entry<Integer, List<Card>> entry : event.getPositionChuongCardMap().entrySet()) {
                            List<Card> value = entry.getValue();
                            BacayAbstractHandActor hand = findByPosition(entry.getKey().intValue());
                            List<Card> cardsList = new ArrayList<>(value);
                            if (hand != null) {
                                hand.dealChuong(cardsList);
                            }
                        }
                    }
                    // Set again after seating, so the flag lands on the hand that now holds that
                    // seat.
                    if(event.getChuongPosition() != null){
                        setChuong(event.getChuongPosition());
                    }
                     // Bet options are offered only in ChoiChuong rooms, when the local player is
                     // seated and has neither been dealt nor bet yet.
                     if(bacayGameType == BacayGameType.ChoiChuong && this.getMainHandPlayerName() != null && !mainHand.isDealed() && !mainHand.isBet() && mainHand.getAvatar() != null){
                        showMainHandBets(); 
                    }
                    break;
                default:
                    break;
            }
            // Runs for every phase, so the centre status always matches the new state.
            showStartBtnOrLabel();
    }

    /**
     * Moves the chuong flag to one seat, or only clears it for null. chuongPosition is kept even
     * when no hand holds that seat yet, so later seating can flag it.
     */
    final void setChuong(Integer position) {
        clearChuong();
        if (position != null) {
            BacayAbstractHandActor hand = findByPosition(position.intValue());
            if (hand != null) {
                hand.setChuong(true);
            }
            this.chuongPosition = position;
        }
    }

    /**
     * The room stake as an int, or 0 before any snapshot.
     */
    protected int getTableMoney() {
        return this.roomData != null ? this.roomData.getRoomStakes().intValue() : 0;
    }

    /**
     * Clears the chuong flag on every hand; chuongPosition is left unchanged.
     */
    private void clearChuong() {
        for (BacayAbstractHandActor hand : clockWiseHands) {
            hand.setChuong(false);
        }
    }

    /**
     * Restarts every hand actor, seated or not.
     */
    private void resetHands() {
        for (BacayAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    /**
     * Maps cardGameUsers onto the clock-face hands: clears every hand, seats the local player in
     * mainHand and spreads the others around, or fills the watcher layout when the local player is
     * absent. It rebuilds handsByName and handsById, so run it after any seat change.
     */
    private void positions() {


        // Sorting uses the myself from the previous call.
        Collections.sort(cardGameUsers, cardGameUserComparator);

        // find my position (if myself play in this hand)
        int mypos = 0;
        myself = null;
        for (CardGameUser cgu : cardGameUsers) {
            if (cgu.getPlayerName().equals(currentAvatar.getUsername())) {
                myself = cgu;
                break;
            }
            mypos++;
        }

        // hide empty hands while playing
        for (BacayAbstractHandActor hand : clockWiseHands) {
            // While playing, hands whose avatar from the previous call is null stay hidden; the
            // avatars are cleared only further down.
            if (this.bacayRoomState == BacayRoomState.PLAYING && hand.getAvatar() == null) {
                hand.setVisible(false);
                continue;
            }
            hand.setVisible(true);
        }

        // reset user hands
        handsByName.clear();
        // Both maps are emptied here, so findByPosition returns null until hands are seated again
        // below.
        handsById.clear();

        // reset positions for each hand
        clock12Hand.setPosition(-1);
        // -1 marks a hand as unseated for getUserHands.
        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock4Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock8Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);
        mainHand.setPosition(-1);


        // reset chuong status for each hand
        clock12Hand.setChuong(false);
        clock2Hand.setChuong(false);
        clock3Hand.setChuong(false);
        clock4Hand.setChuong(false);
        clock6Hand.setChuong(false);
        clock8Hand.setChuong(false);
        clock9Hand.setChuong(false);
        clock10Hand.setChuong(false);
        mainHand.setChuong(false);


        // reset user avatar of each hand
        clock12Hand.setAvatar(null);
        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock4Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock8Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);

        // Both are hidden here, and each branch below shows one of them: mainHand when the local
        // player is seated, clock6Hand as the watcher's seat otherwise.
        clock6Hand.setVisible(false);
        mainHand.setVisible(false);

        // reset scores
        clock12Hand.reset();
        clock2Hand.reset();
        clock3Hand.reset();
        clock4Hand.reset();
        clock6Hand.reset();
        clock8Hand.reset();
        clock9Hand.reset();
        clock10Hand.reset();
        mainHand.reset();

        // render hands with user object
        if (myself != null) {
            // The local player's hand shows the token's avatar, not one built from the seat
            // record.
            mainHand.setVisible(true);
            mainHand.setAvatar(currentAvatar);
            mainHand.setToken(this.token);
            mainHand.getInGameAvatarActor().setHasUser(true);
            mainHand.setPosition(myself.getPosition());

            handsByName.put(myself.getPlayerName(), mainHand);
            handsById.put(myself.getUserId(), mainHand);

            // Flags chuong by comparing seat numbers, since handsByName does not include this hand
            // yet.
            if (chuongPosition != null && mainHand.getPosition() == chuongPosition.intValue()) {
                mainHand.setChuong(true);
            } else {
                mainHand.setChuong(false);
            }
            if (this.ownerName != null && this.ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }

            // While waiting, a non-owner with a known owner gets the ready button; the owner, or
            // anyone when no owner is known, gets a plain reset.
            if (bacayRoomState == BacayRoomState.WAITING) {
                if (!mainHand.isOwner() && !this.ownerName.equalsIgnoreCase("")) {
                    mainHand.readyTurn();
                } else {
                    mainHand.handReset();
                }
                // A player already marked ready on the server shows the ready marker again.
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }


            // Seats the other players counting around the list from the local player. Example with
            // 3 users and me at index 1: index 2 goes to 2 o'clock and index 0 to 10 o'clock. More
            // than 7 users seats no one else.
            switch (cardGameUsers.size()) {
                case 7: {
                    // The modulo wraps past the end of the list, so the users before me fill the
                    // later clock positions.
                    initHand(cardGameUsers.get(++mypos % 7), clock4Hand);
                    initHand(cardGameUsers.get(++mypos % 7), clock3Hand);
                    initHand(cardGameUsers.get(++mypos % 7), clock2Hand);
                    initHand(cardGameUsers.get(++mypos % 7), clock10Hand);
                    initHand(cardGameUsers.get(++mypos % 7), clock9Hand);
                    initHand(cardGameUsers.get(++mypos % 7), clock8Hand);
                    break;
                }
                case 6: {
                    initHand(cardGameUsers.get(++mypos % 6), clock4Hand);
                    initHand(cardGameUsers.get(++mypos % 6), clock2Hand);
                    initHand(cardGameUsers.get(++mypos % 6), clock10Hand);
                    initHand(cardGameUsers.get(++mypos % 6), clock9Hand);
                    initHand(cardGameUsers.get(++mypos % 6), clock8Hand);
                    break;
                }
                case 5: {
                    initHand(cardGameUsers.get(++mypos % 5), clock3Hand);
                    initHand(cardGameUsers.get(++mypos % 5), clock2Hand);
                    initHand(cardGameUsers.get(++mypos % 5), clock10Hand);
                    initHand(cardGameUsers.get(++mypos % 5), clock9Hand);
                    break;
                }
                case 4: {
                    initHand(cardGameUsers.get(++mypos % 4), clock3Hand);
                    initHand(cardGameUsers.get(++mypos % 4), clock10Hand);
                    initHand(cardGameUsers.get(++mypos % 4), clock9Hand);
                    break;
                }
                case 3: {                 
                    initHand(cardGameUsers.get(++mypos % 3), clock2Hand);
                    initHand(cardGameUsers.get(++mypos % 3), clock10Hand);

                    break;
                }
                case 2: {
                    // With two players the opponent always sits at 10 o'clock.
                    initHand(cardGameUsers.get(++mypos % 2), clock10Hand);
                    break;

                }
                default:
                    break;
            }
        } else {

            // Watchers get clock6Hand marked as a viewer seat; from 1 to 7 users are placed in
            // sorted order, and any other count places no one.
            clock6Hand.setVisible(true);
            clock6Hand.getInGameAvatarActor().setViewer(true);
            Iterator<CardGameUser> iterator = cardGameUsers.iterator();
            // Each case calls next() exactly as many times as the size it matches.
            switch (cardGameUsers.size()) {
                case 7: {
                    initHand(iterator.next(), clock6Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                }
                case 6: {
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                }
                case 5: {
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock4Hand);
                    initHand(iterator.next(), clock8Hand);
                    initHand(iterator.next(), clock3Hand);
                    break;
                }
                case 4: {
                    initHand(iterator.next(), clock2Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock10Hand);
                    break;
                }
                case 3: {
                    initHand(iterator.next(), clock10Hand);
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    break;
                }
                case 2: {
                    initHand(iterator.next(), clock3Hand);
                    initHand(iterator.next(), clock9Hand);
                    break;

                }
                case 1: {
                    initHand(iterator.next(), clock10Hand);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Seats one user on a hand: builds an Avatar from the seat record, sets position and chuong
     * and owner flags, and adds the hand to both lookup maps.
     */
    private void initHand(CardGameUser cardGameUser, BacayAbstractHandActor hand) {

        // create an user represented by that account
        hand.setVisible(true);
        // A new Avatar is built each time, so no avatar is shared between hands.
        Avatar avatar = new Avatar(cardGameUser.getPlayerName());
        avatar.setAvatar(cardGameUser.getAvatar());

        avatar.setWinCount(cardGameUser.getWinCount());
        avatar.setLoseCount(cardGameUser.getLoseCount());
        avatar.setFullname(cardGameUser.getFullName());
        // GOLD rooms put the amount in the gold slot and other rooms in the coin slot, both with
        // sequence 0; a null amount leaves the balance unset.
        if (cardGameUser.getMoney() != null) {
            if (this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(cardGameUser.getMoney().longValue(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, cardGameUser.getMoney().longValue(), 0L));
            }
        }
        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        // assign position for each X o' clock hand
        hand.setPosition(cardGameUser.getPosition().intValue());
        // Hands take the chuong flag only when their seat matches chuongPosition.
        if (chuongPosition != null && hand.getPosition() == chuongPosition.intValue()) {
            hand.setChuong(true);
        } else {
            hand.setChuong(false);
        }
        if (this.ownerName != null && this.ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }



        // Overwrites any earlier entry under the same name or id.
        handsByName.put(cardGameUser.getPlayerName(), hand);
        handsById.put(cardGameUser.getUserId(), hand);
        // The ready marker is restored only while waiting, and never on the owner's hand.
        if (bacayRoomState == BacayRoomState.WAITING && cardGameUser.isReady() && !hand.isOwner()) {
            // show okFrame
            hand.userReady();
        }
    }

    /**
     * Stops the circle's countdown and hides both the circle and the start time bar.
     */
    private void resetProgressBar() {
        this.progressBarActor.clearActions();
        this.progressBarActor.reset();
        this.progressBarActor.setVisible(false);
        
        this.timeBarActor.setVisible(false);
    }

    /**
     * Clears the colour buffer, advances every actor by the frame time, then draws the stage.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * False before the first state event, while bacayRoomState is still null.
     */
    protected boolean isWaitingState() {
        return bacayRoomState == BacayRoomState.WAITING;
    }

    /**
     * Returns the live list, so callers see later sorts and edits.
     */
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
     * Static linear scan over seated hands only; returns null for an empty seat or any position
     * before positions() runs.
     */
    public static BacayAbstractHandActor findByPosition(int position) {
        for (BacayAbstractHandActor actor : handsByName.values()) {
            if (actor.getPosition() == position) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Only seated players are found; returns null otherwise.
     */
    protected BacayAbstractHandActor findByName(String name) {
        return handsByName.get(name);
    }

    /**
     * Keyed by server user id, which money receipts use.
     */
    protected BacayAbstractHandActor findById(Integer id) {
        return handsById.get(id);
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }

    public Stage getStage() {
        return this.stage;
    }

    @Override
    public void dispose() {
    }

    /**
     * Initial placement only; showStartImg centres it again after its drawable and size change.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 55);
    }

    /**
     * Re-centres the image for its current size, 62 below the stage centre, and hangs the time bar
     * 40 in from its right edge and 8 below it.
     */
    private void showStartImg() {
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 62);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }

    /**
     * Centred 226 by 111 button using the first start frame; clicks go to StartGameClickListener.
     */
    private void initStartBtn() {

        ImageButton.ImageButtonStyle chatButtonStyle = new ImageButton.ImageButtonStyle();
        chatButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));

        startBtn = new ImageButton(chatButtonStyle);
        startBtn.setSize(226, 111);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
        // Attached once; showStartBtnOrLabel only adds the button to the group or removes it.
        startBtn.addListener(new StartGameClickListener(this));
    }

    /**
     * Sized to its texture region, centred horizontally and 80 below the stage centre; startBet
     * adds it and dealCards removes it.
     */
    private void initGaBtn() {
        ImageButton.ImageButtonStyle chatButtonStyle = new ImageButton.ImageButtonStyle();
        chatButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().gopGaButton);

        gaBtn = new ImageButton(chatButtonStyle);
        gaBtn.setSize(IngameAssets.instance().gopGaButton.getRegionWidth(), IngameAssets.instance().gopGaButton.getRegionHeight());
        // The y value uses the stage's full centre without subtracting half the button height.
        gaBtn.setPosition((getStage().getWidth() - gaBtn.getWidth()) / 2, (getStage().getHeight()) / 2 - 80);
        gaBtn.addListener(new GopGaClickListener(this));
    }

    /**
     * Updates table information with new stakes value
     */
    private void setTableInfo(Integer tableMoney) {

        // The game label always shows "BA CÂY", and the stake is formatted by the configured
        // CurrencyFormatter.
        gamelbl.setText("BA CÂY");
        if (this.moneyLbl != null)
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(tableMoney));

        // Coin rooms switch the chips, the pot and every bet info to coin and label the stake
        // "Xu:"; all other rooms use gold and "Vàng:".
        if (this.idLbl != null && this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(this.dataStore.getData(TableRef.class).getRoomNumber()));
            chipGroup.setType(CurrencyType.COIN);
            bacayTotalBetActor.setType(CurrencyType.COIN);
            clock2BetInfo.setType(CurrencyType.COIN);
            clock3BetInfo.setType(CurrencyType.COIN);
            clock4BetInfo.setType(CurrencyType.COIN);
            clock6BetInfo.setType(CurrencyType.COIN);
            clock8BetInfo.setType(CurrencyType.COIN);
            clock9BetInfo.setType(CurrencyType.COIN);
            clock10BetInfo.setType(CurrencyType.COIN);
            clock12BetInfo.setType(CurrencyType.COIN);
            mainBetInfo.setType(CurrencyType.COIN);
            this.banLbl.setVisible(true);
            this.cuocLbl.setText("Xu:");
        } else {
            // Both branches show the room number and the table label.
            idLbl.setText(String.valueOf(this.dataStore.getData(TableRef.class).getRoomNumber()));
            this.banLbl.setVisible(true);
            chipGroup.setType(CurrencyType.GOLD);
            bacayTotalBetActor.setType(CurrencyType.GOLD);
            clock2BetInfo.setType(CurrencyType.GOLD);
            clock3BetInfo.setType(CurrencyType.GOLD);
            clock4BetInfo.setType(CurrencyType.GOLD);
            clock6BetInfo.setType(CurrencyType.GOLD);
            clock8BetInfo.setType(CurrencyType.GOLD);
            clock9BetInfo.setType(CurrencyType.GOLD);
            clock10BetInfo.setType(CurrencyType.GOLD);
            clock12BetInfo.setType(CurrencyType.GOLD);
            mainBetInfo.setType(CurrencyType.GOLD);
            this.cuocLbl.setText("Vàng:");
        }
        // Avatars need the room type to choose between gold and coin balances.
        this.clock10Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock2Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock3Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock4Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock6Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock8Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.clock9Avatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
        this.mainAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
    }
    
    /**
     * The listener keeps both this state and the avatar.
     */
    protected void avatarClicked(final InGameAvatarActor avatar){
       

        avatar.addListener(new AvatarClickListener(this, avatar));
    }

    /**
     * Removes the screen group; doOnEnter adds it again on the next entry.
     */
    @Override
    public void onLeave() {
        this.group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return this.group;
    }

    /**
     * Reports whether the first doOnEnter has finished building the actors.
     */
    @Override
    public boolean isInited() {
        return this.inited;
    }

    /**
     * Takes the new Token and its avatar, so positions() matches the local player by the new
     * username.
     */
    @Override
    public void refreshData(Token refreshData) {
        this.token = refreshData;
        this.currentAvatar = this.token.getAvatar();
    }

    /**
     * Drops the token and avatar, which handlers such as positions() and userExit read.
     */
    @Override
    public void clearData() {
        this.token = null;
        this.currentAvatar = null;
    }
}
