/*
 * Runs the client side of a Lieng card table screen. On first entry it builds the scene2d actors
 * for six seats, then turns each batch of server events given to processEvent into seat, bet, card
 * and status changes. positions() sorts the roster in cardGameUsers and maps it onto seat actors.
 * It also refills the static name and id maps that findByPosition, findByName and findById search,
 * so it has to run after any roster change before those lookups are trusted. The room phase in
 * liengRoomState, together with ownerName and the player's own roster entry, decides what
 * showStartBtnOrLabel puts in the centre of the table. Betting events update the shared counters
 * minRaise, userRaise and lockMoney, which restartGame and resetUI set back to zero.
 */
package game.client.lieng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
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
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.LiengConfig;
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
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.event.LiengDealCardsEvent;
import game.client.lieng.event.LiengEvent;
import game.client.lieng.event.LiengGameFinishedEvent;
import game.client.lieng.event.LiengGameRestartedEvent;
import game.client.lieng.event.LiengGameStateEvent;
import game.client.lieng.event.LiengUserFoldEvent;
import game.client.lieng.event.LiengUserFollowEvent;
import game.client.lieng.event.LiengUserRaiseEvent;
import game.client.lieng.hand.LiengHandInfo;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengBetPopup;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.LiengTotalBetActor;
import game.client.lieng.libgdx.MainHandVerticalCardGroup;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.lieng.libgdx.hand.LiengAbstractHandActor;
import game.client.lieng.libgdx.hand.LiengMainHandActor;
import game.client.lieng.libgdx.hand.LiengNonHandActor;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.arrange.Lists;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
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
 * Screen state for one Lieng table and the DataRefresher for Token, so refreshData and clearData
 * keep the signed-in user's token and avatar in step while the screen exists. Actors are built
 * once, on the first doOnEnter, and reused on every later entry; the inited flag tells the two
 * paths apart.
 */
public class LiengGameState extends AbstractLibgdxState implements DataRefresher<Token> {
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    final CommonCommandSender commonCommandSender;
    final LiengCommandSender liengCommandSender;
    private final DataStore dataStore;
    /**
     * Token of the current user. It is read from the DataStore at construction, replaced by
     * refreshData and set to null by clearData. moneyEvent writes balance changes into it and puts
     * it back into the store.
     */
    private Token token;
    private final IngameAvatarPopup inGameAvatarPopup;
    /**
     * Avatar whose username picks out the player's own roster entry in positions() and own seat in
     * userExit; mainHand is given this same object when the player is seated.
     */
    private Avatar currentAvatar;
    private final AssetManager assetManager;
    private final Alert alert;
    final Toast toast;
    private final Loading loading;
    private final LayerScreen screenLayer;
    private final Group group;
    /**
     * Can be null if the GameConfig had no Lieng settings at construction. doOnEnter looks it up
     * again and falls back to a fresh LiengConfig, so turn time, finish time and the continue
     * switch can be read after the first entry.
     */
    private LiengConfig liengConfig;
    /**
     * Sort order that positions() applies to cardGameUsers before seats are handed out; the index
     * arithmetic in positions() depends on this order.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = new UserPositionComparator(this);

    /**
     * Running sum of raise amounts, and of follow amounts when one is given, received while the
     * next turn belongs to the player's own hand. It is passed to TaiXiuEventProcessor with each
     * TxEvent and set to zero by restartGame and resetUI.
     */
    private long lockMoney = 0;
    /**
     * Static maps from player name and from user id to the seat actor showing that player.
     * positions() clears both, and then it and initHand register only the seats that get a player,
     * so lookups for empty seats return null. Because they are static, every instance of this
     * class shares them and the static findByPosition can read them.
     */
    private final static Map<String, LiengAbstractHandActor> handsByName = new HashMap<String, LiengAbstractHandActor>(8);
    private final static Map<Integer, LiengAbstractHandActor> handsById = new HashMap<Integer, LiengAbstractHandActor>(8);
    /**
     * All six seat actors in the fixed order clock 2, clock 3, clock 6, main, clock 9, clock 10,
     * filled once in doOnEnter. Dealing walks the seats in this order, and resetHands restarts
     * every one of them whether seated or not.
     */
    private final List<LiengAbstractHandActor> clockWiseHands = new ArrayList<LiengAbstractHandActor>();
    /**
     * Roster from the latest state, enter, exit or restart event, re-sorted by positions(). The
     * room-owner flag on these entries is set wherever the player name matches ownerName.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(8);
    /**
     * Room owner's name. The empty string means no owner is known, which showStartBtnOrLabel and
     * positions() treat as still waiting for players. doOnEnter clears it on every entry.
     */
    public String ownerName = "";
    /**
     * True from gameFinished until the next restart or resetUI. It is handed to each seat's
     * money() call when receipts arrive.
     */
    private boolean isFinish = false;
    /**
     * Per-seat turn timers, kept in lists so hideCountdowns can hide and stop them together. The
     * order they are added in (2, 3, 10, 6, 9, main) is not seat order, and nothing looks them up
     * by index.
     */
    private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(6);
    private final List<CircleProgressBar> circleProgressBars = new ArrayList<CircleProgressBar>(6);
    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor mainAvatar;
    private BetInfoActor clock2BetInfo;
    private BetInfoActor clock3BetInfo;
    private BetInfoActor clock6BetInfo;
    private BetInfoActor clock9BetInfo;
    private BetInfoActor clock10BetInfo;
    private BetInfoActor mainBetInfo;
    /**
     * minRaise (int) holds the latest raise amount and is compared with the next player's balance
     * to decide whether raising stays open. userRaise (long) holds the same amount and caps what a
     * follow without an explicit amount takes. Both start at 0 after restartGame and resetUI.
     */
    int minRaise = 0;
    long userRaise = 0;
    /**
     * The player's own roster entry as found by positions(), or null when the player is only
     * watching. Null switches seating to viewer mode, blocks the top-up button and shows the
     * playing image during a game.
     */
    CardGameUser myself;
    private LiengMainHandActor mainHand;
    private LiengAbstractHandActor clock2Hand;
    private LiengAbstractHandActor clock3Hand;
    private LiengAbstractHandActor clock6Hand;
    private LiengAbstractHandActor clock9Hand;
    private LiengAbstractHandActor clock10Hand;
    private Image infoImg;
    /**
     * Pot shown when cards are dealt or a running game is restored: the number of seated hands
     * times the table stakes.
     */
    private int totalMoney;
    /**
     * Room snapshot from the last LiengGameStateEvent. It is null until one arrives, and until
     * then getTableMoney reports 0.
     */
    private LiengRoomData roomData;
    private LiengTotalBetActor liengTotalBetActor;
    public Button startBtn;
    public Image startImg;
    private NewTimeBarActor timeBarActor;
    private Image tableBgrImg;
    private ClipProgressBarActor progressBarActor;
    public Integer chuongPosition;
    /**
     * Set once the first doOnEnter has built the actors; later entries only call resetUI.
     */
    boolean inited;
    /**
     * Current phase of the table. It is set by state, start, cancel, deal, finish and restart
     * events, and to ENDED by resetUI; seating visibility, the centre prompt and whether joins and
     * exits change the roster all branch on it.
     */
    LiengRoomState liengRoomState;
    private Label cuocLbl;
    private Label gamelbl;
    private Label idLbl;
    private Label banLbl;
    private Label moneyLbl;
    BitmapFont font12;
    private ChipGroup chipGroup;

    /**
     * Fetches each shared service from the Configuration. The Token must already be in the
     * DataStore, because its avatar is read here. liengConfig may come back null; doOnEnter
     * repeats the lookup.
     */
    public LiengGameState(Configuration configuration) {
        super(configuration);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        liengCommandSender = configuration.get(LiengCommandSender.class);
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
        liengConfig = dataStore.getData(GameConfig.class).getLiengConfig();
    }

