/*
 * Runs the Sam card-game table screen. It builds its actors on the first entry and only resets
 * them on later entries, then turns each batch of server events into changes on five seat hands:
 * four non-player seats and the player's own main hand. processEvent sends each event to a
 * handler. The handlers update samRoomState, the lists of seated and pending users and the owner
 * name, call positions() to map users onto seats, and call showStartBtnOrLabel() to refresh the
 * start button, the image and the timer. Hands are found by name, user id or position through maps
 * that positions() rebuilds, so any handler that looks up a hand relies on positions() having run
 * after the latest change to the users. Money receipts write new balances into the shared Token
 * held in the DataStore.
 */
package game.client.sam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.api.CountDownInfo;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.SamConfig;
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
import game.client.api.user.LobbyUser;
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
import game.client.gdx.card.CardActor;
import game.client.gdx.card.FullCardActorFactory;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.SamEvent;
import game.client.sam.event.SamGameFinishedEvent;
import game.client.sam.event.SamGameRestartEvent;
import game.client.sam.event.SamTableStateEvent;
import game.client.sam.event.logic.AnounceOneCardSamEvent;
import game.client.sam.event.logic.SamAnounceSamEvent;
import game.client.sam.event.logic.SamCancelAnounceSamEvent;
import game.client.sam.event.logic.SamDealCardsEvent;
import game.client.sam.event.logic.SamGiveUpEvent;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.event.logic.SamRoundFinishedEvent;
import game.client.sam.event.logic.SamThrowCardsEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.libgdx.actors.SamActor;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.sam.libgdx.actors.hand.SamAbstractHand;
import game.client.sam.libgdx.actors.hand.SamMainHand;
import game.client.sam.libgdx.actors.hand.SamNonPlayerHand;
import game.client.sam.share.SamRank;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.GiveUpActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Game state for one Sam table. As a DataRefresher<Token> it gets the logged-in token again
 * whenever the DataStore replaces it, which keeps currentAvatar in step for the name matching done
 * in positions() and userExit().
 */
public class SamGameState extends AbstractLibgdxState implements DataRefresher<Token> {

	/**
	 * Services and shared widgets fetched from the Configuration once in the constructor; the
	 * screen only uses them and never replaces them.
	 */
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	final CommonCommandSender commonCommandSender;
	final SamCommandSender samCommandSender;
	private final DataStore dataStore;
	private Token token;
	private final IngameAvatarPopup ingameAvatarPopup;
	private Avatar currentAvatar;
	private final AssetManager assetManager;
	private final Alert alert;
	final Toast toast;
	private final Loading loading;
	private final LayerScreen screenLayer;
	private final Group group;

	/**
	 * Decides the seating order of users; positions() sorts both user lists with it before working
	 * out seat offsets.
	 */
	protected final Comparator<CardGameUser> cardGameUserComparator = new SamUserPositionComparator(this);

	/**
	 * Users seated in the current or next game, rebuilt from restart and table-state events and
	 * edited by enter and exit events while no game is running.
	 */
	private final List<CardGameUser> cardGameUsers;
	/**
	 * Users who joined while a game was running; positions() shows them as viewers but never
	 * registers them for lookup.
	 */
	private final List<CardGameUser> cardGameUsersPending;
	/**
	 * The five small countdown actors, one per seat, kept only so that hideCountdowns() can hide
	 * them all at once.
	 */
	private final List<CountDownActor> countDownActors;

	/**
	 * Seat lookup by player name, cleared and refilled by positions(); findByPosition also
	 * searches this map's values, so an unregistered viewer hand is never found.
	 */
	private final Map<String, SamAbstractHand> handsByName;
	/**
	 * Seat lookup by user id, filled alongside handsByName; moneyEvent uses it to route receipts.
	 */
	private final Map<Integer, SamAbstractHand> handsById;
	/**
	 * All five hands in a fixed order (left, right, top, bottom, main), used for visibility and
	 * reset loops whether or not a user is seated there.
	 */
	private final List<SamAbstractHand> handsIngame;

	/**
	 * Name of the room owner, compared without case against player names; doOnEnter seeds it with
	 * a non-empty placeholder until a table-state or new-owner event names the real owner.
	 */
	public String ownerName = "";
	/**
	 * The seated user whose name matches currentAvatar, or null when the player is only watching;
	 * recomputed on each positions() call.
	 */
	CardGameUser myself;
	/**
	 * True between gameFinished and the next gameRestart or resetUI; passed to each hand's money()
	 * call so receipts can be shown as end-of-game payouts.
	 */
	private boolean isFinish = false;
	/**
	 * Room phase that drives seating, enter and exit handling and the start UI; resetUI sets it to
	 * ENDED until the server's table state arrives.
	 */
	SamRoomState samRoomState;
	/**
	 * Set once the first doOnEnter has built every actor; later entries only call resetUI().
	 */
	private boolean inited;
	boolean isThrow = false;
	private InGameAvatarActor topAvatar;
	private InGameAvatarActor leftAvatar;
	private InGameAvatarActor rightAvatar;
	private InGameAvatarActor bottomAvatar;
	private InGameAvatarActor mainHandAvatar;
	/**
	 * The player's own entry in the pending list, when the player joined mid-game and is watching
	 * from the bottom seat.
	 */
	private CardGameUser seftPending;
	private TLMNCardActorFactory cardActorFactory;
	/**
	 * One area shared by every hand for cards played to the table; each hand gets it in its
	 * constructor.
	 */
	ThrownCardsAreaActor thrownCardsAreaActor;
	private SamAbstractHand topHand;
	private SamAbstractHand leftHand;
	private SamAbstractHand rightHand;
	private SamAbstractHand bottomHand;
	private SamMainHand mainHand;
	private SamRoomData roomData;
	private BitmapFont font12;
	private Label stateDisplayLabel;
	private ClipProgressBarActor progressBarActor;
	private ThrowAbleSignActor throwableSignActor;

	private Image tableBgrImg;
	private Label moneyLbl;
	Label banLbl;
	private Label idLbl;
	private Label gamelbl;
	private Label cuocLbl;
	private Image infoImg;
	private SamConfig samConfig;
	private NewTimeBarActor timeBarActor;
	public Label startLbl;
	public Image startImg;
	public Button startBtn;

	/**
	 * Sizes the lists for the five seats. It reads the Token from the DataStore at once, so a
	 * token must already be stored before this state is built. samConfig may still be null here;
	 * doOnEnter tries again later.
	 */
	public SamGameState(Configuration cfg) {
		super(cfg);
		this.countDownActors = new ArrayList<CountDownActor>(5);
		this.cardGameUsersPending = new ArrayList<CardGameUser>(4);
		this.cardGameUsers = new ArrayList<CardGameUser>(4);
		this.handsByName = new HashMap<String, SamAbstractHand>(4);
		this.handsById = new HashMap<Integer, SamAbstractHand>(4);
		this.handsIngame = new ArrayList<SamAbstractHand>(4);

		gameAssetLoader = cfg.get(GameAssetLoader.class);
		screenInfo = cfg.get(ScreenInfo.class);
		commonCommandSender = cfg.get(CommonCommandSender.class);
		samCommandSender = cfg.get(SamCommandSender.class);
		dataStore = cfg.get(DataStore.class);
		token = dataStore.getData(Token.class);
		ingameAvatarPopup = new IngameAvatarPopup(cfg);
		currentAvatar = token.getAvatar();
		assetManager = cfg.get(AssetManager.class);
		alert = cfg.get(Alert.class);
		toast = cfg.get(Toast.class);
		loading = cfg.get(Loading.class);
		screenLayer = cfg.get(LayerScreen.class);
		group = new Group();
		samConfig = dataStore.getData(GameConfig.class).getSamConfig();
	}

	@Override
	public void refreshData(Token token) {
		this.token = token;
		this.currentAvatar = this.token.getAvatar();
	}

	@Override
	public void clearData() {
		token = null;
		currentAvatar = null;
	}

	@Override
	public void back() {
		commonCommandSender.leaveRoom();
		loading.showLoading(2);
	};

	@Override
	public String getStateId() {
		// Identifier under which the state context knows this screen.
		return "game.sam";
	}

	@Override
	protected void doOnEnter(State oldState) {
		ownerName = "noOwner";

		// The screen group is attached on every entry and detached in onLeave(), so the actors
		// built once are reused across visits.
		screenLayer.addActor(group);

		// On later visits the actors already exist, and only the per-game state needs clearing.
		if (inited) {
			resetUI();
			SoundManager.instance().playChangeScreen();
		} else {
			alert.init();
			ChatDialogActor chat = configuration.get(ChatDialogActor.class);
			chat.init();
			chat.reset();
			TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
			// Picks the first chat template list whose game id equals the Sam game type; if the
			// list exists but has no Sam entry, the chat dialog falls back to showTemplate().
			if (topupData != null && topupData.getChatMessages() != null) {
				ChatMessages chatMessages = topupData.getChatMessages();
				if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
					boolean ck = false;
					for (ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
						if (chatMessage.getGame() != null && chatMessage.getGame() == GameType.SAM.getIntValue()) {
							chat.setChatTemplate(chatMessage.getMessagesList());
							ck = true;
							break;
						}
					}
					if (!ck) {
						chat.showTemplate();
					}
				}
			}

			// Starts the first visit with empty user lists before any seating is computed.
			cardGameUsersPending.clear();
			cardGameUsers.clear();

			TextureRegion ownerIconTextureRegion = IngameAssets.instance().owner;
			TextureRegion ownerIngameTextureRegion = IngameAssets.instance().owner;
			CustomTextureAtlas cardAtlas = gameAssetLoader.getCardTextureAtlas();
			TextureRegion inviteTextureRegion = IngameAssets.instance().avatarInvite;
			TextureRegion toastTextureRegion = IngameAssets.instance().bgCard;
			BitmapFont font15 = gameAssetLoader.sf15BitmapFont;
			font12 = gameAssetLoader.sf18BitmapFont;
			BitmapFont font15Bold = gameAssetLoader.sf18BoldBitmapFont;

			TextureRegion avatar = IngameAssets.instance().avatar;
			TextureRegionDrawable instance = new TextureRegionDrawable(new TextureRegion(avatar));
			TextureRegionDrawable ownerIcon = new TextureRegionDrawable(new TextureRegion(ownerIconTextureRegion));
			TextureRegionDrawable ownerIngame = new TextureRegionDrawable(new TextureRegion(ownerIngameTextureRegion));
			TextureRegionDrawable ownerIngameAlt = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));

			TextureRegion throwAbleSign = IngameAssets.instance().arrow;

			// The rank atlas supplies the digit images for the money groups that show wins and
			// losses next to each seat.
			CustomTextureAtlas cardsTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
			timeBarActor = new NewTimeBarActor(assetManager);
			// The start label, button and image must exist before resetUI() at the end of this
			// branch, because showStartBtnOrLabel() removes or adds them.
			initStartLabel(gameAssetLoader.bgTrans, font15Bold);
			initStartBtn();
			initStartImage();
			topAvatar = new InGameAvatarActor(instance, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12,
					ownerIcon, ownerIngame, ownerIngameAlt);

			leftAvatar = new InGameAvatarActor(instance, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12,
					ownerIcon, ownerIngame, ownerIngameAlt);
			rightAvatar = new InGameAvatarActor(instance, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12,
					ownerIcon, ownerIngame, ownerIngameAlt);
			bottomAvatar = new InGameAvatarActor(instance, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12,
					ownerIcon, ownerIngame, ownerIngameAlt);
			mainHandAvatar = new InGameAvatarActor(instance, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12,
					ownerIcon, ownerIngame, ownerIngameAlt);

			topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
			leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
			rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
			bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
			mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));

			topAvatar.setViewActor(new ViewingActor(assetManager));
			leftAvatar.setViewActor(new ViewingActor(assetManager));
			rightAvatar.setViewActor(new ViewingActor(assetManager));
			bottomAvatar.setViewActor(new ViewingActor(assetManager));
			mainHandAvatar.setViewActor(new ViewingActor(assetManager));
			// Only the four non-player avatars open the avatar popup on click; the main-hand
			// avatar gets no click listener here.
			avatarClicked(topAvatar);
			avatarClicked(leftAvatar);
			avatarClicked(rightAvatar);
			avatarClicked(bottomAvatar);
			MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(cardsTextureAtlas);

			MoneyGroup topMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
			MoneyGroup leftMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
			MoneyGroup rightMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
			MoneyGroup bottomMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
			MoneyGroup mainMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);

			LabelStyle chatLabelStyle = new LabelStyle();
			chatLabelStyle.font = font15;
			chatLabelStyle.fontColor = Color.WHITE;
			// Each seat gets its own chat bubble with the same size values and style, so messages
			// from different seats can show at once.
			ChatBubbleActor topChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatLabelStyle);
			ChatBubbleActor leftChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatLabelStyle);
			ChatBubbleActor rightChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatLabelStyle);
			ChatBubbleActor bottomChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatLabelStyle);
			ChatBubbleActor mainChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatLabelStyle);

			// Five countdowns of 38 by 34, added to the list in the order left, top, right,
			// bottom, main; that order matters only to the hide loop.
			CountDownActor leftCountDown = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
			leftCountDown.setSize(38, 34);
			CountDownActor topCountDown = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
			topCountDown.setSize(38, 34);
			CountDownActor rightCountDown = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
			rightCountDown.setSize(38, 34);
			CountDownActor bottomCountDown = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
			bottomCountDown.setSize(38, 34);
			CountDownActor mainCountDown = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
			mainCountDown.setSize(38, 34);
			countDownActors.add(leftCountDown);
			countDownActors.add(topCountDown);
			countDownActors.add(rightCountDown);
			countDownActors.add(bottomCountDown);
			countDownActors.add(mainCountDown);

			// Wraps the full-card factory with the taken-card texture; every hand and the
			// table-state replay create card actors through this one factory.
			FullCardActorFactory cardActorFactory = new FullCardActorFactory(cardAtlas);
			this.cardActorFactory = new TLMNCardActorFactory(cardActorFactory, IngameAssets.instance().takenCard);
			thrownCardsAreaActor = new ThrownCardsAreaActor(screenInfo, toastTextureRegion, IngameAssets.instance().hoverCard);

			LabelStyle backCardNumberLabelStyle = new LabelStyle();
			backCardNumberLabelStyle.font = gameAssetLoader.getButtonBitmapFont();
			backCardNumberLabelStyle.fontColor = Color.WHITE;
			// Each non-player seat's face-down card stack is built with a size of 13.
			BackCardGroup topBackCardGroup = new BackCardGroup(13, toastTextureRegion, backCardNumberLabelStyle);
			BackCardGroup leftBackCardGroup = new BackCardGroup(13, toastTextureRegion, backCardNumberLabelStyle);
			BackCardGroup rightBackCardGroup = new BackCardGroup(13, toastTextureRegion, backCardNumberLabelStyle);
			BackCardGroup bottomBackCardGroup = new BackCardGroup(13, toastTextureRegion, backCardNumberLabelStyle);

			LabelStyle resultLabelStyle = new LabelStyle();
			resultLabelStyle.font = font15;
			resultLabelStyle.fontColor = Color.GREEN;
			GiveUpActor topGiveUpActor = new GiveUpActor(assetManager);
			GiveUpActor leftGiveUpActor = new GiveUpActor(assetManager);
			GiveUpActor rightGiveUpActor = new GiveUpActor(assetManager);
			GiveUpActor bottomGiveUpActor = new GiveUpActor(assetManager);
			GiveUpActor mainGiveUpActor = new GiveUpActor(assetManager);
			throwableSignActor = new ThrowAbleSignActor(new TextureRegion(throwAbleSign));
			throwableSignActor.setVisible(false);

			ReadyActor topReadyActor = new ReadyActor(assetManager);
			ReadyActor leftReadyActor = new ReadyActor(assetManager);
			ReadyActor rightReadyActor = new ReadyActor(assetManager);
			ReadyActor bottomReadyActor = new ReadyActor(assetManager);
			ReadyActor mainReadyActor = new ReadyActor(assetManager);
			SamResultActor topResultActor = new SamResultActor(assetManager);
			SamResultActor leftResultActor = new SamResultActor(assetManager);
			SamResultActor rightResultActor = new SamResultActor(assetManager);
			SamResultActor bottomResultActor = new SamResultActor(assetManager);
			SamResultActor mainResultActor = new SamResultActor(assetManager);

			SamActor topSamActor = new SamActor(assetManager);
			SamActor leftSamActor = new SamActor(assetManager);
			SamActor rightSamActor = new SamActor(assetManager);
			SamActor bottomSamActor = new SamActor(assetManager);
			SamActor mainSamActor = new SamActor(assetManager);

			// Retries the config lookup in case it was missing when the constructor ran, and falls
			// back to a default SamConfig so that later calls such as isEnableReady() and
			// getRestartSeconds() never meet a null.
			if (samConfig == null) {
				samConfig = dataStore.getData(GameConfig.class).getSamConfig();
			}
			if (samConfig == null) {
				samConfig = new SamConfig();
			}
			// Each non-player hand bundles its avatar, bubble, money group, countdown and status
			// actors with the shared factory and thrown-cards area; the position argument fixes
			// where it is drawn.
			topHand = new SamNonPlayerHand(screenInfo, SamHandPosition.TOP, topBackCardGroup, samConfig, topAvatar, topChatBubbleActor, topMoneyGroup,
					this.cardActorFactory, topCountDown, thrownCardsAreaActor, topReadyActor, topGiveUpActor, topSamActor, topResultActor,
					toastTextureRegion);
			leftHand = new SamNonPlayerHand(screenInfo, SamHandPosition.LEFT, leftBackCardGroup, samConfig, leftAvatar, leftChatBubbleActor,
					leftMoneyGroup, this.cardActorFactory, leftCountDown, thrownCardsAreaActor, leftReadyActor, leftGiveUpActor, leftSamActor,
					leftResultActor, toastTextureRegion);
			rightHand = new SamNonPlayerHand(screenInfo, SamHandPosition.RIGHT, rightBackCardGroup, samConfig, rightAvatar, rightChatBubbleActor,
					rightMoneyGroup, this.cardActorFactory, rightCountDown, thrownCardsAreaActor, rightReadyActor, rightGiveUpActor,
					rightSamActor, rightResultActor, toastTextureRegion);
			bottomHand = new SamNonPlayerHand(screenInfo, SamHandPosition.BOTTOM, bottomBackCardGroup, samConfig, bottomAvatar,
					bottomChatBubbleActor, bottomMoneyGroup, this.cardActorFactory, bottomCountDown, thrownCardsAreaActor, bottomReadyActor,
					bottomGiveUpActor, bottomSamActor, bottomResultActor, toastTextureRegion);

			// The main hand receives the command sender and the action buttons, so the player's
			// own actions (announce, cancel, play, pass, deselect, ready, cancel ready, continue)
			// are sent from inside it rather than from this state.
			mainHand = new SamMainHand(screenInfo, samCommandSender, ingameAvatarPopup, Skinner.newTextButton("Báo sâm",
					gameAssetLoader.outGameTextButtonStyleOrange), Skinner
					.newTextButton("Huỷ sâm", gameAssetLoader.outGameTextButtonStyleGreen),
					Skinner.newTextButton("Đánh", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ lượt",
							gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Bỏ chọn",
							gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Sẵn sàng",
							gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ Sẵn sàng",
							gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Chơi tiếp",
							gameAssetLoader.outGameTextButtonStyleOrange), samConfig, mainHandAvatar, mainChatBubbleActor, mainMoneyGroup,
					this.cardActorFactory, mainCountDown, thrownCardsAreaActor, throwableSignActor, mainReadyActor, mainGiveUpActor,
					mainSamActor, mainResultActor, this.toast, this.alert);

			// Registers all five hands for the global loops; this list never changes after the
			// first visit.
			handsIngame.add(leftHand);
			handsIngame.add(rightHand);
			handsIngame.add(topHand);
			handsIngame.add(bottomHand);
			handsIngame.add(mainHand);

			LabelStyle stateDisplayLabelStyle = new LabelStyle();
			stateDisplayLabelStyle.font = font12;
			// The state label reuses the loading texture as its background and stays hidden until
			// setStateDisplay() is called.
			stateDisplayLabelStyle.background = new TextureRegionDrawable(gameAssetLoader.getLoadingTextureRegion());
			stateDisplayLabel = new Label("", stateDisplayLabelStyle);
			stateDisplayLabel.setY(90);
			stateDisplayLabel.setVisible(false);

			progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, font15);
			// Centres the circular progress bar on the stage, then hides it along with the throw
			// sign and the time bar.
			progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
			resetProgressBar();
			tableBgrImg = new Image(IngameAssets.instance().table);
			tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
			tableBgrImg.setPosition(0, 0);
			Table headerTable = new Table();
			// The header spans the stage width less a margin scaled by the screen ratio, with the
			// back button on the left and the top-up and chat icons on the right.
			headerTable.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);
			Image backBtnImg = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
			// The back button leaves the room through back(), the same path the state context
			// uses.
			backBtnImg.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					back();
				}
			});

			headerTable.add(backBtnImg).size(55, 55).expand().left();

			headerTable.setPosition(5 * screenInfo.getWHRatio(), stage.getHeight() - headerTable.getHeight() - 5);

			ImageButtonStyle chatStyle = new ImageButtonStyle();
			chatStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
			chatStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
			ImageButton chatBtn = new ImageButton(chatStyle);

			chatBtn.addListener(new ChatClickListener(this));

			// top-up button, placed in the header before the chat button
			ImageButtonStyle buyIconStyle = new ImageButtonStyle();
			buyIconStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
			buyIconStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
			ImageButton buyIconBtn = new ImageButton(buyIconStyle);

			buyIconBtn.addListener(new TopUpClickListener(this));

			headerTable.add(buyIconBtn).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());
			headerTable.add(chatBtn).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());

			// TABLE INFO
			LabelStyle tableInfoLabelStyle = new LabelStyle();
			tableInfoLabelStyle.font = gameAssetLoader.sf15BitmapFont;
			tableInfoLabelStyle.fontColor = Color.WHITE;

			LabelStyle tableInfoYellowLabelStyle = new LabelStyle();
			tableInfoYellowLabelStyle.font = font12;
			tableInfoYellowLabelStyle.fontColor = Color.YELLOW;

			infoImg = new Image();

			Table infoTable = new Table();
			infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));

			gamelbl = new Label("Cược:", tableInfoLabelStyle);
			gamelbl.setAlignment(Align.left);
			cuocLbl = new Label("Cược:", tableInfoLabelStyle);
			cuocLbl.setAlignment(Align.left);
			moneyLbl = new Label("", tableInfoLabelStyle);
			moneyLbl.setAlignment(Align.left);
			banLbl = new Label(" | Bàn:", tableInfoLabelStyle);
			banLbl.setAlignment(Align.left);
			idLbl = new Label("", tableInfoLabelStyle);
			idLbl.setAlignment(Align.left);

			infoTable.add(gamelbl).padLeft(3);
			infoTable.add(new Label("|", tableInfoLabelStyle)).padLeft(3);
			infoTable.add(cuocLbl).padLeft(3);
			infoTable.add(moneyLbl).padLeft(3).left();
			infoTable.add(banLbl).padLeft(3);
			infoTable.add(idLbl).left().padLeft(3);
			infoTable.setSize(204, 48);
			infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

			// Add order is draw order, so the table background is at the bottom, and the main hand
			// and the thrown-cards area, added last, draw above every other seat. The start button
			// and image are added later by showStartBtnOrLabel().
			group.addActor(tableBgrImg);
			group.addActor(headerTable);
			group.addActor(topHand);
			group.addActor(leftHand);
			group.addActor(rightHand);
			group.addActor(bottomHand);
			group.addActor(throwableSignActor);
			group.addActor(stateDisplayLabel);
			group.addActor(progressBarActor);
			group.addActor(timeBarActor);
			group.addActor(infoTable);
			group.addActor(infoImg);
			group.addActor(mainHand);
			group.addActor(thrownCardsAreaActor);

			// Hides the loading overlay, clears game state and marks the screen built before
			// playing the screen-change sound, the same ending as the inited branch.
			loading.hideLoading();
			resetUI();
			inited = true;
			SoundManager.instance().playChangeScreen();
		}
	}

	/**
	 * Stake of the current room from the last table-state event, or 0 before any has arrived;
	 * passed to the Tai Xiu event processor.
	 */
	protected long getTableMoney() {
		long money = 0;
		if (roomData != null) {
			money = roomData.getRoomStakes();
		}
		return money;
	}

	/**
	 * Also cancels any delayed actions on the progress bar, such as the hurry sound set up in
	 * next(), and hides the throw sign and the start timer.
	 */
	private void resetProgressBar() {
		progressBarActor.clearActions();
		progressBarActor.setVisible(false);
		throwableSignActor.setVisible(false);
		timeBarActor.setVisible(false);
	}

	/**
	 * Shows the circular bar with a caption and a seconds value; callers pass either a configured
	 * duration or, in tableState, the computed elapsed seconds.
	 */
	private void setProgressBar(String label, long countDownSeconds) {
		progressBarActor.setLabel(label);
		progressBarActor.setProgress(countDownSeconds);
		progressBarActor.setVisible(true);
	}

	/**
	 * Sizes the label to its preferred size for the new text, then centres it horizontally; its Y
	 * stays at the 90 set when it was built.
	 */
	private void setStateDisplay(String state) {
		stateDisplayLabel.setVisible(true);
		stateDisplayLabel.setText(state);
		stateDisplayLabel.setWidth(stateDisplayLabel.getPrefWidth());
		stateDisplayLabel.setHeight(stateDisplayLabel.getPrefHeight());
		stateDisplayLabel.setX((stage.getWidth() - stateDisplayLabel.getWidth()) / 2);
	}

	@Override
	public List<Event> processEvent(List<Event> events) {

		List<Event> remaingEvents = null;
		for (Event event : events) {
			if (event instanceof SamEvent) {
				if (event instanceof SamNextEvent) {
					next((SamNextEvent) event);
					continue;
				}
				if (event instanceof SamGiveUpEvent) {
					giveUp((SamGiveUpEvent) event);
					continue;
				}
				if (event instanceof SamThrowCardsEvent) {
					throwCards((SamThrowCardsEvent) event);
					continue;
				}
				if (event instanceof SamRoundFinishedEvent) {
					roundFinished((SamRoundFinishedEvent) event);
					continue;
				}
				if (event instanceof SamDealCardsEvent) {
					dealCards((SamDealCardsEvent) event);
					continue;
				}

				if (event instanceof AnounceOneCardSamEvent) {
					samAnounceOneCard((AnounceOneCardSamEvent) event);
					continue;
				}

				if (event instanceof SamAnounceSamEvent) {
					announceSam((SamAnounceSamEvent) event);
					continue;
				}

				if (event instanceof SamCancelAnounceSamEvent) {
					cancelAnnounceSam((SamCancelAnounceSamEvent) event);
					continue;
				}

				if (event instanceof SamGameFinishedEvent) {
					gameFinished((SamGameFinishedEvent) event);
					continue;
				}

				if (event instanceof SamGameRestartEvent) {
					gameRestart((SamGameRestartEvent) event);
					continue;
				}

				if (event instanceof SamTableStateEvent) {
					tableState((SamTableStateEvent) event);
					continue;
				}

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
			if (event instanceof LobbyJoinEvent) {
				loading.hideLoading();
				stateContext.setState(configuration.get(SelectTableState.class));
				// The returned tail starts at the LobbyJoinEvent itself, so the table-selection
				// state receives that event and every event after it; everything before it has
				// already been handled here.
				remaingEvents = events.subList(events.indexOf(event), events.size());
				break;
			}
			if (event instanceof GameErrorEvent) {
				loading.hideLoading();
				GameErrorEvent ev = (GameErrorEvent) event;
				// A message that carries an error code goes to the code-based handler; a bare
				// message is shown as a toast.
				if (ev.getMessage() != null) {
					if (ev.getErrorCode() != null) {
						errorMessage(ev.getMessage(), ev.getErrorCode());
					} else {
						errorMessage(ev.getMessage());
					}
				}
			}
			if (event instanceof AdminMessageEvent) {
				loading.hideLoading();
				AdminMessageEvent ev = (AdminMessageEvent) event;
				if (ev.getMessage() != null) {
					alert.showWarning(getStage(), Arrays.asList(ev.getMessage()));
				}
			}

			if (event instanceof NewPublicMessageEvent) {
				NewPublicMessageEvent msg = (NewPublicMessageEvent) event;

				// Only registered hands can be found, so chat from a position held only by a
				// viewer, or by nobody, is dropped.
				AbstractHandActor hand = findByPosition(msg.getPosition());
				if (hand != null) {
					String name = hand.getAvatar().getUsername();

					// Usernames containing "fb" show the full name instead, when one is present.
					if (hand.getAvatar().getUsername().contains("fb") && hand.getAvatar().getFullname() != null) {
						name = hand.getAvatar().getFullname();
					}

					// Emoticon messages show an icon on the avatar instead of a chat bubble.
					// substring(10) drops the first ten characters, which is the marker's length
					// when the message starts with it; if parsing fails, emoticon 0 is used.
					if (msg.getMessage().contains("@emo_royal")) {
						int emoticon = 0;
						try {
							emoticon = Integer.parseInt(msg.getMessage().substring(10, msg.getMessage().length()));
						} catch (Exception e) {

						}

						hand.getInGameAvatarActor().setEmoticon(emoticon);
					} else {
						hand.message(msg.getMessage());
						configuration.get(ChatDialogActor.class).newMessage(name, msg.getMessage());
					}

					SoundManager.instance().playChatSound();
				}
			}
			if (event instanceof ServerConnectEvent) {
				// After a reconnect, logs in again with the method stored in the login
				// preferences: quick play or saved username and password. Any other stored type
				// does nothing.
				Preferences pref = Gdx.app.getPreferences("LoginPrefs");
				if (pref != null) {
					Integer loginTypeValue = pref.getInteger("type");
					String username = pref.getString("user");
					String password = pref.getString("pass");
					LoginType loginType = LoginType.fromIntValue(loginTypeValue);
					switch (loginType) {
					case PLAYNOW:
						configuration.get(Loading.class).showLoading(5);
						configuration.get(LoginCommander.class).loginPlaynow();
						break;
					case PASSWORD:
						configuration.get(Loading.class).showLoading(5);
						configuration.get(LoginCommander.class).loginPassword(username, password);
						break;
					default:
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

			if (event instanceof TxEvent) {
				// Tai Xiu events are handled by the shared processor, tagged with this game type
				// and the current table stake.
				TaiXiuEventProcessor.processEvent(event, GameType.SAM, getTableMoney(), 0L);
			}

		}
		// When no LobbyJoinEvent appeared, every event was handled here and an empty list is
		// returned.
		if (remaingEvents != null) {
			return remaingEvents;
		}
		return Collections.emptyList();

	}

	/**
	 * Shows the message as a toast through the shared Toast component.
	 */
	private void errorMessage(String message) {
		toast.showToast(message, 1);
	}

	/**
	 * Only error code 2 produces a visible prompt: a yes/no warning whose yes action runs
	 * TopUpRunnable. Every other code just closes the loading overlay.
	 */
	private void errorMessage(String message, int errorCode) {
		loading.hideLoading();
		switch (errorCode) {
		case 2:
			alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new TopUpRunnable(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	/**
	 * Marks that cards were played in this round, which next() clears. The event's position must
	 * belong to a registered hand, because the looked-up hand is used without a null check.
	 */
	private void throwCards(SamThrowCardsEvent event) {
		isThrow = true;
		SoundManager.instance().playThrowCard();
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.throwCards(event.getCards());
		List<Card> cards = event.getCards();

		if (cards != null) {
			for (Card card : cards) {
				if (card.getRank() == Rank.DEUCE) {
					break;
				}
			}
		}
	}

	/**
	 * Clears the shared table area first, then lets every registered hand end its round;
	 * unregistered viewer hands are skipped.
	 */
	private void roundFinished(SamRoundFinishedEvent event) {
		thrownCardsAreaActor.roundFinished();
		for (SamAbstractHand hand : this.handsByName.values()) {
			hand.roundFinished();
		}
	}

	/**
	 * Each user in the event must sit at a registered position. Non-owners get the continue prompt
	 * when the config allows it, cards are revealed only when the list is not empty, and every
	 * listed user's rank is shown.
	 */
	private void gameFinished(SamGameFinishedEvent event) {
		isFinish = true;
		SoundManager.instance().playGameFinish();
		samRoomState = SamRoomState.ENDED;
		for (CardGameUser cgu : event.getUsers()) {
			SamAbstractHand hand = findByPosition(cgu.getPosition());
			if (!hand.isOwner() && samConfig.isEnableContinue()) {
				hand.continueTurn();
			}
			List<Card> cards = cgu.getCardsList();
			if (cards != null && cards.size() > 0) {
				hand.reveal(cards);
			}
			hand.rank(SamRank.fromIntValue(cgu.getRank()));
		}
		hideCountdowns();
		thrownCardsAreaActor.finish();
		// The hurry sound is scheduled 2 seconds later on the stage; the restart bar shows the
		// configured restart seconds.
		stage.addAction(Actions.delay(2, Actions.run(new Runnable() {
			@Override
			public void run() {
				SoundManager.instance().playHurry();
			}
		})));
		setProgressBar("Kết thúc\n ván", samConfig.getRestartSeconds());
	}

	/**
	 * Takes the new seated list from the event, then re-marks the owner by name, because the users
	 * in the event are fresh objects; positions() must run after that so initHand sees the owner
	 * flag.
	 */
	private void gameRestart(SamGameRestartEvent event) {
		isFinish = false;
		isThrow = false;
		samRoomState = SamRoomState.WAITING;
		for (SamAbstractHand hand : this.handsByName.values()) {
			hand.restart();
		}
		cardGameUsers.clear();
		cardGameUsers.addAll(event.getUsers());
		cardGameUsersPending.clear();
		resetProgressBar();
		for (CardGameUser cgu : this.cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
				cgu.setRoomOwner(true);
			}
		}
		stateDisplayLabel.setVisible(false);
		positions();
		hideCountdowns();
		hideMoneyGroup();
		thrownCardsAreaActor.reset();
		showStartBtnOrLabel();
	}

	/**
	 * Runs on every entry. Unlike gameRestart it sets the phase to ENDED and empties both user
	 * lists, so the screen shows no start UI until a table-state event arrives.
	 */
	private void resetUI() {
		configuration.get(ChatDialogActor.class).reset();
		clearAllActions( stage.getActors());
		isThrow = false;
		samRoomState = SamRoomState.ENDED;
		for (SamAbstractHand hand : this.handsByName.values()) {
			hand.restart();
		}
		cardGameUsers.clear();
		cardGameUsersPending.clear();
		resetProgressBar();
		stateDisplayLabel.setVisible(false);
		positions();
		isFinish = false;
		hideCountdowns();
		hideMoneyGroup();
		thrownCardsAreaActor.reset();
		showStartBtnOrLabel();
	}

	/**
	 * Walks the actor tree; a Group is only descended into, so its own actions stay, and actions
	 * are cleared on the non-group actors beneath it.
	 */
	private void clearAllActions(Array<Actor> actors) {
		if(actors!=null&&actors.size>0){
			for(Actor actor:actors){
				if(actor instanceof Group){
					clearAllActions(((Group)actor).getChildren());
				}else{
					actor.clearActions();
				}
			}
		}
	}

	/**
	 * Shows the give-up mark on the hand at the event's position, which must be registered.
	 */
	private void giveUp(SamGiveUpEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.giveUp();
	}

	/**
	 * Starts a new turn: clears the played-this-round flag, hides the bars and countdowns, and
	 * passes the event to every registered hand so each can decide whether the turn is its own.
	 */
	private void next(SamNextEvent event) {
		this.isThrow = false;
		resetProgressBar();
		stateDisplayLabel.setVisible(false);
		hideCountdowns();
		for (SamAbstractHand hand : this.handsByName.values()) {
			hand.next(event);
		}
		progressBarActor.clearActions();
		// The hurry sound fires 10 seconds into the turn unless another next() or
		// resetProgressBar() clears the progress bar's actions first.
		progressBarActor.addAction(Actions.delay(10, Actions.run(new Runnable() {
			@Override
			public void run() {
				SoundManager.instance().playHurry();
			}
		})));
	}

	/**
	 * Hides both the five small countdowns and the circular progress bar inside each of the five
	 * hands.
	 */
	private void hideCountdowns() {
		for (CountDownActor countDown : this.countDownActors) {
			countDown.setVisible(false);
		}

		for (SamAbstractHand hand : this.handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}
	}

	/**
	 * Restarts every hand's money group so payouts from the last game vanish.
	 */
	private void hideMoneyGroup() {
		for (SamAbstractHand hand : this.handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	/**
	 * Sets the phase to PLAYING first, so seats with no avatar are hidden before the cards are
	 * dealt.
	 */
	private void dealCards(SamDealCardsEvent event) {
		alert.doHide();
		samRoomState = SamRoomState.PLAYING;
		SoundManager.instance().playDeadlCard10();

		if (samRoomState == SamRoomState.PLAYING) {
			for (SamAbstractHand hand : handsIngame) {
				if (hand.getAvatar() == null) {
					hand.setVisible(false);
				}
			}
		}

		// Every registered hand gets the same event card list; setReady(false) clears the ready
		// marks left from the waiting phase.
		for (SamAbstractHand hand : this.handsByName.values()) {
			hand.dealCards(event.getCards());
			hand.getInGameAvatarActor().setReady(false);
			if (mainHand != null) {
				mainHand.setReady(false);
			}
		}

		// Opens the announce window for the configured number of seconds; showStartBtnOrLabel()
		// then removes the start UI because the phase is no longer WAITING or STARTING.
		setProgressBar("Mời sâm", samConfig.getAnnounceSamSeconds());
		showStartBtnOrLabel();
	}

	private void announceSam(SamAnounceSamEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.announceSam();
	}

	private void cancelAnnounceSam(SamCancelAnounceSamEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.cancelSam();
	}

	private void samAnounceOneCard(AnounceOneCardSamEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.announceOneCard();
	}

	/**
	 * While waiting or starting, a new user joins the seated list and may take part in the next
	 * game. During play they wait as a pending viewer. In RESTARTING or ENDED the event changes
	 * nothing.
	 */
	private void userEnter(GameUserEnterEvent event) {

		switch (samRoomState) {
		case WAITING:
		case STARTING:
			cardGameUsers.add(event.getNewUser());
			// The newcomer may be the owner named earlier, so the owner flag is reapplied across
			// the list before seating.
			for (CardGameUser cgu : this.cardGameUsers) {
				if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
					cgu.setRoomOwner(true);
				}
			}
			positions();
			showStartBtnOrLabel();
			break;
		case PLAYING:

			cardGameUsersPending.add(event.getNewUser());
			positions();
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the event's seat position to a player name among the seated users; if nobody sits
	 * there, ownerName keeps its previous value.
	 */
	private void newRoomOwner(NewRoomOwnerEvent event) {
		for (CardGameUser cgu : this.cardGameUsers) {
			if (cgu.getPosition().intValue() == event.getPos()) {
				ownerName = cgu.getPlayerName();
			}
		}
		// Marks the first user whose name matches the owner and refreshes seating. findByName must
		// find that user's hand, so the owner must already be registered by an earlier positions()
		// call.
		for (CardGameUser cgu : this.cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
				SamAbstractHand hand = findByName(ownerName);
				hand.setOwner(true);
				cgu.setRoomOwner(true);
				positions();
				showStartBtnOrLabel();
				break;
			}
		}
	}

	/**
	 * Exit of the player's own seat is left alone here. For others: in waiting, starting and
	 * restarting phases the first seated user at that position is removed and the start UI
	 * refreshed; during play or after the game only the pending list is edited, so a seated player
	 * who leaves stays seated until a restart or table-state event replaces the list.
	 */
	private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
		CardGameUser cgu = event.getNewUser();

		SamAbstractHand hand = findByName(currentAvatar.getUsername());
		if (hand != null && hand.getPosition() == cgu.getPosition()) {
			return events.subList(events.indexOf(event), events.size());
		}
		switch (samRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING:
			for (Iterator<CardGameUser> it = cardGameUsers.iterator(); it.hasNext();) {
				CardGameUser user = it.next();
				if (user.getPosition() == cgu.getPosition()) {
					it.remove();
					break;
				}
			}
			positions();
			showStartBtnOrLabel();
			break;
		case PLAYING:
		case ENDED:
			for (Iterator<CardGameUser> it = cardGameUsersPending.iterator(); it.hasNext();) {
				CardGameUser user = it.next();
				if (user.getPosition() == cgu.getPosition()) {
					it.remove();
					break;
				}
			}
			positions();
			break;
		default:
			break;
		}

		return Collections.emptyList();
	}

	/**
	 * Owner hands never show the ready mark; the ready flag is still stored on every seated user
	 * at that position, so initHand can restore it after reseating.
	 */
	private void userReady(GameUserReadyEvent event) {
		CardGameUser gameuser = event.getNewUser();
		final Integer position = gameuser.getPosition();

		if (position != null) {
			SamAbstractHand hand = findByPosition(position);

			if (hand != null && !hand.isOwner()) {
				hand.userReady();
			}

			for (CardGameUser cgu : this.cardGameUsers) {
				if (cgu.getPosition().intValue() == position) {
					cgu.setReady(true);
				}
			}
		}
	}

	/**
	 * Shows the continue state only on the player's own hand, whichever user the event names.
	 */
	private void userContinue(GameUserContinueEvent event) {
		mainHand.userContinue();
	}

	/**
	 * Clears the ready mark on the hand and the ready flag on each seated user at that position; a
	 * null position is ignored.
	 */
	private void userCancelReady(GameUserCancelReadyEvent event) {
		CardGameUser gameuser = event.getNewUser();
		final Integer position = gameuser.getPosition();
		if (position != null) {
			SamAbstractHand hand = findByPosition(position);
			if (hand != null) {
				hand.userCancelReady(true);
			}

			for (CardGameUser cgu : this.cardGameUsers) {
				if (cgu.getPosition().intValue() == position) {
					cgu.setReady(false);
				}
			}
		}
	}

	private void lobbyUser(LobbyUsersEvent event) {
		List<LobbyUser> lobbyUsers = event.getLobbyUsers();
		if (lobbyUsers != null) {
			if (lobbyUsers.size() > 0) {

			}
		}
	}

	/**
	 * Applies a full snapshot of the table, such as after joining or reconnecting. The stake,
	 * phase and room data are replaced first; the owner position, when present, sets ownerName
	 * before owner flags are applied.
	 */
	private void tableState(SamTableStateEvent event) {
		samRoomState = event.getState();
		roomData = event.getRoomData();
		Integer ownerPos = roomData.getOwnerPosition();
		setTableInfo(roomData.getRoomStakes());
		switch (samRoomState) {
		// Outside a running game only the user lists and owner flags are restored; pending users
		// are dropped, because everyone seated may play the next game.
		case WAITING:
		case STARTING:
		case RESTARTING:
			cardGameUsers.clear();
			cardGameUsersPending.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cgu : this.cardGameUsers) {
				if (ownerPos != null && cgu.getPosition() == ownerPos) {
					ownerName = cgu.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
					cgu.setRoomOwner(true);
				}
			}
			hideCountdowns();
			positions();
			showStartBtnOrLabel();
			break;
		// During play the snapshot also restores pending viewers, turn countdowns, announcements,
		// give-ups and the last played cards. positions() runs first so that every later
		// findByPosition works on freshly registered hands.
		case PLAYING: {
			List<SamHandInfo> infos = event.getHands();
			cardGameUsers.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cgu : this.cardGameUsers) {
				if (ownerPos != null && cgu.getPosition() == ownerPos) {
					ownerName = cgu.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
					cgu.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}

			positions();

			CountDownInfo handCountDownInfo = event.getHandCountDownInfo();
			if (handCountDownInfo != null) {
				// The nonce of the hand whose turn it is goes onto its matching hand info before
				// setState() uses it; then its countdown is shown and a SamNextEvent with no
				// payload marks the turn.
				SamAbstractHand hand = findByPosition(handCountDownInfo.getPosition());
				for (SamHandInfo info : infos) {
					if (info.getPosition() == handCountDownInfo.getPosition()) {
						info.setNonce(handCountDownInfo.getNonce());
					}
				}
				if (handCountDownInfo.getRemainSeconds() != null) {
					hand.countdown(handCountDownInfo.getRemainSeconds());
				}
				if (handCountDownInfo.getPosition() != null) {
					hand.next(new SamNextEvent(handCountDownInfo.getPosition(), null));
				}
			}

			if (event.getGameCountDown() != null) {
				CountDown countdown = event.getGameCountDown();
				// The bar gets total minus remaining seconds; for example, a 20-second countdown
				// with 15 seconds left passes 5.
				setProgressBar("Mời sâm", countdown.getCountDownSeconds() - countdown.getRemainTimeSeconds());
				setStateDisplay(event.getGameStateTitle());
			}

			// Non-player hands restore their shown state from the info; give-up and one-card flags
			// are replayed on every hand. The main hand restores its real cards only when the
			// event carries a non-empty hand.
			for (SamHandInfo handInfo : infos) {
				SamAbstractHand hand = findByPosition(handInfo.getPosition());
				if (hand instanceof SamNonPlayerHand)
					hand.setState(handInfo);

				if (handInfo.getGiveup() != null) {
					hand.giveUp();
				}
				if (handInfo.getRank() != null) {
				}
				if (handInfo.getIsOneCard() != null && handInfo.getIsOneCard() == true) {
					hand.announceOneCard();
				}

				if (hand instanceof SamMainHand) {
					Collection<Card> myCards = event.getHandCards();
					if (myCards != null && myCards.size() > 0) {
						((SamMainHand) hand).setState(hand.getPosition(), event.getHandCards());
					}

				}

			}
			// Rebuilds actors for the last played cards so the shared table area shows what must
			// be beaten.
			if (event.getLastestCardsOut() != null) {
				List<CardActor> cardActors = new ArrayList<CardActor>(event.getLastestCardsOut().size());
				for (Card card : event.getLastestCardsOut()) {
					cardActors.add(this.cardActorFactory.getCardActor(card));
				}
				thrownCardsAreaActor.throwCards(cardActors);
			}

			if (event.getSamPosition() != null) {
				findByPosition(event.getSamPosition()).announceSam();
			}

			if (event.getGiveUpPositions() != null) {
				for (Integer position : event.getGiveUpPositions()) {
					findByPosition(position).giveUp();
				}
			}

			showStartBtnOrLabel();
			break;
		}
		// Restores a finished game the same way as PLAYING: users, pending viewers, countdowns,
		// hand states, last played cards, the announcer and give-ups.
		case ENDED:
			List<SamHandInfo> infos = event.getHands();
			cardGameUsers.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cgu : this.cardGameUsers) {
				if (ownerPos != null && cgu.getPosition() == ownerPos) {
					ownerName = cgu.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
					cgu.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}

			positions();

			CountDownInfo handCountDownInfo = event.getHandCountDownInfo();
			if (handCountDownInfo != null) {
				SamAbstractHand hand = findByPosition(handCountDownInfo.getPosition());
				for (SamHandInfo info : infos) {
					if (info.getPosition() == handCountDownInfo.getPosition()) {
						info.setNonce(handCountDownInfo.getNonce());
					}
				}
				if (handCountDownInfo.getRemainSeconds() != null) {
					hand.countdown(handCountDownInfo.getRemainSeconds());
				}
				if (handCountDownInfo.getPosition() != null) {
					hand.next(new SamNextEvent(handCountDownInfo.getPosition(), null));
				}
			}

			if (event.getGameCountDown() != null) {
				CountDown countdown = event.getGameCountDown();
				setProgressBar("Mời sâm", countdown.getCountDownSeconds() - countdown.getRemainTimeSeconds());
				setStateDisplay(event.getGameStateTitle());
			}

			for (SamHandInfo handInfo : infos) {
				SamAbstractHand hand = findByPosition(handInfo.getPosition());
				if (hand instanceof SamNonPlayerHand)
					hand.setState(handInfo);

				if (handInfo.getGiveup() != null) {
					hand.giveUp();
				}
				if (handInfo.getRank() != null) {
				}
				if (handInfo.getIsOneCard() != null && handInfo.getIsOneCard() == true) {
					hand.announceOneCard();
				}

				if (hand instanceof SamMainHand) {
					Collection<Card> myCards = event.getHandCards();
					if (myCards != null && myCards.size() > 0) {
						((SamMainHand) hand).setState(hand.getPosition(), event.getHandCards());
					}

				}

			}
			if (event.getLastestCardsOut() != null) {
				List<CardActor> cardActors = new ArrayList<CardActor>(event.getLastestCardsOut().size());
				for (Card card : event.getLastestCardsOut()) {
					cardActors.add(this.cardActorFactory.getCardActor(card));
				}
				thrownCardsAreaActor.throwCards(cardActors);
			}

			if (event.getSamPosition() != null) {
				findByPosition(event.getSamPosition()).announceSam();
			}

			if (event.getGiveUpPositions() != null) {
				for (Integer position : event.getGiveUpPositions()) {
					findByPosition(position).giveUp();
				}
			}
			showStartBtnOrLabel();
			break;

		default:
			break;
		}
	}

	/**
	 * Maps users onto the five seats and rebuilds both lookup maps. x ends as the player's index
	 * in the sorted seated list, or equals its size when the player is not seated.
	 */
	private void positions() {
		Collections.sort(cardGameUsers, cardGameUserComparator);
		myself = null;
		int x = 0;
		for (CardGameUser cgu : this.cardGameUsers) {
			if (cgu.getPlayerName().equals(currentAvatar.getUsername())) {
				myself = cgu;
				break;
			}
			x++;
		}

		// During play a seat with no avatar is hidden; in other phases every seat is shown. This
		// runs before the reset below, so it uses the avatars from the last seating.
		for (SamAbstractHand hand : handsIngame) {
			if (samRoomState == SamRoomState.PLAYING) {
				if (hand.getAvatar() == null) {
					hand.setVisible(false);
				} else {
					hand.setVisible(true);
				}
			} else {
				hand.setVisible(true);
			}
		}
		// Clears every registration and avatar so each seat is filled again from the current
		// lists; hands not filled below stay empty.
		this.handsByName.clear();
		this.handsById.clear();
		this.topHand.setAvatar(null);
		this.bottomHand.setAvatar(null);
		this.leftHand.setAvatar(null);
		this.rightHand.setAvatar(null);
		this.mainHand.setAvatar(null);

		bottomHand.setVisible(false);
		mainHand.setVisible(false);
		this.topHand.reset();
		this.bottomHand.reset();
		this.leftHand.reset();
		this.rightHand.reset();
		this.mainHand.reset();

		// The player is not seated: seats follow sorted order. One user goes top; two go right,
		// left; three go right, top, left; four or more fill bottom, right, top, left with the
		// first four only.
		if (myself == null) {
			if (cardGameUsers.size() > 4) {
			}
			if (cardGameUsers.size() < 2) {
			}
			bottomHand.setVisible(true);
			Iterator<CardGameUser> it = cardGameUsers.iterator();
			CardGameUser who = null;
			if (cardGameUsers.size() == 0) {
			} else if (cardGameUsers.size() == 1) {
				who = it.next();
				initHand(who, topHand, true);
			} else if (cardGameUsers.size() == 2) {
				who = it.next();
				initHand(who, rightHand, true);
				who = it.next();
				initHand(who, leftHand, true);
			} else if (cardGameUsers.size() == 3) {
				who = it.next();
				initHand(who, rightHand, true);
				who = it.next();
				initHand(who, topHand, true);
				who = it.next();
				initHand(who, leftHand, true);
			} else {
				who = it.next();
				initHand(who, bottomHand, true);
				who = it.next();
				initHand(who, rightHand, true);
				who = it.next();
				initHand(who, topHand, true);
				who = it.next();
				initHand(who, leftHand, true);
			}

			// place pending (viewing) users
			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			x = 0;
			for (CardGameUser cgu : this.cardGameUsersPending) {
				if (cgu.getPlayerName().equals(currentAvatar.getUsername())) {
					this.seftPending = cgu;
					break;
				}
				x++;
			}

			// Viewers are shown only when a seat is free. If the player is pending, they take the
			// bottom seat as a non-touchable viewer, and with exactly two pending the other one,
			// (x + 1) % 2, goes top. Otherwise one or two pending users fill bottom, then top.
			// Viewer hands are not registered.
			if (this.cardGameUsers.size() < 4) {
				if (seftPending != null) {
					who = seftPending;
					initHand(who, bottomHand, false);
					bottomHand.setTouchable(Touchable.disabled);
					bottomHand.setViewer(true);
					if (cardGameUsersPending.size() == 2) {
						who = cardGameUsersPending.get((x + 1) % 2);
						initHand(who, topHand, false);
						topHand.getInGameAvatarActor().setViewer(true);
					}
					return;
				}
				if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
					switch (cardGameUsersPending.size()) {
					case 1:
						initHand(cardGameUsersPending.get(0), bottomHand, false);
						bottomHand.getInGameAvatarActor().setViewer(true);
						break;
					case 2:
						initHand(cardGameUsersPending.get(0), bottomHand, false);
						bottomHand.getInGameAvatarActor().setViewer(true);

						initHand(cardGameUsersPending.get(1), topHand, false);
						topHand.getInGameAvatarActor().setViewer(true);
						break;
					default:
						break;
					}
					return;

				}

			}

			return;
		}

		// ENTER SELF HAND
		mainHand.setVisible(true);
		mainHand.getInGameAvatarActor().setHasUser(true);
		mainHand.setAvatar(currentAvatar);
		mainHand.setPosition(myself.getPosition());
		if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
			mainHand.setOwner(true);
		}

		// While waiting, a non-owner sees the ready prompt when ready is enabled, the owner is
		// known, at least two players are seated and the player is not ready yet; a player who is
		// already ready gets the ready mark again.
		if (samRoomState == SamRoomState.WAITING) {
			if (samConfig.isEnableReady() && (!mainHand.isOwner()) && !ownerName.equalsIgnoreCase("") && cardGameUsers.size() >= 2
					&& !myself.isReady()) {
				mainHand.readyTurn();
			} else {
				mainHand.handReset();
			}
			if (myself.isReady() && !mainHand.isOwner()) {
				mainHand.userReady();
			}
		}
		handsByName.put(myself.getPlayerName(), mainHand);
		handsById.put(myself.getUserId(), mainHand);
		CardGameUser who;
		Collections.sort(cardGameUsersPending, cardGameUserComparator);
		// Other seats are assigned clockwise from the player's index. With four players and the
		// player at index 2: right gets (2+1)%4=3, top gets 0, left gets 1. With two players the
		// opponent sits top and up to two pending viewers fill right and left; with three, one
		// pending viewer may sit top.
		switch (cardGameUsers.size()) {

		case 2:
			who = cardGameUsers.get((x + 1) % 2);
			initHand(who, topHand, true);

			if (cardGameUsersPending.size() == 1) {
				who = cardGameUsersPending.get(0);
				initHand(who, rightHand, false);
				rightHand.setViewer(true);
				rightHand.getInGameAvatarActor().setTopViewer(true);
			} else if (cardGameUsersPending.size() == 2) {
				initHand(cardGameUsersPending.get(0), rightHand, false);
				initHand(cardGameUsersPending.get(1), leftHand, false);
				rightHand.setViewer(true);
				leftHand.setViewer(true);
				leftHand.getInGameAvatarActor().setTopViewer(true);
				rightHand.getInGameAvatarActor().setTopViewer(true);
			}
			break;

		case 3: {
			who = cardGameUsers.get((x + 1) % 3);
			initHand(who, rightHand, true);
			who = cardGameUsers.get((x + 2) % 3);
			initHand(who, leftHand, true);
			if (cardGameUsersPending.size() == 1) {
				who = cardGameUsersPending.get(0);
				initHand(who, topHand, false);
				topHand.setViewer(true);
			}
			break;
		}
		case 4:
			who = cardGameUsers.get((x + 1) % 4);
			initHand(who, rightHand, true);
			who = cardGameUsers.get((x + 2) % 4);
			initHand(who, topHand, true);
			who = cardGameUsers.get((x + 3) % 4);
			initHand(who, leftHand, true);

			break;
		default:
			break;
		}
	}

	/**
	 * Fills a seat from a user record and shows it. Money goes into the gold slot in gold rooms
	 * and into the second slot otherwise; a null money leaves the balance unset. Only registered
	 * seats can be found later by name, id or position.
	 */
	private void initHand(CardGameUser who, SamAbstractHand h, boolean register) {
		h.setVisible(true);
		Avatar avatar = new Avatar(who.getPlayerName());
		avatar.setAvatar(who.getAvatar());
		avatar.setFullname(who.getFullName());
		avatar.setWinCount(who.getWinCount());
		avatar.setLoseCount(who.getLoseCount());
		h.getInGameAvatarActor().setHasUser(true);
		if (who.getMoney() != null) {
			if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
				avatar.setMoneyUnCheck(new BalanceSequence(who.getMoney(), 0L, 0L));
			} else {
				avatar.setMoneyUnCheck(new BalanceSequence(0L, who.getMoney(), 0L));
			}

		}
		h.setAvatar(avatar);
		h.setPosition(who.getPosition());
		// An owner seat is marked and its ready mark cleared at once, since owners never show
		// ready.
		if (ownerName.equalsIgnoreCase(h.getPlayerName())) {
			h.setOwner(true);
			h.userCancelReady(true);
		}
		if (samRoomState == SamRoomState.WAITING) {

			// Restores a ready mark after reseating while waiting, using the flag stored by
			// userReady.
			if (who.isReady() && !h.isOwner()) {
				h.userReady();
			}
		}

		if (register) {
			handsByName.put(who.getPlayerName(), h);
			handsById.put(who.getUserId(), h);
		}
	}

	protected SamAbstractHand findByName(String playerName) {
		return this.handsByName.get(playerName);
	}

	protected SamAbstractHand findById(Integer userId) {
		return this.handsById.get(userId);
	}

	/**
	 * Linear scan of registered hands; returns null when no registered hand has that position, and
	 * unregistered viewer hands never match.
	 */
	protected SamAbstractHand findByPosition(int position) {
		Collection<SamAbstractHand> allHands = this.handsByName.values();
		for (SamAbstractHand hand : allHands) {
			if (hand.getPosition() == position) {
				return hand;
			}
		}
		return null;
	}

	@Override
	public void dispose() {
	}

	public Stage getStage() {
		return stage;
	}

	protected boolean isWaitingState() {
		return samRoomState == SamRoomState.WAITING;
	}

	protected List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	protected AssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(Gdx.graphics.getDeltaTime());

		stage.draw();

	}

	/**
	 * Closes overlays only for network event type 3, and only while the select-game state's isNap
	 * flag is false.
	 */
	private void resumeOnNetwork(Event event) {
		AndroidNetworkEvent ev = (AndroidNetworkEvent) event;
		if (ev.getType() == 3 && !configuration.get(SelectGameState.class).isNap) {
			closePopup();
		}
	}

	/**
	 * Works on the Stage held in the Configuration. A Tai Xiu popup is removed and the server is
	 * told to leave it; dialogs, the chat dialog and bet popups are removed; chip groups are only
	 * restarted.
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
	 * Clears stored data and switches to the login state before showing the choice dialog, whose
	 * two options exit the app or run the reconnect action.
	 */
	private void serverDisconnect() {
		dataStore.clearData();
		stateContext.setState(configuration.get(LoginState.class));
		Map<String, Runnable> events = new HashMap<String, Runnable>();
		events.put("Thoát", new Runnable() {

			@Override
			public void run() {
				Gdx.app.exit();

			}
		});

		events.put("Đồng ý", new ReconnectRunnable(this));
		alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), events);

	}

	/**
	 * Returns to waiting when a countdown to start is cancelled, bringing back the start button or
	 * wait image.
	 */
	private void cancelStart(GameCancelStartEvent event) {
		samRoomState = SamRoomState.WAITING;
		showStartBtnOrLabel();
	}

	/**
	 * Enters the start countdown, which shows the ready or start image and the timer.
	 */
	private void gameStart(GameStartEvent event) {
		samRoomState = SamRoomState.STARTING;
		showStartBtnOrLabel();
	}

	/**
	 * Marks play as begun; showStartBtnOrLabel() then removes all start UI.
	 */
	private void gameStarted(GameStartedEvent event) {
		samRoomState = SamRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	/**
	 * Drives the start UI from the room phase. While waiting it removes everything first, then
	 * shows one element. It also copies the player's win and loss counts from the seated list onto
	 * currentAvatar.
	 */
	private void showStartBtnOrLabel() {
		if (isWaitingState()) {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);

			List<CardGameUser> list = getCardGameUsers();
			for (CardGameUser cardGameUser : list) {
				if (cardGameUser.getPlayerName().equals(token.getUsername())) {
					this.currentAvatar.setWinCount(cardGameUser.getWinCount());
					this.currentAvatar.setLoseCount(cardGameUser.getLoseCount());
					Boolean isOwner = cardGameUser.isRoomOwner();
					// The start button appears only when both the user record and the main hand
					// say the player owns the room; with fewer than two seated players the owner
					// gets the wait image instead.
					if (isOwner != null && isOwner && this.mainHand.isOwner()) {
						if (list.size() >= 2) {
							// A start clicked in the last game may have left the button disabled off the stage.
							startBtn.clearActions();
							startBtn.setDisabled(false);
							startBtn.getColor().a = 1f;
							group.addActor(startBtn);
							startLbl.remove();
							startImg.remove();
						} else {
							startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
							startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer
									.getRegionHeight());
							showStartImg();
							startBtn.remove();
						}
						return;
					}
				}
			}
			// Non-owners always see the wait-for-players image, whether or not an owner name is
			// set.
			if (!ownerName.equalsIgnoreCase("")) {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			} else {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			}
			startBtn.remove();
		} else if (samRoomState == SamRoomState.STARTING) {
			if (samConfig.isEnableReady()) {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
				startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());
			} else {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
				startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
			}

			showStartImg();
			resetProgressBar();
			GameConfig config = dataStore.getData(GameConfig.class);
			timeBarActor.setSeconds(config.getStartGameCountdownSeconds());
			timeBarActor.setVisible(true);
		} else {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
		}
	}

	/**
	 * Each receipt is shown on the seat registered under its user id, if any. Receipts for the
	 * player's own hand also update the token's gold and coin with the receipt sequence, rebuild
	 * the avatar balance and store the token, so other screens see the new balance.
	 */
	protected void moneyEvent(MoneyEvent event) {
		SoundManager.instance().playKoinout();
		List<Receipt> list = event.getReceipts();
		for (Receipt receipt : list) {
			AbstractHandActor hand = findById(receipt.getUserId());
			if (hand != null) {
				hand.money(receipt, isFinish);
			}
			if (hand instanceof SamMainHand) {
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
	 * Updates only gold with the given sequence, keeps the stored coin value, and writes the token
	 * back to the DataStore.
	 */
	protected void moneyEvent(long money, long sequence) {
		SoundManager.instance().playKoinout();
		Token token = dataStore.getData(Token.class);
		token.setGold(money, sequence);
		token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
		dataStore.putData(Token.class, token);
	}

	/**
	 * Builds the label with the given font and a background made from the given region; its text
	 * starts empty.
	 */
	private void initStartLabel(TextureRegion toastTextureRegion, BitmapFont font) {
		LabelStyle startLabelStyle = new LabelStyle();
		startLabelStyle.font = font;
		startLabelStyle.background = new TextureRegionDrawable(new TextureRegion(toastTextureRegion));
		startLbl = new Label("", startLabelStyle);
	}

	/**
	 * Placed while still empty, so this position is provisional; showStartImg() centres it again
	 * after the drawable and size are set.
	 */
	private void initStartImage() {
		startImg = new Image();
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45);
	}

	/**
	 * Centres the image 45 units below the stage middle and puts the time bar 40 units in from the
	 * image's right edge and 8 below its bottom, then adds the image to the screen group.
	 */
	private void showStartImg() {
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45);
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
		group.addActor(startImg);
	}

	/**
	 * A 122 by 58 button centred on the stage, using the first start texture; clicks go to
	 * StartGameClickListener.
	 */
	private void initStartBtn() {
		ImageButtonStyle startBtnStyle = new ImageButtonStyle();
		startBtnStyle.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
		startBtn = new ImageButton(startBtnStyle);
		startBtn.setSize(122, 58);
		startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
		startBtn.addListener(new StartGameClickListener(this));
	}

	/**
	 * Opens the avatar popup for that seat through AvatarClickListener, which receives this state.
	 */
	protected void avatarClicked(final InGameAvatarActor inGameAvatarActor) {
		inGameAvatarActor.addListener(new AvatarClickListener(this, inGameAvatarActor));
	}

	/**
	 * Coin rooms label the stake with the coin word and other rooms with the gold word; the room
	 * number and the table label are shown in both cases. Every avatar also gets the room type so
	 * balances show the right currency.
	 */
	private void setTableInfo(Integer roomStake) {
		gamelbl.setText("SÂM");
		if (moneyLbl != null) {
			moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(roomStake));
		}

		if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
			idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Xu:");
		} else {
			idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Vàng:");
		}
		topAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		leftAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		rightAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		bottomAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		mainHandAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
	}

	@Override
	public void onLeave() {
		group.remove();
	}

	@Override
	protected Group getScreenGroup() {
		return group;
	}
}