    @Override
    public void refreshData(Token token) {
        // The avatar is replaced together with the token, so later seating compares against the
        // refreshed username.
        this.token = token;
        currentAvatar = this.token.getAvatar();
    }

    @Override
    public void clearData() {
        token = null;
        currentAvatar = null;
    }

    @Override
    public void back() {
        // Only asks the server to leave and shows the loading overlay. The screen change happens
        // when a LobbyJoinEvent reaches processEvent, which hides the overlay and switches to
        // SelectTableState.
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    @Override
    public String getStateId() {
        return "lieng";
    }

    /**
     * Attaches the screen group on every entry and clears ownerName first, so the owner of a table
     * seen earlier does not carry over. The first entry builds every actor, wires listeners, lays
     * out the table and ends with resetUI; later entries only reset.
     */
    @Override
    protected void doOnEnter(State fromState) {
        ownerName = "";
        screenLayer.addActor(this.group);
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
        } else {
            alert.init();
            ChatDialogActor chatDialog = configuration.get(ChatDialogActor.class);
            chatDialog.init();
            chatDialog.reset();
            // Chooses quick-chat templates. The first ChatMessage whose game equals LIENG supplies
            // them and the loop stops. If the list has entries but none matches, the dialog shows
            // its own template instead. Nothing changes when there is no TopupData, no
            // ChatMessages or an empty list.
            TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
            if (topupData != null && topupData.getChatMessages() != null) {
                ChatMessages chatMessages = topupData.getChatMessages();
                if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                    boolean tgg = false;
                    for (ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
                        if (chatMessage.getGame() != null && chatMessage.getGame().intValue() == GameType.LIENG.getIntValue()) {
                            chatDialog.setChatTemplate(chatMessage.getMessagesList());
                            tgg = true;
                            break;
                        }
                    }
                    if (tgg == false) {
                        chatDialog.showTemplate();
                    }
                }
            }

            // Both lists are refilled further down; clearing them first keeps each seat actor
            // listed once.
            cardGameUsers.clear();
            clockWiseHands.clear();
            TextureRegion owner = IngameAssets.instance().owner;
            TextureRegion ownerCopy = IngameAssets.instance().owner;
            CustomTextureAtlas cardTextureAtlas = gameAssetLoader.getCardTextureAtlas();
            TextureRegion avatarInvite = IngameAssets.instance().avatarInvite;
            BitmapFont sf15BitmapFont = gameAssetLoader.sf15BitmapFont;
            font12 = gameAssetLoader.sf18BitmapFont;
            TextureRegion toast = gameAssetLoader.toast;
            TextureRegion avatar = IngameAssets.instance().avatar;
            // All six avatar actors share these avatar and owner drawables, while each one gets
            // its own invite drawable just below.
            TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(avatar));
            TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(owner));
            TextureRegionDrawable ownerCopyDrawable = new TextureRegionDrawable(new TextureRegion(ownerCopy));
            TextureRegionDrawable ownerFreshDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
            CustomTextureAtlas chipTextureAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile, CustomTextureAtlas.class);

            clock2Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            clock3Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            clock6Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            clock9Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            clock10Avatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            mainAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, sf15BitmapFont, font12, ownerDrawable, ownerCopyDrawable, ownerFreshDrawable);
            clock2Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
            clock3Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
            clock6Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
            clock9Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
            clock10Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
            mainAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));

            // Only the five other seats get the click listener that opens player details; the
            // player's own avatar gets none here.
            avatarClicked(clock2Avatar);
            avatarClicked(clock3Avatar);
            avatarClicked(clock6Avatar);
            avatarClicked(clock9Avatar);
            avatarClicked(clock10Avatar);

            Label.LabelStyle style = new Label.LabelStyle();
            style.font = font12;
            style.fontColor = Color.WHITE;
            // One chat bubble per seat, all sharing one white label style and the toast
            // background.
            ChatBubbleActor clock2ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);
            ChatBubbleActor clock3ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);
            ChatBubbleActor clock6ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);
            ChatBubbleActor clock9ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);
            ChatBubbleActor clock10ChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);
            ChatBubbleActor mainChatBubble = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style);

            CustomTextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            // One money-number factory, built from the rank atlas, is shared by the six per-seat
            // money groups that show winnings and losses.
            MoneyNumbeActorFactory moneyFactory = new MoneyNumbeActorFactory(rankTextureAtlas);
            MoneyGroup clock2MoneyGroup = new MoneyGroup(moneyFactory);
            MoneyGroup clock3MoneyGroup = new MoneyGroup(moneyFactory);
            MoneyGroup clock6MoneyGroup = new MoneyGroup(moneyFactory);
            MoneyGroup clock9MoneyGroup = new MoneyGroup(moneyFactory);
            MoneyGroup clock10MoneyGroup = new MoneyGroup(moneyFactory);
            MoneyGroup mainMoneyGroup = new MoneyGroup(moneyFactory);

            FullCardActorFactory cardFactory = new FullCardActorFactory(cardTextureAtlas);
            TextureRegion bgCuoc = IngameAssets.instance().bgCuoc;
            clock2BetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            clock3BetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            clock6BetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            clock9BetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            clock10BetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            mainBetInfo = new BetInfoActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor clock2BetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor clock3BetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor clock6BetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor clock9BetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor clock10BetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            BetRaiseActor mainBetRaise = new BetRaiseActor(sf15BitmapFont, bgCuoc);
            LiengScoreActor clock2Score = new LiengScoreActor(assetManager, false);
            LiengScoreActor clock3Score = new LiengScoreActor(assetManager, false);
            LiengScoreActor clock6Score = new LiengScoreActor(assetManager, false);
            LiengScoreActor clock9Score = new LiengScoreActor(assetManager, false);
            LiengScoreActor clock10Score = new LiengScoreActor(assetManager, false);
            LiengScoreActor mainScore = new LiengScoreActor(assetManager, true);
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = sf15BitmapFont;
            labelStyle.fontColor = Color.WHITE;

            // Each other seat gets a VerticalCardGroup; the player's seat gets
            // MainHandVerticalCardGroup, which also holds the command sender and is linked back to
            // mainHand once that exists.
            TextureRegionDrawable chuongDrawable = new TextureRegionDrawable(IngameAssets.instance().chuong);
            VerticalCardGroup clock2CardGroup = new VerticalCardGroup(labelStyle, chuongDrawable);
            VerticalCardGroup clock3CardGroup = new VerticalCardGroup(labelStyle, chuongDrawable);
            VerticalCardGroup clock6CardGroup = new VerticalCardGroup(labelStyle, chuongDrawable);
            VerticalCardGroup clock9CardGroup = new VerticalCardGroup(labelStyle, chuongDrawable);
            VerticalCardGroup clock10CardGroup = new VerticalCardGroup(labelStyle, chuongDrawable);
            MainHandVerticalCardGroup mainHandVerticalCardGroup = new MainHandVerticalCardGroup(cardFactory, liengCommandSender, labelStyle, chuongDrawable);
            // First retries the GameConfig in case it has arrived since construction, then falls
            // back to a default LiengConfig, so the config fields read by later handlers always
            // have an object behind them.
            if (liengConfig == null) {
                liengConfig = dataStore.getData(GameConfig.class).getLiengConfig();
            }
            if (liengConfig == null) {
                liengConfig = new LiengConfig();
            }
            Rectangle rectangle = new Rectangle();
            // Pot area for chips, placed around the stage centre. On an 800×480 stage it starts at
            // (400−40, 240−20) = (360, 220) and is 60×60.
            rectangle.set(stage.getWidth() / 2 - 40, stage.getHeight() / 2 - 20, 60, 60);
            chipGroup = new ChipGroup(rectangle, chipTextureAtlas);
            liengTotalBetActor = new LiengTotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
            liengTotalBetActor.setSize(108, 42);
            // Centres the 108×42 pot label: on an 800×480 stage it sits at ((800−108)/2,
            // (480−42)/2) = (346, 219). It stays hidden until cards are dealt or a running game is
            // restored.
            liengTotalBetActor.setPosition((stage.getWidth() - liengTotalBetActor.getWidth()) / 2, (stage.getHeight() - liengTotalBetActor.getHeight()) / 2);
            liengTotalBetActor.setVisible(false);
            CountDownActor clock2Countdown = new CountDownActor(new TextureRegion(toast), font12);
            clock2Countdown.setSize(38, 34);
            CountDownActor clock3Countdown = new CountDownActor(new TextureRegion(toast), font12);
            clock3Countdown.setSize(38, 34);
            CountDownActor clock10Countdown = new CountDownActor(new TextureRegion(toast), font12);
            clock10Countdown.setSize(38, 34);
            CountDownActor clock6Countdown = new CountDownActor(new TextureRegion(toast), font12);
            clock6Countdown.setSize(38, 34);
            CountDownActor clock9Countdown = new CountDownActor(new TextureRegion(toast), font12);
            clock9Countdown.setSize(38, 34);
            CountDownActor mainCountdown = new CountDownActor(new TextureRegion(toast), font12);
            mainCountdown.setSize(38, 34);
            // Timers and progress rings go into their lists in the order 2, 3, 10, 6, 9, main;
            // hideCountdowns is the only reader.
            countDownActors.add(clock2Countdown);
            countDownActors.add(clock3Countdown);
            countDownActors.add(clock10Countdown);
            countDownActors.add(clock6Countdown);
            countDownActors.add(clock9Countdown);
            countDownActors.add(mainCountdown);
            CircleProgressBar clock2Bar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            CircleProgressBar clock3Bar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            CircleProgressBar clock10Bar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            CircleProgressBar clock6Bar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            CircleProgressBar clock9Bar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            CircleProgressBar mainBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
            circleProgressBars.add(clock2Bar);
            circleProgressBars.add(clock3Bar);
            circleProgressBars.add(clock10Bar);
            circleProgressBars.add(clock6Bar);
            circleProgressBars.add(clock9Bar);
            circleProgressBars.add(mainBar);
            // Each other seat gets its own ready, fold, call and raise markers and its own score,
            // money, card, bet, timer and ring actors. All seats share the single chipGroup and
            // card factory, so chips from every seat go to the same pot area.
            clock2Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_2, clock2Avatar, clock2ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock2Score, clock2MoneyGroup, chipGroup, clock2CardGroup, cardFactory, clock2BetInfo, clock2BetRaise, clock2Countdown, clock2Bar);
            clock3Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_3, clock3Avatar, clock3ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock3Score, clock3MoneyGroup, chipGroup, clock3CardGroup, cardFactory, clock3BetInfo, clock3BetRaise, clock3Countdown, clock3Bar);
            clock6Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_6, clock6Avatar, clock6ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock6Score, clock6MoneyGroup, chipGroup, clock6CardGroup, cardFactory, clock6BetInfo, clock6BetRaise, clock6Countdown, clock6Bar);
            clock9Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_9, clock9Avatar, clock9ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock9Score, clock9MoneyGroup, chipGroup, clock9CardGroup, cardFactory, clock9BetInfo, clock9BetRaise, clock9Countdown, clock9Bar);
            clock10Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_10, clock10Avatar, clock10ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock10Score, clock10MoneyGroup, chipGroup, clock10CardGroup, cardFactory, clock10BetInfo, clock10BetRaise, clock10Countdown, clock10Bar);
            LiengBetPopup betLiengPopup = new LiengBetPopup(configuration);
            // The player's seat also receives the avatar popup, the command sender, the bet popup,
            // six labelled text buttons for its betting and ready choices, the toast and its own
            // timer and ring. mainHandVerticalCardGroup is pointed back at it on the next line, so
            // the two refer to each other.
            mainHand = new LiengMainHandActor(screenInfo, mainAvatar, mainChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), mainScore, mainMoneyGroup, chipGroup, mainHandVerticalCardGroup, cardFactory, mainBetInfo, mainBetRaise, inGameAvatarPopup, liengCommandSender, new TextureRegionDrawable(gameAssetLoader.bgTrans), betLiengPopup, Skinner.newTextButton("Tố", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Theo", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Úp bỏ", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange), mainCountdown, this.toast, mainBar);
            mainHandVerticalCardGroup.setActor(mainHand);

            // Fixed clockwise seat order; dealCards deals in this order and resetHands walks it.
            clockWiseHands.addAll(Arrays.asList(clock2Hand, clock3Hand, clock6Hand, mainHand, clock9Hand, clock10Hand));
            timeBarActor = new NewTimeBarActor(assetManager);
            // These builders must run before resetProgressBar and resetUI below, because those
            // dereference timeBarActor, startBtn and startImg.
            initStartBtn();
            initStartImage();
            progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, sf15BitmapFont);
            progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
            resetProgressBar();
            tableBgrImg = new Image(IngameAssets.instance().table);
            tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
            tableBgrImg.setPosition(0, 0);

            Table topTable = new Table();
            // Top bar spans the stage width less a 5-unit margin scaled by the width/height ratio.
            // The back button expands to take the free space, which pushes the top-up and chat
            // buttons to the right edge.
            topTable.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);
            Image backBtn = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
            backBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    back();
                }
            });
            topTable.add(backBtn).size(55, 55).expand().left();
            topTable.setPosition(screenInfo.getWHRatio() * 5, stage.getHeight() - topTable.getHeight() - 5);
            ImageButton.ImageButtonStyle chatImageButtonStyle = new ImageButton.ImageButtonStyle();
            chatImageButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
            chatImageButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
            ImageButton imageButton = new ImageButton(chatImageButtonStyle);
            imageButton.addListener(new ChatClickListener(this));
            ImageButton.ImageButtonStyle topupImageButtonStyle = new ImageButton.ImageButtonStyle();
            topupImageButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
            topupImageButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
            ImageButton topupImageButton = new ImageButton(topupImageButtonStyle);
            // Top-up only works for a seated player. A viewer, whose myself is null, gets a toast
            // asking them to join the table first.
            topupImageButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (myself == null) {
                        LiengGameState.this.toast.showToast("Bạn vui lòng xác nhận tham gia vào bàn chơi để sử dụng tính năng này.", 3f);
                    } else {
                        new NapXuRunnable(LiengGameState.this).run();
                    }
                }
            });
            topTable.add(topupImageButton).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5f);
            topTable.add(imageButton).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5f);

            Label.LabelStyle style15 = new Label.LabelStyle();
            style15.font = gameAssetLoader.sf15BitmapFont;
            style15.fontColor = Color.WHITE;

            Label.LabelStyle style12y = new Label.LabelStyle();
            style12y.font = font12;
            style12y.fontColor = Color.YELLOW;
            infoImg = new Image();
            Table infoTable = new Table();
            // Table info strip on a nine-patch with 4-pixel borders. The label texts set here are
            // placeholders until setTableInfo fills in game name, currency, stakes and room
            // number.
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
            gamelbl = new Label("Cược:", style15);
            gamelbl.setAlignment(Align.left);
            cuocLbl = new Label("Cược:", style15);
            cuocLbl.setAlignment(Align.left);
            moneyLbl = new Label("", style15);
            moneyLbl.setAlignment(Align.left);
            banLbl = new Label(" | Bàn:", style15);
            banLbl.setAlignment(Align.left);
            idLbl = new Label("", style15);
            idLbl.setAlignment(Align.left);
            infoTable.add(gamelbl).padLeft(3);
            infoTable.add(new Label("|", style15)).padLeft(3);
            infoTable.add(cuocLbl).padLeft(3);
            infoTable.add(moneyLbl).padLeft(3).left();
            infoTable.add(banLbl).padLeft(3);
            infoTable.add(idLbl).left().padLeft(3);
            // 204×48 strip, left edge at 60 next to the back button, flush with the top of the
            // stage.
            infoTable.setSize(204, 48);
            infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

            // Add order is draw order. Background first, then the other seats, pot label, chips
            // and the end-of-game ring, then the player's seat above them, and the info strip and
            // start time bar last. showStartImg and showStartBtnOrLabel append startImg and
            // startBtn later, which puts them above everything.
            this.group.addActor(tableBgrImg);
            this.group.addActor(topTable);
            this.group.addActor(clock2Hand);
            this.group.addActor(clock3Hand);
            this.group.addActor(clock6Hand);
            this.group.addActor(clock9Hand);
            this.group.addActor(clock10Hand);
            this.group.addActor(liengTotalBetActor);
            this.group.addActor(chipGroup);
            this.group.addActor(progressBarActor);
            this.group.addActor(mainHand);
            this.group.addActor(infoTable);
            this.group.addActor(infoImg);
            this.group.addActor(timeBarActor);
            // resetUI leaves the freshly built table in ENDED phase with no roster; the first
            // LiengGameStateEvent then fills it.
            resetUI();
            inited = true;
            SoundManager.instance().playChangeScreen();
        }
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    /**
     * Stakes from the last room snapshot, or 0 before any state event, which gives a zero pot and
     * zero bet options.
     */
    protected int getTableMoney() {
        return roomData != null ? roomData.getRoomStakes() : 0;
    }

    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            if (event instanceof TxEvent)
                TaiXiuEventProcessor.processEvent(event, GameType.LIENG, getTableMoney(), lockMoney);
            if (event instanceof LiengEvent) {
                if (event instanceof LiengUserRaiseEvent) {
                    userRaise((LiengUserRaiseEvent) event);
                } else if (event instanceof LiengUserFollowEvent) {
                    userFollow((LiengUserFollowEvent) event);
                } else if (event instanceof LiengUserFoldEvent) {
                    userFold((LiengUserFoldEvent) event);
                } else if (event instanceof LiengDealCardsEvent) {
                    dealCards((LiengDealCardsEvent) event);
                } else if (event instanceof LiengGameFinishedEvent) {
                    gameFinished((LiengGameFinishedEvent) event);
                } else if (event instanceof LiengGameRestartedEvent) {
                    restartGame((LiengGameRestartedEvent) event);
                }
            }
            if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
            } else if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
            } else if (event instanceof LiengGameStateEvent) {
                gameState((LiengGameStateEvent) event);
            } else if (event instanceof GameUserEnterEvent) {
                userEnter((GameUserEnterEvent) event);
            } else if (event instanceof NewRoomOwnerEvent) {
                newRoomOwner((NewRoomOwnerEvent) event);
            } else if (event instanceof GameUserReadyEvent) {
                userReady((GameUserReadyEvent) event);
            } else if (event instanceof GameUserCancelReadyEvent) {
                userCancelReady((GameUserCancelReadyEvent) event);
            } else if (event instanceof GameUserContinueEvent) {
                userContinue((GameUserContinueEvent) event);
            } else if (event instanceof LobbyUsersEvent) {
                lobbyUser((LobbyUsersEvent) event);
            } else if (event instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) event);
            } else if (event instanceof GameUserExitEvent) {
                userExit((GameUserExitEvent) event, events);
            } else if (event instanceof LobbyJoinEvent) {
                loading.hideLoading();
                stateContext.setState(configuration.get(SelectTableState.class));
                return events.subList(events.indexOf(event), events.size());
            }
            // With both a message and a code, the coded handler runs, and it only reacts to code
            // 2. With a message but no code, the message is toasted. With no message, only the
            // loading overlay is hidden.
            if (event instanceof GameErrorEvent) {
                loading.hideLoading();
                GameErrorEvent liengGameErrorEvent = (GameErrorEvent) event;
                if (liengGameErrorEvent.getMessage() != null) {
                    if (liengGameErrorEvent.getErrorCode() != null) {
                        errorMessage(liengGameErrorEvent.getMessage(), liengGameErrorEvent.getErrorCode());
                    } else {
                        errorMessage(liengGameErrorEvent.getMessage());
                    }
                }
            }
            if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                AdminMessageEvent adminMessageEvent = (AdminMessageEvent) event;
                if (adminMessageEvent.getMessage() != null) {
                    alert.showWarning(getStage(), Arrays.asList(adminMessageEvent.getMessage()));
                }
            }
            if (event instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent newPublicMessageEvent = (NewPublicMessageEvent) event;
                // Finds the sender's seat by position; messages from positions with no registered
                // seat are dropped. For usernames containing "fb" the chat log shows the full name
                // when one is set; otherwise it shows the username.
                final LiengAbstractHandActor handActor = findByPosition(newPublicMessageEvent.getPosition());
                if (handActor != null) {
                    String name = handActor.getAvatar().getUsername();
                    final String finalName;
                    if (handActor.getAvatar().getUsername().contains("fb") && handActor.getAvatar().getFullname() != null)
                        finalName = handActor.getAvatar().getFullname();
                    else
                        finalName = name;
                    // The marker "@emo_royal" is ten characters, so substring(10) takes what
                    // follows it: "@emo_royal7" gives emoticon 7. Text that does not parse leaves
                    // id at 0. Emoticons go to the avatar, while any other text becomes a speech
                    // bubble and a chat-log line. The chat sound plays in both cases.
                    if (newPublicMessageEvent.getMessage().contains("@emo_royal")) {
                        int id = 0;
                        try {
                            id = Integer.parseInt(newPublicMessageEvent.getMessage().substring(10, newPublicMessageEvent.getMessage().length()));
                        } catch (Exception e) {
                        }
                        handActor.getInGameAvatarActor().setEmoticon(id);
                    } else {
                        handActor.message(newPublicMessageEvent.getMessage());
                        ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
                        chatDialogActor.newMessage(finalName, newPublicMessageEvent.getMessage());
                    }
                    SoundManager.instance().playChatSound();
                }
            }
            // On reconnect, logs in again from the "LoginPrefs" preferences. The stored type
            // integer is mapped by LoginType.fromIntValue; only PLAYNOW and PASSWORD start a
            // login, each behind a loading overlay, and any other type does nothing.
            if (event instanceof ServerConnectEvent) {
                Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                if (preferences != null) {
                    Integer loginType = preferences.getInteger("type");
                    String user = preferences.getString("user");
                    String pass = preferences.getString("pass");
                    LoginType type = LoginType.fromIntValue(loginType);
                    switch (type) {
                        case PLAYNOW: {
                            Loading loading = configuration.get(Loading.class);
                            loading.showLoading(5);
                            LoginCommander loginCommander = configuration.get(LoginCommander.class);
                            loginCommander.loginPlaynow();
                            break;
                        }
                        case PASSWORD: {
                            Loading loading = configuration.get(Loading.class);
                            loading.showLoading(5);
                            LoginCommander loginCommander = configuration.get(LoginCommander.class);
                            loginCommander.loginPassword(user, pass);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            // A disconnect hands off to serverDisconnect, which leaves this screen for the login
            // state.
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
     * Closes open popups when the network event's type is 3 and SelectGameState's isNap flag is
     * false; otherwise it does nothing.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent) event).getType() == 3 && configuration.get(SelectGameState.class).isNap == false) {
            closePopup();
        }
    }

    /**
     * Walks the global Stage's top-level actors. A TaiXiuGamePopup is removed and the server is
     * told to leave that game. Dialogs, the chat dialog and OEBetPopup are only removed. A
     * ChipGroup is restarted rather than removed.
     */
    private void closePopup() {
        Stage stage = configuration.get(Stage.class);
        for (Actor actor : stage.getActors()) {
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
     * Clears every cached value and moves to LoginState before asking the user. The two choices
     * either exit the application or run ReconnectRunnable with this state.
     */
    private void serverDisconnect() {
        dataStore.clearData();
        stateContext.setState(configuration.get(LoginState.class));
        Map<String, Runnable> message = new HashMap<String, Runnable>();
        message.put("Thoát", new Runnable() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        });
        message.put("Đồng ý", new ReconnectRunnable(this));
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), message);
    }

    /**
     * Shows a raise. The raiser's seat gets the amount, minRaise and userRaise both become that
     * amount, and the pot label is recomputed from all registered seats. If a next position is
     * given, that seat's timer starts. When it is the player's own seat, the amount is also added
     * to lockMoney, and the seat's turn opens with the bet options.
     */
    private void userRaise(LiengUserRaiseEvent event) {
        SoundManager.instance().playKoinout();
        hideCountdowns();
        findByPosition(event.getPosition()).userRaise((int) event.getAmount().longValue());
        minRaise = (int) event.getAmount().longValue();
        userRaise = event.getAmount().longValue();
        findByPosition(event.getPosition()).setMoney((int) userRaise);
        // The pot is summed again from every registered seat's money rather than incremented, so
        // it matches what each seat holds after setMoney.
        int tmpTotal = 0;
        for (LiengAbstractHandActor handActor : handsByName.values()) {
            tmpTotal = handActor.getMoney() + tmpTotal;
        }
        liengTotalBetActor.bet(tmpTotal);

        if (event.getNextPos() != null) {
            findByPosition(event.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());
            if (event.getNextPos().intValue() == mainHand.getPosition()) {
                lockMoney = lockMoney + event.getAmount();
                // Raising stays open unless the server sets raiseDisabled or the next player's
                // balance in the room's currency (coin in a coin room, gold otherwise) is below
                // minRaise. For example, with minRaise 500 and 300 gold in a gold room, raising is
                // turned off.
                boolean isCanRaise = event.getRaiseDisabled() != null ? !event.getRaiseDisabled() : true;
                if ((dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue() ? findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getCoin() : findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getGold()) < minRaise) {
                    isCanRaise = false;
                }
                findByPosition(event.getNextPos()).turn(isCanRaise);
                showMainHandBets(minRaise);
            }
        }
    }

    /**
     * Shows a follow (call). If the event carries an amount, that amount is used. Without one, the
     * follower's balance is compared with userRaise and the smaller is taken. The follower's seat
     * money is set to that value, the pot is summed again, and the next turn is opened as in
     * userRaise.
     */
    private void userFollow(LiengUserFollowEvent event) {
        SoundManager.instance().playKoinout();
        hideCountdowns();
        int tmp = 0;
        if (event.getAmount() != null) {
            findByPosition(event.getPosition()).userFollow((int) event.getAmount().longValue());
            tmp = event.getAmount().intValue();
        } else {
            Long money = dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue() ? findByPosition(event.getPosition()).getAvatar().getMoney().getCoin() : findByPosition(event.getPosition()).getAvatar().getMoney().getGold();
            if (money < userRaise) {
                findByPosition(event.getPosition()).userFollow((int) money.longValue());
                tmp = money.intValue();
            } else {
                findByPosition(event.getPosition()).userFollow((int) userRaise);
                tmp = (int) userRaise;
            }
        }
        findByPosition(event.getPosition()).setMoney((int) tmp);
        int total = 0;
        for (LiengAbstractHandActor handActor : handsByName.values()) {
            total = handActor.getMoney() + total;
        }
        liengTotalBetActor.bet(total);

        if (event.getNextPos() != null) {
            findByPosition(event.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());
            if (event.getNextPos().intValue() == mainHand.getPosition()) {
                // lockMoney grows only when the server gave an explicit amount; the balance-based
                // follow above does not change it.
                if (event.getAmount() != null) {
                    lockMoney = lockMoney + event.getAmount();
                }
                boolean isCanFollow = event.getRaiseDisabled() != null ? !event.getRaiseDisabled() : true;

                if ((dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue() ? findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getCoin() : findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getGold()) < minRaise) {
                    isCanFollow = false;
                }
                findByPosition(event.getNextPos()).turn(isCanFollow);
                showMainHandBets(minRaise);
            }
        }
    }

    /**
     * Shows a fold with the amount from the event. The pot label is not recomputed here. The next
     * seat's timer and, for the player's own turn, the raise check and bet options follow the same
     * rules as userRaise.
     */
    private void userFold(LiengUserFoldEvent event) {
        hideCountdowns();
        findByPosition(event.getPosition()).userFold((int) event.getAmount().longValue());
        if (event.getNextPos() != null) {
            findByPosition(event.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());
            if (event.getNextPos().intValue() == mainHand.getPosition()) {
                boolean isCanFold = event.getRaiseDisabled() != null ? !event.getRaiseDisabled() : true;
                if ((dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue() ? findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getCoin() : findByPosition(event.getNextPos().intValue()).getAvatar().getMoney().getGold()) < minRaise) {
                    isCanFold = false;
                }

                findByPosition(event.getNextPos()).turn(isCanFold);
                showMainHandBets(minRaise);
            }
        }
    }

    private void errorMessage(String error) {
        toast.showToast(error, 3f);
    }

    /**
     * Only error code 2 produces a prompt: a yes/no warning whose positive choice runs
     * NapXuRunnable. Other codes only hide the loading overlay.
     */
    private void errorMessage(String error, int errorCode) {
        loading.hideLoading();
        if (errorCode == 2) {
            alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new NapXuRunnable(this));
        }
    }

    /**
     * Applies each receipt to the seat registered under its user id; receipts for users with no
     * seat are skipped.
     */
    protected void moneyEvent(MoneyEvent event) {
        SoundManager.instance().playKoinout();
        for (Receipt receipt : event.getReceipts()) {
            AbstractHandActor abstractHandActor = findById(receipt.getUserId());
            if (abstractHandActor != null) {
                abstractHandActor.money(receipt, isFinish);
            }
            // Only receipts for the player's own seat touch the token. Gold and coin are each
            // updated only when present, stamped with the receipt's sequence. The avatar balance
            // is then rebuilt from both values and the token is stored back.
            if (abstractHandActor instanceof LiengMainHandActor) {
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
     * Sets the stored token's gold and the avatar balance to the given amount and sequence,
     * leaving coin as it was.
     */
    protected void moneyEvent(long money, long sequence) {
        SoundManager.instance().playKoinout();
        Token token = dataStore.getData(Token.class);
        token.setGold(money, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
        dataStore.putData(Token.class, token);
    }

    /**
     * Chooses the centre prompt. In WAITING, the room owner sees the start button once at least
     * two players are in the roster, and others see a waiting image. In STARTING, everyone sees
     * the start image and the start countdown bar. During any other phase a viewer sees the
     * playing image, and a seated player sees nothing in the centre.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> cardGameUserList = getCardGameUsers();
            for (CardGameUser cardGameUser : cardGameUserList) {
                if (cardGameUser.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(cardGameUser.getWinCount());
                    currentAvatar.setLoseCount(cardGameUser.getLoseCount());
                    Boolean roomOwner = cardGameUser.isRoomOwner();
                    if (roomOwner != null && roomOwner && mainHand.isOwner()) {
                        // Example: the owner plus one other player makes two roster entries, so
                        // the start button shows. An owner alone gets the wait-for-players image
                        // instead. Either way the method returns here without reaching the
                        // non-owner images below.
                        if (cardGameUserList.size() >= 2) {
                            // A start clicked in the last game may have left the button disabled off the stage.
                            startBtn.clearActions();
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
            // Non-owners, or an owner whose seat is not flagged as owner, see the waiting image
            // when an owner is known, and the wait-for-players image when ownerName is empty.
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
        } else if (liengRoomState == LiengRoomState.STARTING) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
            startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
            showStartImg();
            resetProgressBar();
            timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
            timeBarActor.setVisible(true);
        } else if (myself == null) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
            startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(), IngameAssets.instance().txtPlaying.getRegionHeight());
            showStartImg();
        } else {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
        }
    }

    /**
     * gameStart, gameStarted and cancelStart each only record the new phase and refresh the centre
     * prompt.
     */
    private void gameStart(GameStartEvent event) {
        liengRoomState = LiengRoomState.STARTING;
        showStartBtnOrLabel();
    }

    private void gameStarted(GameStartedEvent event) {
        liengRoomState = LiengRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    private void cancelStart(GameCancelStartEvent event) {
        liengRoomState = LiengRoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * Ends a round. It sets the finish flag and ENDED phase and reveals the cards that come with
     * the event. Seats may be put into continue mode, then timers are hidden and the end ring runs
     * for the configured finish-to-restart seconds.
     */
    private void gameFinished(LiengGameFinishedEvent event) {
        isFinish = true;
        SoundManager.instance().playGameFinish();
        liengRoomState = LiengRoomState.ENDED;
        // When the event lists players, a seat goes into continue mode only if it is not flagged
        // owner while its player name equals ownerName. Any listed player with cards has them
        // revealed.
        List<CardGameUser> cardGameUserList = event.getGameUsers();
        if (cardGameUserList != null && cardGameUserList.size() > 0) {
            for (CardGameUser liengCardGameUser : cardGameUserList) {
                LiengAbstractHandActor handActor = findByPosition(liengCardGameUser.getPosition());
                if (handActor != null && !handActor.isOwner() && ownerName.equalsIgnoreCase(liengCardGameUser.getPlayerName())) {
                    handActor.continueTurn();
                }
                if (handActor != null && liengCardGameUser.getCardsList() != null) {
                    handActor.revealCards(Lists.newArrayList(liengCardGameUser.getCardsList()));
                }
            }
        } else {
            // Without a player list, every seat in the current roster that is not the owner goes
            // into continue mode, but only when the config enables continuing.
            for (CardGameUser liengCardGameUser : cardGameUsers) {
                LiengAbstractHandActor handActor = findByPosition(liengCardGameUser.getPosition());
                if (!handActor.isOwner() && liengConfig.isEnableContinue()) {
                    handActor.continueTurn();
                }
            }
        }
        // The player's own visible, non-owner seat is put into continue mode when the config
        // allows it, whichever branch ran above.
        if (mainHand.isVisible() && !mainHand.isOwner()) {
            if (liengConfig.isEnableContinue()) {
                mainHand.continueTurn();
            }
        }
        hideCountdowns();
        resetProgressBar();
        setProgressBar("Kết thúc\n" + "ván", liengConfig.getFinishToRestartSeconds());
    }

    /**
     * Starts a round. Every seat is reset and empty ones hidden. Each seated hand's ready mark is
     * cleared and a DealCardsRunnable is scheduled on it, and each is charged the table stakes.
     * The pot label then shows and the first player's turn opens with raising allowed.
     */
    private void dealCards(LiengDealCardsEvent event) {
        liengRoomState = LiengRoomState.PLAYING;
        SoundManager.instance().playDeadlCard3();
        if (liengRoomState == LiengRoomState.PLAYING) {
            for (LiengAbstractHandActor hand : clockWiseHands) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                }
                hand.reset();
            }
        }

        mainHand.hideBetOptions();
        mainHand.handReset();
        resetProgressBar();

        hideCountdowns();
        showStartBtnOrLabel();

        // Seated hands in clockwise order; deal runnables are queued in this order.
        List<LiengAbstractHandActor> tmpHands = getUserHands();
        float cardDelay = 0;
        // One copy of the dealt cards is shared by all runnables, so they work on this list and
        // not on the event's own.
        final List assets = new ArrayList<>(event.getCards());
        for (final LiengAbstractHandActor abstractHand : tmpHands) {
            abstractHand.reset();
            abstractHand.getInGameAvatarActor().setReady(false);
            if (mainHand != null) {
                mainHand.setReady(false);
            }
            abstractHand.addAction(Actions.delay(cardDelay * 0.3f, Actions.run(new DealCardsRunnable(this, abstractHand, assets))));
            abstractHand.setMoney(getTableMoney());
        }
        // Pot at the start of a deal is seats times stakes: four seated hands at stakes 100 show
        // 400.
        totalMoney = tmpHands.size() * getTableMoney();
        liengTotalBetActor.setVisible(true);
        liengTotalBetActor.bet(totalMoney);
        findByPosition(event.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());
        findByPosition(event.getNextPos()).turn(true);
    }

    /**
     * A seat counts as taken when positions() or initHand gave it a real position; positions()
     * puts −1 on every seat first.
     */
    private List<LiengAbstractHandActor> getUserHands() {
        List<LiengAbstractHandActor> reHands = new ArrayList<>();
        for (LiengAbstractHandActor hand : clockWiseHands) {
            if (hand.getPosition() != -1) {
                reHands.add(hand);
            }
        }
        return reHands;
    }

    /**
     * Offers the table stakes and twenty times the stakes as bet options: stakes 100 gives [100,
     * 2000]. The minRaise argument does not change the options.
     */
    final void showMainHandBets(int minRaise) {
        int tienMax = getTableMoney() * 20;
        List<Integer> betOptions = Arrays.asList(getTableMoney(), tienMax);
        mainHand.showBetOptions(betOptions);
    }

    /**
     * Joins change the roster only while the table is WAITING or STARTING. The new user is added,
     * owner flags are reapplied, seats are redone and the centre prompt is refreshed. In other
     * phases the event changes nothing.
     */
    private void userEnter(GameUserEnterEvent event) {
        switch (liengRoomState) {
            case WAITING:
            case STARTING:
                cardGameUsers.add(event.getNewUser());
                for (CardGameUser tmpUser : cardGameUsers) {
                    if (ownerName != null && ownerName.equalsIgnoreCase(tmpUser.getPlayerName())) {
                        tmpUser.setRoomOwner(true);
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
        }
    }

    /**
     * Takes the new owner's name from the roster entry at the event's position. If that name is in
     * the roster, its seat and roster entry are flagged owner, then seats and prompt are
     * refreshed. If the position matches no entry, ownerName keeps its old value.
     */
    private void newRoomOwner(NewRoomOwnerEvent event) {
        for (CardGameUser gameUser : cardGameUsers) {
            if (gameUser.getPosition().intValue() == event.getPos()) {
                ownerName = gameUser.getPlayerName();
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
     * If the leaving position is the player's own seat, it returns early with the rest of the list
     * and leaves the roster alone. Otherwise, in WAITING, STARTING or RESTARTING, the first roster
     * entry at that position is removed and seats and prompt are refreshed. In other phases
     * nothing changes.
     */
    private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
        CardGameUser tmp = event.getNewUser();
        LiengAbstractHandActor abstractHand = findByName(currentAvatar.getUsername());
        if (abstractHand != null && abstractHand.getPosition() == tmp.getPosition().intValue()) {
            return events.subList(events.indexOf(event), events.size());
        }
        switch (liengRoomState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                for (Iterator<CardGameUser> iterator = cardGameUsers.iterator(); iterator.hasNext(); ) {
                    CardGameUser next = iterator.next();
                    if (next.getPosition() == tmp.getPosition()) {
                        iterator.remove();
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
     * Marks the seat at the ready position as ready unless it is the owner's, and sets the ready
     * flag on every roster entry at that position so later reseating keeps it.
     */
    private void userReady(GameUserReadyEvent event) {
        Integer readyPos = event.getNewUser().getPosition();
        if (readyPos != null) {
            LiengAbstractHandActor abstractHand = findByPosition(readyPos);
            if (abstractHand != null && !abstractHand.isOwner()) {
                abstractHand.userReady();
            }
            for (CardGameUser gameUser : cardGameUsers) {
                if (gameUser.getPosition().intValue() == readyPos.intValue()) {
                    gameUser.setReady(true);
                }
            }
        }
    }

    /**
     * Continue events always update the player's own seat, whatever position they carry.
     */
    private void userContinue(GameUserContinueEvent event) {
        mainHand.userContinue();
    }

    /**
     * Like userReady but clearing the flag; the owner's seat is not excluded here.
     */
    private void userCancelReady(GameUserCancelReadyEvent event) {
        Integer readyPos = event.getNewUser().getPosition();
        if (readyPos != null) {
            LiengAbstractHandActor abstractHand = findByPosition(readyPos);
            if (abstractHand != null) {
                abstractHand.userCancelReady();
            }
            for (CardGameUser gameUser : cardGameUsers) {
                if (gameUser.getPosition().intValue() == readyPos.intValue()) {
                    gameUser.setReady(false);
                }
            }
        }
    }

    /**
     * LobbyUsersEvent is accepted here but changes nothing on this screen.
     */
    private void lobbyUser(LobbyUsersEvent event) {

    }

    /**
     * Returns the table to WAITING with the server's roster. It restarts registered seats,
     * reapplies owner flags and zeroes the betting counters and pot. It also reseats players,
     * clears chips, timers and money displays, and refreshes the prompt.
     */
    private void restartGame(LiengGameRestartedEvent event) {
        isFinish = false;
        liengRoomState = LiengRoomState.WAITING;
        for (LiengAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }
        cardGameUsers.clear();
        cardGameUsers.addAll(event.getGameUsers());
        for (CardGameUser gameUser : cardGameUsers) {
            if (ownerName != null && ownerName.equalsIgnoreCase(gameUser.getPlayerName())) {
                gameUser.setRoomOwner(true);
            }
        }
        lockMoney = 0;
        minRaise = 0;
        userRaise = 0;
        totalMoney = 0;
        resetHands();
        positions();
        resetProgressBar();
        liengTotalBetActor.setVisible(false);
        chipGroup.restart();
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Recursive walk over the actor tree: a Group is descended into, and each non-group actor has
     * its queued actions cleared.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearAllActions(((Group) actor).getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * Full reset used on every entry. It clears the chat dialog and queued animations, sets ENDED
     * phase and empties the roster. It zeroes the betting counters and pot, reseats (leaving only
     * seat actors with no players) and hides chips, timers and money displays. Because the phase
     * is ENDED, not WAITING, and the roster is empty, the centre prompt ends up hidden for a
     * seated player.
     */
    private void resetUI() {
        ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
        chatDialogActor.reset();
        clearAllActions(stage.getActors());
        liengRoomState = LiengRoomState.ENDED;
        for (LiengAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }
        cardGameUsers.clear();
        lockMoney = 0;
        minRaise = 0;
        userRaise = 0;
        totalMoney = 0;
        resetHands();
        positions();
        resetProgressBar();
        liengTotalBetActor.clearBet();
        liengTotalBetActor.setVisible(false);
        chipGroup.restart();
        isFinish = false;
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }


    /**
     * Applies a full room snapshot. It stores phase and room data and updates the info strip, then
     * takes the roster and the owner from the snapshot's owner position and reseats everyone. For
     * a round in progress it also restores the running timer, each seat's last action, the stakes
     * charged, the pot and the cards in hand.
     */
    private void gameState(LiengGameStateEvent event) {
        liengRoomState = event.getLiengRoomState();
        roomData = event.getRoomData();
        Integer invitePos = roomData.getOwnerPosition();
        setTableInfo(roomData.getRoomStakes());

        cardGameUsers.clear();
        cardGameUsers.addAll(event.getCardGameUsers());
        for (CardGameUser gameUser : cardGameUsers) {
            if (invitePos != null && gameUser.getPosition() == invitePos) {
                ownerName = gameUser.getPlayerName();
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(gameUser.getPlayerName())) {
                gameUser.setRoomOwner(true);
            }
        }
        resetHands();
        positions();
        resetProgressBar();
        switch (liengRoomState) {
            case WAITING:
            case STARTING:
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
            case RESTARTING:
                // Restores the running turn timer on the seat at the reported position with the
                // remaining seconds.
                if (event.getCountDown() != null) {
                    LiengCountDown countDown = event.getCountDown();
                    findByPosition(countDown.getPosition()).countdown(countDown.getSeconds());
                }
                if (event.getLiengHandInfos() != null) {
                    for (LiengHandInfo liengHandInfo : event.getLiengHandInfos()) {
                        // Action code 1 is replayed through userRaise, 2 through userFollow and 4
                        // through userFold, each with the stored amount. Other codes replay no
                        // action, but the seat is still charged stakes and given its cards.
                        if (liengHandInfo.getAction() != null && liengHandInfo.getAction() == 1) {
                            findByPosition(liengHandInfo.getPosition()).userRaise((int) liengHandInfo.getAmount().longValue());
                        } else if (liengHandInfo.getAction() != null && liengHandInfo.getAction() == 2) {
                            findByPosition(liengHandInfo.getPosition()).userFollow((int) liengHandInfo.getAmount().longValue());
                        } else if (liengHandInfo.getAction() != null && liengHandInfo.getAction() == 4) {
                            findByPosition(liengHandInfo.getPosition()).userFold((int) liengHandInfo.getAmount().longValue());
                        }
                        findByPosition(liengHandInfo.getPosition()).userBet(getTableMoney());
                        // Recomputed on each pass but always equals the number of hand infos times
                        // stakes: three infos at stakes 200 give 600.
                        totalMoney = event.getLiengHandInfos().size() * getTableMoney();
                        liengTotalBetActor.setVisible(true);
                        liengTotalBetActor.bet(totalMoney);
                        findByPosition(liengHandInfo.getPosition()).dealCards((List) liengHandInfo.getOnHandCards());
                    }
                }
                break;
        }
        // Runs for every phase, so WAITING and STARTING refresh the prompt twice.
        showStartBtnOrLabel();
    }

    /**
     * Restarts all six seat actors, seated or not; registered seats in handsByName are a subset of
     * these.
     */
    private void resetHands() {
        for (LiengAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    /**
     * Reassigns players to seat actors. It sorts the roster, finds the player's own entry and its
     * index, and clears both maps and every seat's position and avatar. It then fills the player's
     * own seat and places the others by count, or in viewer mode fills the other seats in roster
     * order. Seat visibility depends on the phase and on whether a seat ended up with a player.
     */
    private void positions() {
        Collections.sort(this.cardGameUsers, cardGameUserComparator);

        // index ends as the number of roster entries sorted before the player's own. If the player
        // is absent, myself stays null and index is unused.
        int index = 0;
        myself = null;
        for (CardGameUser user : this.cardGameUsers) {
            if (user.getPlayerName().equals(currentAvatar.getUsername())) {
                myself = user;
                break;
            }
            index++;
        }

        // During PLAYING only seats that still hold an avatar stay visible; in other phases all
        // are shown before the resets below.
        for (LiengAbstractHandActor hand : clockWiseHands) {
            if (liengRoomState == LiengRoomState.PLAYING) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                } else {
                    hand.setVisible(true);
                }
            } else {
                hand.setVisible(true);
            }
        }

        // Maps and seat data are cleared before refilling, so a seat keeps no player from the
        // previous seating; clock 6 and the main seat start hidden.
        handsByName.clear();
        handsById.clear();

        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);

        mainHand.setPosition(-1);

        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);

        clock6Hand.setVisible(false);
        mainHand.setVisible(false);

        clock2Hand.reset();
        clock3Hand.reset();
        clock6Hand.reset();
        clock9Hand.reset();
        clock10Hand.reset();
        mainHand.reset();

        // The player's own seat always shows the player's current avatar and token, at the
        // player's roster position, registered by name and user id.
        if (myself != null) {
            mainHand.setVisible(true);
            mainHand.setAvatar(currentAvatar);
            mainHand.setToken(token);
            mainHand.getInGameAvatarActor().setHasUser(true);
            mainHand.setPosition(myself.getPosition().intValue());

            handsByName.put(myself.getPlayerName(), mainHand);
            handsById.put(myself.getUserId(), mainHand);
            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }
            // While WAITING, a non-owner in a room with a known owner is offered the ready action;
            // otherwise the seat's controls are reset. A ready flag already on the roster entry is
            // shown at once for non-owners.
            if (liengRoomState == LiengRoomState.WAITING) {
                if ((!mainHand.isOwner()) && (!ownerName.equalsIgnoreCase(""))) {
                    mainHand.readyTurn();
                } else {
                    mainHand.handReset();
                }
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }

            // the other players are seated clockwise, starting after the current user
            switch (this.cardGameUsers.size()) {
                case 1:
                    break;
                case 2:
                    initHand(this.cardGameUsers.get(++index % 2), clock10Hand);
                    break;
                case 3:
                    initHand(this.cardGameUsers.get(++index % 3), clock2Hand);
                    initHand(this.cardGameUsers.get((index + 1) % 3), clock10Hand);
                    break;
                // Example with four players and the player at index 1: ++index gives 2 for clock
                // 3, ++index gives 3 for clock 10, and (3+1)%4 = 0 for clock 9. The wrap keeps the
                // seating clockwise from the player.
                case 4:
                    initHand(this.cardGameUsers.get(++index % 4), clock3Hand);
                    initHand(this.cardGameUsers.get((++index) % 4), clock10Hand);
                    initHand(this.cardGameUsers.get((index + 1) % 4), clock9Hand);
                    break;
                case 5:
                    initHand(this.cardGameUsers.get(++index % 5), clock3Hand);
                    initHand(this.cardGameUsers.get((++index) % 5), clock2Hand);
                    initHand(this.cardGameUsers.get((++index) % 5), clock10Hand);
                    initHand(this.cardGameUsers.get((index + 1) % 5), clock9Hand);
                    break;
            }
        } else {
            clock6Hand.setVisible(true);
            clock6Hand.getInGameAvatarActor().setViewer(true);

            Iterator<CardGameUser> iterator = this.cardGameUsers.iterator();
            switch (this.cardGameUsers.size()) {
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
                    initHand(iterator.next(), clock6Hand);
                    initHand(iterator.next(), clock9Hand);
                    initHand(iterator.next(), clock3Hand);
            }
        }
    }

    /**
     * Builds a fresh Avatar from the roster entry and registers the seat by name and user id. The
     * balance goes into the gold slot in a gold room and into the coin slot otherwise, with
     * sequence 0; a null balance leaves the avatar's money unset. The owner flag and, while
     * WAITING, the ready mark for non-owners come from ownerName and the entry.
     */
    private void initHand(CardGameUser userInfo, LiengAbstractHandActor hand) {
        hand.setVisible(true);
        Avatar avatar = new Avatar(userInfo.getPlayerName());
        avatar.setAvatar(userInfo.getAvatar());
        avatar.setWinCount(userInfo.getWinCount());
        avatar.setLoseCount(userInfo.getLoseCount());
        avatar.setFullname(userInfo.getFullName());
        if (userInfo.getMoney() != null) {
            if (dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(userInfo.getMoney(), 0l, 0l));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0l, userInfo.getMoney(), 0l));
            }
        }
        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        hand.setPosition(userInfo.getPosition().intValue());
        if (ownerName != null && ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }
        handsByName.put(userInfo.getPlayerName(), hand);
        handsById.put(userInfo.getUserId(), hand);
        if (liengRoomState == LiengRoomState.WAITING) {
            if (userInfo.isReady() && !hand.isOwner()) {
                hand.userReady();
            }
        }
    }

    /**
     * Stops and hides the end-of-game ring and hides the start time bar; both showStartBtnOrLabel
     * and the reset paths rely on this to clear leftovers.
     */
    private void resetProgressBar() {
        progressBarActor.clearActions();
        progressBarActor.reset();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
    }

    /**
     * Shows the end-of-game ring with a title and duration; gameFinished passes the configured
     * finish-to-restart seconds.
     */
    private void setProgressBar(String title, long time) {
        progressBarActor.setLabel(title);
        progressBarActor.setProgress(time);
        progressBarActor.setVisible(true);
    }

    /**
     * Hides every seat's countdown and stops and hides every progress ring; each turn change calls
     * this before starting the next timer.
     */
    private void hideCountdowns() {
        for (CountDownActor countDownActor : countDownActors) {
            countDownActor.setVisible(false);
        }
        for (CircleProgressBar countDownActor : circleProgressBars) {
            countDownActor.stop();
            countDownActor.setVisible(false);
        }
    }

    /**
     * Restarts money displays only on seats registered in handsByName, so it must run after
     * positions() has refilled the map if empty seats are to be skipped.
     */
    private void hideMoneyGroup() {
        for (LiengAbstractHandActor hand : handsByName.values()) {
            hand.moneyGroup.restart();
        }
    }

    /**
     * Clears the colour buffer, advances all actors by the frame time, then draws the stage.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaitingState() {
        return liengRoomState == LiengRoomState.WAITING;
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
     * Linear search over seats registered in handsByName; returns the first with the given
     * position, or null if none has it, including before any seating.
     */
    public static LiengAbstractHandActor findByPosition(int position) {
        for (LiengAbstractHandActor liengAbstractHandActor : handsByName.values()) {
            if (liengAbstractHandActor.getPosition() == position) {
                return liengAbstractHandActor;
            }
        }
        return null;
    }

    protected LiengAbstractHandActor findByName(String name) {
        return handsByName.get(name);
    }

    protected LiengAbstractHandActor findById(Integer id) {
        return handsById.get(id);
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Initial placeholder size and centre position; showStartImg places it again after each
     * drawable change.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 5);
    }

    /**
     * Centres the image 50 units below the stage centre and puts the time bar at its right end. On
     * an 800×480 stage with a 200×40 image it goes to (300, 170) and the bar to (460, 162). Adding
     * it again only moves it to the top of the group.
     */
    private void showStartImg() {
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 50);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }

    /**
     * The button uses the first start texture and sits at the stage centre; StartGameClickListener
     * handles presses.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();
        ibs.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(ibs);
        startBtn.setSize(122, 58);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new StartGameClickListener(this));
    }

    /**
     * Fills the info strip with the game name, formatted stakes and room number. It sets coin or
     * gold on the pot label, chip pot and every seat's bet label according to the room type, and
     * passes the room type to all six avatars.
     */
    private void setTableInfo(Integer bet) {
        gamelbl.setText("LIÊNG");
        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(bet));
        }
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            liengTotalBetActor.setType(CurrencyType.COIN);
            chipGroup.setType(CurrencyType.COIN);
            clock2BetInfo.setType(CurrencyType.COIN);
            clock3BetInfo.setType(CurrencyType.COIN);
            clock6BetInfo.setType(CurrencyType.COIN);
            clock9BetInfo.setType(CurrencyType.COIN);
            clock10BetInfo.setType(CurrencyType.COIN);
            mainBetInfo.setType(CurrencyType.COIN);
            banLbl.setVisible(true);
            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            banLbl.setVisible(true);
            liengTotalBetActor.setType(CurrencyType.GOLD);
            chipGroup.setType(CurrencyType.GOLD);
            clock2BetInfo.setType(CurrencyType.GOLD);
            clock3BetInfo.setType(CurrencyType.GOLD);
            clock6BetInfo.setType(CurrencyType.GOLD);
            clock9BetInfo.setType(CurrencyType.GOLD);
            clock10BetInfo.setType(CurrencyType.GOLD);
            mainBetInfo.setType(CurrencyType.GOLD);
            cuocLbl.setText("Vàng:");
        }
        clock10Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock2Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock3Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock6Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock9Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
    }

    /**
     * Attaches AvatarClickListener to the given avatar; doOnEnter uses it only for the five other
     * seats.
     */
    protected void avatarClicked(final InGameAvatarActor inGameAvatarActor) {
        inGameAvatarActor.addListener(new AvatarClickListener(this, inGameAvatarActor));
    }

    /**
     * Detaches the screen group but keeps all actors, so the next entry can reattach and reset
     * them instead of building them again.
     */
    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }
}
