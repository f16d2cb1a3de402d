/*
 * Drives the in-game table screen for the TLMN and TLDL card games on a libgdx stage. It builds
 * the seats, hands, buttons and info bar once, then turns server events into UI changes.
 * processEvent sends each incoming event to a handler that updates the room-state field, the
 * seated and pending user lists, and the hand actors. Most handlers end with positions(), which
 * sorts users by seat, finds the local player and rebuilds the name and id maps read by
 * findByPosition, findByName and findById, so those lookups see only the hands placed by the
 * latest call. showStartBtnOrLabel() then redraws the start button, wait image or countdown for
 * the current state.
 */
package game.client.tlmn;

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

import game.client.GameUtils;
import game.client.api.CountDownInfo;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.TLMNConfig;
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
import game.client.core.commander.tlmn.TLMNCommandSender;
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
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.GiveUpActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNAbstractHandActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNMainHandActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNNonPlayerHandActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.constant.TLMNRoomData;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.event.TLMNDealCardsEvent;
import game.client.tlmn.event.TLMNEvent;
import game.client.tlmn.event.TLMNGameFinishedEvent;
import game.client.tlmn.event.TLMNGiveUpEvent;
import game.client.tlmn.event.TLMNHandFinishedEvent;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.event.TLMNRestartGameEvent;
import game.client.tlmn.event.TLMNRoundFinishedEvent;
import game.client.tlmn.event.TLMNTableStateEvent;
import game.client.tlmn.event.TLMNThrownCardsEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLRank;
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
 * Also receives Token refreshes as a DataRefresher, so the local player's name and avatar read by
 * positions(), showStartBtnOrLabel and moneyEvent come from the latest token.
 */
public class TLMNGameState extends AbstractLibgdxState implements DataRefresher<Token> {

	
	/**
	 * One image shared by the wait, ready and start texts. showStartBtnOrLabel swaps its drawable
	 * and size, and it is added to the group only through showStartImg.
	 */
	public Image startImg;

	
	/**
	 * Info-bar labels filled by setTableInfo: the stakes amount, the table number, the currency
	 * caption, the separator before the table number and the game name.
	 */
	private Label moneyLbl;
	private Label idLbl;
	private Label cuocLbl;
	private Label banLbl;
	private Label gamelbl;

	/**
	 * Orders players by seat so positions() can rotate seats around the local player. A user with
	 * no seat sorts before everyone, and two users with none compare as equal.
	 * Seats are unboxed and subtracted, which is fine for small seat numbers.
	 */
	protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
		@Override
		public int compare(CardGameUser o1, CardGameUser o2) {
			if (o1.getPosition() == null) {
				return o2.getPosition() == null ? 0 : -1;
			}
			if (o2.getPosition() == null) {
				return 1;
			}
			return o1.getPosition() - o2.getPosition();
		}
	};


	/**
	 * Client copy of the room phase. It is set by table-state, start, deal, finish and restart
	 * events, and positions(), userEnter, userExit and showStartBtnOrLabel branch on it. resetUI
	 * sets it to ENDED on every entry.
	 */
	TLMNRoomState tLMNRoomState = TLMNRoomState.WAITING;

	/**
	 * Users who hold seats in the current game. positions() sorts this list in place, and
	 * table-state and restart events clear and refill it.
	 */
	private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(4);
	/**
	 * Users who joined while a game was running. positions() shows them as viewers but never
	 * registers them in the lookup maps, so game events addressed to their seats find no hand.
	 */
	private final List<CardGameUser> cardGameUsersPending = new ArrayList<CardGameUser>(4);

	private Image tableBgrImg;

	private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(5);

	

	/**
	 * Rebuilt on every positions() call from the seated users and the local player only.
	 * findByPosition scans these values, so while the map is empty every lookup returns null.
	 */
	private final Map<String, TLMNAbstractHandActor> handsByName = new HashMap<String, TLMNAbstractHandActor>(4);
	/**
	 * The same hands keyed by user id, read by findById when money receipts arrive.
	 */
	private final Map<Integer, TLMNAbstractHandActor> handsById = new HashMap<Integer, TLMNAbstractHandActor>(4);

	/**
	 * Fixed list of all five hand actors, filled once in doOnEnter. Unlike the maps it includes
	 * empty seats, and the visibility, countdown and money-group resets use it.
	 */
	private final List<TLMNAbstractHandActor> handsIngame = new ArrayList<TLMNAbstractHandActor>(4);

	
	public Label startLbl;
	
	public Button startBtn;

	/**
	 * Owner's player name, learned from table-state or new-owner events. It is reset to this
	 * placeholder on each entry and compared case-insensitively with player names whenever owner
	 * flags are set.
	 */
	public String ownerName = "noOwner";
	
	/**
	 * Created by initMainButton and passed to the TLMNMainHandActor constructor; this class only
	 * builds them.
	 */
	private Button throwBtn;
	private Button giveUpBtn;
	private Button unselectedBtn;
	private Button arrangeBtn;
	private Button readyBtn;
	private Button unreadyBtn;
	private Button coninueBtn;

	private BitmapFont font12;

	/**
	 * Set after the first full UI build in doOnEnter; later entries only call resetUI.
	 */
	private boolean inited;

	/**
	 * True from a game-finished event until restart or reset; passed with each receipt to the
	 * hand's money() call.
	 */
	private boolean isFinish = false;

	private TLMNRoomData roomData;
	private InGameAvatarActor topAvatar;
	private InGameAvatarActor leftAvatar;
	private InGameAvatarActor rightAvatar;
	private InGameAvatarActor bottomAvatar;
	private InGameAvatarActor mainHandAvatar;
	private Label stateDisplayLabel;
	private ClipProgressBarActor progressBarActor;
	private TLMNAbstractHandActor topHand;
	private TLMNAbstractHandActor leftHand;
	private TLMNAbstractHandActor rightHand;
	private TLMNAbstractHandActor bottomHand;
	private TLMNMainHandActor mainHand;
	private NewTimeBarActor timeBarActor;
	private ThrowAbleSignActor throwableSignActor;
	/**
	 * Last table-state snapshot, stored before it is applied.
	 */
	private TLMNTableStateEvent tableStateEvent;
	private TLMNCardActorFactory cardActorFactory;
	@Override
	public void refreshData(Token data) {
		// Keeps currentAvatar tied to the latest token, because positions() gives currentAvatar to
		// the main hand and showStartBtnOrLabel writes win and lose counts into it.
		this.token = data;
		currentAvatar = this.token.getAvatar();
	}

	@Override
	public void clearData() {
		// Drops both references; handlers that read token.getUsername() depend on a new
		// refreshData before the next event reaches them.
		this.token = null;
		currentAvatar = null;
	}


	private final GameAssetLoader gameAssetLoader;
	
	private final ScreenInfo screenInfo;
	final CommonCommandSender commonCommandSender;
	final TLMNCommandSender tlmnCommandSender;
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
	ThrownCardsAreaActor thrownCardsAreaActor;
	TLMNConfig tlmnConfig;
	/**
	 * Pulls shared services from the Configuration registry. A Token must already be stored in the
	 * DataStore, since its avatar is read here. tlmnConfig may come back null; doOnEnter then
	 * retries and falls back to defaults.
	 */
	public TLMNGameState(Configuration configuration) {
		super(configuration);
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		commonCommandSender = configuration.get(CommonCommandSender.class);
		tlmnCommandSender = configuration.get(TLMNCommandSender.class);
		dataStore = configuration.get(DataStore.class);
		token = dataStore.getData(Token.class);
		ingameAvatarPopup = new IngameAvatarPopup(configuration);
		currentAvatar = token.getAvatar();
		assetManager = configuration.get(AssetManager.class);
		alert = configuration.get(Alert.class);
		toast = configuration.get(Toast.class);
		loading = configuration.get(Loading.class);
		screenLayer = configuration.get(LayerScreen.class);
		group = new Group();
		tlmnConfig = dataStore.getData(GameConfig.class).getTlmnConfig();
	}


	@Override
	public void back() {
		// Only asks the server to leave and shows the loading overlay. The screen changes when the
		// LobbyJoinEvent reply reaches processEvent, which hides the overlay and moves to
		// SelectTableState.
		commonCommandSender.leaveRoom();
		loading.showLoading(2);		
	}

	

	@Override
	public String getStateId() {
		return "game.tlmn";
	}

	/**
	 * Each entry re-adds the screen group to the layer (onLeave removes it) and resets ownerName.
	 * The first entry builds every actor; later entries reuse them and only clear state through
	 * resetUI.
	 */
	@Override
	protected void doOnEnter(State from) {		
		ownerName="noOwner";
		screenLayer.addActor(group);
		if (inited) {
			SoundManager.instance().playChangeScreen();
			resetUI();
		} else {
			alert.init();
			ChatDialogActor chat = configuration.get(ChatDialogActor.class);
			chat.init();
			chat.reset();
			TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
			// Looks for the chat template whose game value matches this table: 5 when the table's
			// game type is TLDL, otherwise 2. The first match is applied and ends the search. If
			// messages exist but none match, the dialog falls back to showTemplate; with no
			// messages nothing is set.
			boolean setTem = false;
			if (topupData != null && topupData.getChatMessages() != null) {
				ChatMessages chatMessages = topupData.getChatMessages();
				if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
					for (ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
						int code = 2;
						if (dataStore.getData(TableRef.class).getGameType().intValue() == GameType.TLDL.getIntValue())
							code = 5;
						if (chatMessage.getGame() != null && chatMessage.getGame().intValue() == code) {
							chat.setChatTemplate(chatMessage.getMessagesList());
							setTem = true;
							break;
						}
					}
					if (!setTem)
						chat.showTemplate();
				}
			}
			
			// Starts with empty user lists; later table-state and enter events fill them.
			cardGameUsersPending.clear();
			cardGameUsers.clear();
			//init UI
				//init background and seat
				TextureRegion ownerRegion = IngameAssets.instance().owner;
				TextureRegion ownerRegion2 = IngameAssets.instance().owner;
				CustomTextureAtlas textureAtlas = gameAssetLoader.getCardTextureAtlas();
				TextureRegion avatarRegion = IngameAssets.instance().avatarInvite;
				TextureRegion backCard = IngameAssets.instance().bgCard;
				BitmapFont whiteFont = gameAssetLoader.sf15BitmapFont;
				font12 = gameAssetLoader.sf18BitmapFont;
				BitmapFont bitmapFont = gameAssetLoader.sf18BoldBitmapFont;
				// A single CountDownActor is passed to all five hands.
				CountDownActor countDownActor = new CountDownActor(gameAssetLoader.toast, whiteFont);
				TextureRegion avatar = IngameAssets.instance().avatar;
				TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(avatar));
				TextureRegionDrawable topBack = new TextureRegionDrawable(new TextureRegion(ownerRegion));
				TextureRegionDrawable bottomBack = new TextureRegionDrawable(new TextureRegion(ownerRegion2));
				TextureRegionDrawable selectBack = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
				TextureRegion arrowRegion = IngameAssets.instance().arrow;
				CustomTextureAtlas atlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
				// Built before initStartLabel, initStartBtn and initStartImage, because
				// showStartImg positions this bar and showStartBtnOrLabel toggles it.
				timeBarActor = new NewTimeBarActor(assetManager);
				initStartLabel(gameAssetLoader.bgTrans, bitmapFont);
				initStartBtn();
				initStartImage();

				// All five avatars share the same drawables and fonts. Only the four opponent
				// avatars get the click listener from avatarClicked; the main hand's avatar does
				// not.
				topAvatar = new InGameAvatarActor(drawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, whiteFont, font12, topBack, bottomBack, selectBack);
				leftAvatar =new InGameAvatarActor(drawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, whiteFont, font12, topBack, bottomBack, selectBack);
				rightAvatar =new InGameAvatarActor(drawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, whiteFont, font12, topBack, bottomBack, selectBack);
				bottomAvatar =new InGameAvatarActor(drawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, whiteFont, font12, topBack, bottomBack, selectBack);
				mainHandAvatar =new InGameAvatarActor(drawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,  whiteFont, font12, topBack, bottomBack, selectBack);
				//init image actor
				topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
				leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
				rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
				bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
				mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarRegion)));
				//init user play actor view
				topAvatar.setViewActor(new ViewingActor(assetManager));
				leftAvatar.setViewActor(new ViewingActor(assetManager));
				rightAvatar.setViewActor(new ViewingActor(assetManager));
				bottomAvatar.setViewActor(new ViewingActor(assetManager));
				mainHandAvatar.setViewActor(new ViewingActor(assetManager));
				//init special listener
				avatarClicked(topAvatar);
				avatarClicked(leftAvatar);
				avatarClicked(rightAvatar);
				avatarClicked(bottomAvatar);
				//init money groups of players
				MoneyNumbeActorFactory numberActorFactory = new MoneyNumbeActorFactory(atlas);
				MoneyGroup topMoneyGroup = new MoneyGroup(numberActorFactory);
				MoneyGroup leftMoneyGroup = new MoneyGroup(numberActorFactory);
				MoneyGroup rightMoneyGroup = new MoneyGroup(numberActorFactory);
				MoneyGroup bottomMoneyGroup = new MoneyGroup(numberActorFactory);
				MoneyGroup mainMoneyGroup = new MoneyGroup(numberActorFactory);

				// init chat bubble
				LabelStyle lblStyle = new LabelStyle();
				lblStyle.font = whiteFont;
				lblStyle.fontColor = Color.BLACK;
				ChatBubbleActor topChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, lblStyle, ChatBubbleLocation.TOP_CENTER);
				ChatBubbleActor leftChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, lblStyle);
				ChatBubbleActor rightChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, lblStyle);
				ChatBubbleActor bottomChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, lblStyle);
				ChatBubbleActor mainChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, lblStyle);

				cardActorFactory = new TLMNCardActorFactory(new FullCardActorFactory(textureAtlas), IngameAssets.instance().takenCard);
				//init card actor area
				thrownCardsAreaActor = new ThrownCardsAreaActor(screenInfo, backCard, IngameAssets.instance().hoverCard);
				
				LabelStyle numberLbl = new LabelStyle();
				numberLbl.font = gameAssetLoader.getButtonBitmapFont();
				numberLbl.fontColor = Color.WHITE;
				BackCardGroup topBackCards = new BackCardGroup( 13, backCard, numberLbl);
				BackCardGroup leftBackCards = new BackCardGroup( 13, backCard, numberLbl);
				BackCardGroup rightBackCards = new BackCardGroup( 13, backCard, numberLbl);
				BackCardGroup bottomBackCards = new BackCardGroup( 13, backCard, numberLbl);

				LabelStyle numberLbl2 = new LabelStyle();
				numberLbl2.font = whiteFont;
				numberLbl2.fontColor = Color.GREEN;
				GiveUpActor topGiveUp = new GiveUpActor(assetManager);
				GiveUpActor leftGiveUp = new GiveUpActor(assetManager);
				GiveUpActor rightGiveUp = new GiveUpActor(assetManager);
				GiveUpActor bottomGiveUp = new GiveUpActor(assetManager);
				GiveUpActor mainGiveUp = new GiveUpActor(assetManager);

				throwableSignActor = new ThrowAbleSignActor(new TextureRegion(arrowRegion));
				throwableSignActor.setVisible(false);

				ReadyActor topReady = new ReadyActor(assetManager);
				ReadyActor leftReady = new ReadyActor(assetManager);
				ReadyActor rightReady = new ReadyActor(assetManager);
				ReadyActor bottomReady = new ReadyActor(assetManager);
				ReadyActor mainReady = new ReadyActor(assetManager);

				TLMNResultActor topResult = new TLMNResultActor(assetManager);
				TLMNResultActor LeftResult = new TLMNResultActor(assetManager);
				TLMNResultActor rightResult = new TLMNResultActor(assetManager);
				TLMNResultActor bottomResult = new TLMNResultActor(assetManager);
				TLMNResultActor mainResult = new TLMNResultActor(assetManager);

				// Config may still be null if GameConfig held none at construction; defaults of 10
				// for give-up and restart seconds are used then. resetUI later swaps in the stored
				// config whenever one exists.
				if(tlmnConfig == null){
					tlmnConfig = dataStore.getData(GameConfig.class).getTlmnConfig();
				}
				if(tlmnConfig == null){
					tlmnConfig = new TLMNConfig();
					tlmnConfig.setGiveUpSeconds(10);
					tlmnConfig.setRestartSeconds(10);
				}
				
				//init hands
				topHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.TOP, topAvatar, topChatBubble, topMoneyGroup, cardActorFactory,
					countDownActor, thrownCardsAreaActor, topGiveUp, topReady, topResult, topBackCards, backCard);
				leftHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.LEFT, leftAvatar, leftChatBubble, leftMoneyGroup, cardActorFactory,
					countDownActor, thrownCardsAreaActor, leftGiveUp, leftReady, LeftResult, leftBackCards, backCard);
				rightHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.RIGHT, rightAvatar, rightChatBubble, rightMoneyGroup, cardActorFactory,
					countDownActor, thrownCardsAreaActor, rightGiveUp, rightReady, rightResult, rightBackCards, backCard);
				
				bottomHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.BOTTOM, bottomAvatar, bottomChatBubble, bottomMoneyGroup, cardActorFactory,
					countDownActor, thrownCardsAreaActor, bottomGiveUp, bottomReady, bottomResult, bottomBackCards, backCard);
				bottomHand.setVisible(false);

				// Must run before the main hand is built, because its buttons are constructor
				// arguments.
				initMainButton();
				mainHand = new TLMNMainHandActor(screenInfo, ingameAvatarPopup, tlmnCommandSender, throwBtn, giveUpBtn, unselectedBtn, arrangeBtn, readyBtn, unreadyBtn, coninueBtn,
					tlmnConfig,mainHandAvatar, mainChatBubble, mainMoneyGroup, cardActorFactory,
					countDownActor, thrownCardsAreaActor, throwableSignActor, mainGiveUp, mainReady, mainResult, toast);

				// Every hand, including the hidden bottom one, goes into handsIngame so that the
				// global hide and visibility passes reach it.
				handsIngame.add(leftHand);
				handsIngame.add(rightHand);
				handsIngame.add(topHand);
				handsIngame.add(bottomHand);
				handsIngame.add(mainHand);
				
				//init Label state
				LabelStyle lblRoomState = new LabelStyle();
				lblRoomState.font = font12;
				lblRoomState.background = new TextureRegionDrawable(gameAssetLoader.getLoadingTextureRegion());
				stateDisplayLabel = new Label("", lblRoomState);
				stateDisplayLabel.setY(90);
				stateDisplayLabel.setVisible(false);

				//progress bar
				progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, gameAssetLoader.sf18BoldBitmapFont);
				progressBarActor.setScale(0.8f);
				// Centres the bar using its unscaled size; resetProgressBar then keeps it hidden
				// until setProgressBar is called.
				progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
				resetProgressBar();
				
				tableBgrImg = new Image(IngameAssets.instance().table);
				tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
				tableBgrImg.setPosition(0, 0);
				final Table topTexTable = new Table();
				// The top strip spans the stage width minus a margin of 5 scaled by the screen's
				// width-height ratio. The back button sits on the left, the chat button on the
				// right.
				topTexTable.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);
				Image backButton = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
				backButton.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						TLMNGameState.this.back();
					}
				});
				topTexTable.add(backButton).size(62, 62).expand().left();
				topTexTable.setPosition(5 * screenInfo.getWHRatio(), stage.getHeight() - topTexTable.getHeight() - 5);
				ImageButtonStyle chatButtonStyle = new ImageButtonStyle();
				chatButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
				chatButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
				final ImageButton chatBtn = new ImageButton(chatButtonStyle);
				chatBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundManager.instance().playChatSound();						
						configuration.get(ChatDialogActor.class).show(stage);
					}
				});

				topTexTable.add(chatBtn).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());

				LabelStyle font15White = new LabelStyle();
				font15White.font = gameAssetLoader.sf15BitmapFont;
				font15White.fontColor = Color.WHITE;

				LabelStyle font15Yellow = new LabelStyle();
				font15Yellow.font = font12;
				font15Yellow.fontColor = Color.YELLOW;

				//add info bg
				infoImg = new Image();

				gamelbl = new Label("Cược:", font15White);
				gamelbl.setAlignment(Align.left);
				cuocLbl = new Label("Cược:", font15White);
				cuocLbl.setAlignment(Align.left);
				moneyLbl = new Label("", font15White);
				moneyLbl.setAlignment(Align.left);
				banLbl = new Label(" | Bàn:", font15White);
				banLbl.setAlignment(Align.left);
				idLbl = new Label("", font15White);
				idLbl.setAlignment(Align.left);

				Table infoTable = new Table();
				infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
				infoTable.add(gamelbl).padLeft(3);
				infoTable.add(new Label("|", font15White)).padLeft(3);
				infoTable.add(cuocLbl).padLeft(3);;
				infoTable.add(moneyLbl).padLeft(3).left();
				infoTable.add(banLbl).padLeft(3);
				infoTable.add(idLbl).left().padLeft(3);
				// Fixed 204 by 48 info bar (17 × 12 by 4 × 12), pinned to the top edge 60 pixels
				// from the left.
				infoTable.setSize(17 * 12, 4 * 12);
				infoTable.setPosition(60, (stage.getHeight() - infoTable.getHeight()));

				// Add order is draw order: table background first, then the top strip, opponents,
				// overlays and info bar, then the main hand and thrown-cards area above them, and
				// the progress bar on top.
				group.addActor(tableBgrImg);
				group.addActor(topTexTable);
				group.addActor(topHand);
				group.addActor(leftHand);
				group.addActor(rightHand);
				group.addActor(bottomHand);
				group.addActor(throwableSignActor);
				group.addActor(stateDisplayLabel);
				group.addActor(timeBarActor);
				group.addActor(infoTable);
				group.addActor(infoImg);

				group.addActor(mainHand);
				group.addActor(thrownCardsAreaActor);

				group.addActor(progressBarActor);

				// resetUI must run after every actor above exists, because it calls positions()
				// and hides the progress bar, time bar and throwable sign.
				loading.hideLoading();
				resetUI();
				inited = true;
				SoundManager.instance().playChangeScreen();
		}
	}

	/**
	 * Walks the actor tree depth first. Groups are recursed into, and only non-group actors have
	 * their actions cleared. A null or empty array does nothing.
	 */
	private void clearAllActions(Array<Actor> actors) {
		if(actors != null && actors.size > 0){
			for (Actor actor : actors) {
				if(actor instanceof Group)
					clearAllActions(((Group)actor).getChildren());
				else
					actor.clearActions();
			}
		}
	}

	/**
	 * Hides the central progress bar, the start time bar and the throwable-card arrow together. It
	 * also drops any queued progress-bar action, such as the delay set by next().
	 */
	private void resetProgressBar() {
		progressBarActor.clearActions();
		progressBarActor.setVisible(false);
		timeBarActor.setVisible(false);
		throwableSignActor.setVisible(false);
	}

	/**
	 * Shows the centred bar with a caption and a seconds value; gameFinished uses it with the
	 * restart seconds from tlmnConfig.
	 */
	private void setProgressBar(String label, long seconds) {
		progressBarActor.setLabel(label);
		progressBarActor.setProgress(seconds);
		progressBarActor.setVisible(true);
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		for (Event event : events) {
			if (event instanceof TLMNEvent) {
				if (event instanceof TLMNNextEvent) {
					next((TLMNNextEvent) event);
					continue;
				} else if (event instanceof TLMNGiveUpEvent) {
					giveUp((TLMNGiveUpEvent) event);
					continue;
				} else if (event instanceof TLMNThrownCardsEvent) {
					throwCards((TLMNThrownCardsEvent) event);
					continue;
				} else if (event instanceof TLMNRoundFinishedEvent) {
					roundFinished();
					continue;
				} else if (event instanceof TLMNDealCardsEvent) {
					dealCards((TLMNDealCardsEvent) event);
					continue;
				} else if (event instanceof TLMNGameFinishedEvent) {
					gameFinished((TLMNGameFinishedEvent) event);
					continue;
				} else if (event instanceof TLMNHandFinishedEvent) {
					handFinished((TLMNHandFinishedEvent) event);
					continue;
				} else if (event instanceof TLMNRestartGameEvent) {
					restartGame((TLMNRestartGameEvent) event);
					continue;
				} else if (event instanceof TLMNTableStateEvent) {
					tableStateEvent = (TLMNTableStateEvent) event;
					tableState((TLMNTableStateEvent) event);
					continue;
				}
			}
			if (event instanceof GameStartedEvent) {
				gameStarted((GameStartedEvent) event);
				continue;
			} else if (event instanceof GameStartEvent) {
				gameStart((GameStartEvent) event);
				continue;
			} else if (event instanceof GameCancelStartEvent) {
				cancelStart((GameCancelStartEvent) event);
				continue;
			} else if (event instanceof GameUserEnterEvent) {
				userEnter((GameUserEnterEvent) event);
				continue;
			} else if (event instanceof NewRoomOwnerEvent) {
				newRoomOwner((NewRoomOwnerEvent) event);
				continue;
			} else if (event instanceof GameUserReadyEvent) {
				userReady((GameUserReadyEvent) event);
				continue;
			} else if (event instanceof GameUserCancelReadyEvent) {
				userCancelReady((GameUserCancelReadyEvent) event);
				continue;
			} else if (event instanceof GameUserContinueEvent) {
				userContinue((GameUserContinueEvent) event);
				continue;
			} else if (event instanceof LobbyUsersEvent) {
				lobbyUser((LobbyUsersEvent) event);
				continue;
			} else if (event instanceof MoneyEvent) {
				moneyEvent((MoneyEvent)event);
				continue;
			} else if (event instanceof GameUserExitEvent) {
				userExit((GameUserExitEvent) event, events);
				continue;
			} else if (event instanceof LobbyJoinEvent) {
				// Leaving the table: after the switch to SelectTableState, the rest of the batch,
				// starting with this event, is handed back for the next state to process.
				loading.hideLoading();
				stateContext.setState(configuration.get(SelectTableState.class));
				return events.subList(events.indexOf(event), events.size());
			} else if (event instanceof GameErrorEvent) {
				loading.hideLoading();
				GameErrorEvent error = ((GameErrorEvent) event);
				if (error.getMessage() != null) {
					if (error.getErrorCode() != null)
						errorMessage(error.getMessage(), error.getErrorCode());
					else
						errorMessage(error.getMessage());
				}
			} else if (event instanceof AdminMessageEvent) {
				loading.hideLoading();
				AdminMessageEvent error = ((AdminMessageEvent) event);
				if (error.getMessage() != null) {
					alert.showWarning(getStage(), Arrays.asList(error.getMessage()));
				}
			} else if (event instanceof ServerConnectEvent) {
				// On reconnect, logs in again with the login type and credentials saved in the
				// LoginPrefs preferences. Play-now and password logins show the loading overlay
				// first; any other stored type does nothing.
				Preferences pref = Gdx.app.getPreferences("LoginPrefs");
				if (pref != null) {
					Integer type = pref.getInteger("type");
					String user = pref.getString("user");
					String pass = pref.getString("pass");
					LoginType loginType = LoginType.fromIntValue(type);
					switch (loginType) {
					case PLAYNOW:
						this.configuration.get(Loading.class).showLoading(5);
						this.configuration.get(LoginCommander.class).loginPlaynow();
						break;
					case PASSWORD:
						this.configuration.get(Loading.class).showLoading(5);
						this.configuration.get(LoginCommander.class).loginPassword(user, pass);
						break;
					default:
						break;
					}
				}
				continue;
			} else if (event instanceof ServerDisconnectEvent) {
				serverDisconnect();
			}
			if (event instanceof AndroidNetworkEvent) {
				resumeOnNetwork(event);
			} else if (event instanceof NewPublicMessageEvent) {
				NewPublicMessageEvent npe = (NewPublicMessageEvent) event;
				// Chat from a seat with no registered hand, such as a pending viewer's, is
				// dropped. Usernames containing "fb" show the full name when one is set. A message
				// containing "@emo_royal" becomes an avatar emoticon: the text after the first 10
				// characters is parsed, so "@emo_royal7" gives 7, and unparsable text leaves 0.
				// Other messages go to the seat's bubble and to the chat dialog.
				AbstractHandActor handActor = findByPosition(npe.getPosition());
				if (handActor != null) {
					String nameShow = handActor.getAvatar().getUsername();
					if (handActor.getAvatar().getUsername().contains("fb") && handActor.getAvatar().getFullname() != null)
						nameShow = handActor.getAvatar().getFullname();
					if (npe.getMessage().contains("@emo_royal")) {
						int emoticon = 0;
						try {
							emoticon = Integer.parseInt(npe.getMessage().substring(10, npe.getMessage().length()));
						} catch (Exception e) {
						}
						handActor.getInGameAvatarActor().setEmoticon(emoticon);
					} else {
						handActor.message(npe.getMessage());
						configuration.get(ChatDialogActor.class).newMessage(nameShow, npe.getMessage());
					}
					SoundManager.instance().playChatSound();
				}
			}
			if (event instanceof Event) {
				// Every event that reaches this point is also passed to the TaiXiu processor, with
				// the table stakes from getTableMoney.
				TaiXiuEventProcessor.processEvent(event, GameType.TLMN, getTableMoney(), 0L);
			}
		}
		return Collections.emptyList();
	}

	//resume native android abilities & network
	private void resumeOnNetwork(Event event) {
		// Only network event type 3 closes popups, and not while SelectGameState.isNap is set;
		// errorMessage sets that flag when it opens the top-up popup.
		if (((AndroidNetworkEvent) event).getType() == 3 ) {
			if(!configuration.get(SelectGameState.class).isNap)
				closePopup();
		}
	}
	private void closePopup() {
		// Scans the shared stage's top-level actors. A TaiXiu popup is removed and leaveTaiXiu is
		// sent; dialogs, the chat dialog and the OE bet popup are removed; chip groups are
		// restarted rather than removed.
		for (Actor actor : configuration.get(Stage.class).getActors()) {
			if (actor instanceof TaiXiuGamePopup) {
				actor.remove();
				configuration.get(CommonCommandSender.class).leaveTaiXiu();
			} else if (actor instanceof Dialog) {
				actor.remove();
			} else if (actor instanceof ChatDialogActor) {
				actor.remove();
			} else if (actor instanceof OEBetPopup) {
				actor.remove();
			} else if (actor instanceof ChipGroup) {
				((ChipGroup)actor).restart();
			}
		}
	}
	
	private void serverDisconnect() {
		// Clears all stored data and switches to LoginState before the choice appears. One button
		// only hides the loading overlay; the other sets LoginState's login type to RECONNECT and
		// sets that state again.
		dataStore.clearData();
		Map<String, Runnable> buttons = new HashMap<String, Runnable>();
		stateContext.setState(configuration.get(LoginState.class));
		buttons.put("Thoát", new Runnable() {
			@Override
			public void run() {
				configuration.get(Loading.class).hideLoading();
			}
		});
		buttons.put("Đồng ý", new Runnable() {
			@Override
			public void run() {
				configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				stateContext.setState(configuration.get(LoginState.class));
			}
		});
		alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), buttons);
	}

	private void errorMessage(String message) {
		// Errors without a code only show a toast with duration 1.0.
		toast.showToast(message, 1.0f);
	}

	private void errorMessage(String message, int cause) {
		loading.hideLoading();
		
		// Only cause 2 has a handler: a yes/no warning whose yes action plays a sound, sets
		// SelectGameState.isNap and shows PopupNapXu. Any other code just hides the loading
		// overlay.
		switch (cause) {
		case 2:
			alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
				@Override
				public void run() {
					SoundManager.instance().playPopup();
					configuration.get(SelectGameState.class).isNap = true;
					configuration.get(PopupNapXu.class).show(stage);
				}
			});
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
	 * Set by each thrown-cards event and cleared by next and restart.
	 */
	boolean isThrow = false;

	private void throwCards(TLMNThrownCardsEvent event) {
		isThrow = true;
		SoundManager.instance().playThrowCard();
		
		// The hand at the thrower's seat shows the cards. When anyone other than the local player
		// threw, the main hand also receives them through checkThrowCard.
		TLMNAbstractHandActor pvbb = findByPosition(event.getPosition());
		findByPosition(event.getPosition()).throwCards(event.getCards());
		if (!(pvbb instanceof TLMNMainHandActor) && mainHand != null) {
			mainHand.checkThrowCard(event.getCards());
		}
		if (event.getCards() != null) {
			for (Card card : event.getCards()) {
				if (card.getRank() == Rank.DEUCE)
					break;
			}
		}
	}

	private void roundFinished() {
		// Clears the shared thrown area, then lets each registered hand end its round; pending
		// viewers are not in handsByName and are skipped.
		thrownCardsAreaActor.roundFinished();
		for (TLMNAbstractHandActor handActor : handsByName.values())
			handActor.roundFinished();
	}

	private void handFinished(TLMNHandFinishedEvent event) {
		// Users in this event have finished their hand; each gets its rank shown. If one of them
		// is the local player, the main hand also runs handFinish. The finish sound plays once per
		// listed user.
		for (CardGameUser cardGameUser : event.getUsers()) {
			SoundManager.instance().playGameFinish();

			TLMNAbstractHandActor pvbp = findByPosition(cardGameUser.getPosition());
			pvbp.rank(TLRank.fromIntValue(cardGameUser.getRank()));

			if (pvbp instanceof TLMNMainHandActor) {
				TLMNMainHandActor bottomHandActor = (TLMNMainHandActor) pvbp;
				bottomHandActor.handFinish();
			}
		}
	}

	private void gameFinished(TLMNGameFinishedEvent event) {
		// Marks the game ended, so money receipts that arrive before restart reach hands with
		// isFinish true.
		isFinish = true;
		SoundManager.instance().playGameFinish();
		tLMNRoomState = TLMNRoomState.ENDED;

		for (CardGameUser cardGameUser : event.getUsers()) {

			TLMNAbstractHandActor pvbp = findByPosition(cardGameUser.getPosition());
			// Non-owner hands get continueTurn() only when the config enables continuing; then any
			// cards left are revealed and the rank is shown.
			if(!pvbp.isOwner()){
				if(tlmnConfig.isEnableContinue())
					pvbp.continueTurn();
			}

			List<Card> cards = cardGameUser.getCardsList();
			if (cards != null && cards.size() > 0)
				pvbp.reveal(cards);

			pvbp.rank(TLRank.fromIntValue(cardGameUser.getRank()));
		}

		hideCountdowns();
		// The thrown area is finished at once and reset 2 seconds later by a stage action, while
		// the centre bar shows the restart seconds.
		thrownCardsAreaActor.finish();

		stage.addAction(Actions.delay(2.0f, Actions.run(new Runnable() {
			@Override
			public void run() {
				thrownCardsAreaActor.reset();
				
			}
		})));
		setProgressBar("Kết thúc\nván", tlmnConfig.getRestartSeconds());
	}

	private void restartGame(TLMNRestartGameEvent event) {
		// Returns to WAITING, with the seated list replaced by the event's users and no pending
		// users. Hands are restarted first, while handsByName still holds the previous seating.
		isFinish = false;
		isThrow = false;
		tLMNRoomState = TLMNRoomState.WAITING;

		for (TLMNAbstractHandActor handActor : handsByName.values()) {
			handActor.restart();
		}

		cardGameUsersPending.clear();
		cardGameUsers.clear();
		cardGameUsers.addAll(event.getUsers());
		
		// Owner flags are re-applied from ownerName before positions(), because
		// showStartBtnOrLabel reads isRoomOwner from these user objects to decide whether to offer
		// the start button.
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
				cardGameUser.setRoomOwner(true);
			}
		}

		resetProgressBar();

		positions();
		thrownCardsAreaActor.reset();
		hideCountdowns();
		hideMoneyGroup();
		showStartBtnOrLabel();
	}

	private void resetUI() {

		configuration.get(ChatDialogActor.class).reset();
		tLMNRoomState = TLMNRoomState.ENDED;
		//remove all actions
		clearAllActions(stage.getActors());
		// Picks up a newer stored TLMN config when one exists; otherwise the current one is kept.
		TLMNConfig loadedConfig = GameUtils.getConfiguration().get(DataStore.class).getData(GameConfig.class).getTlmnConfig();
		if (loadedConfig != null) {
			tlmnConfig = loadedConfig;
		}

		for (TLMNAbstractHandActor handActor : handsByName.values()) {
			handActor.restart();
		}

		cardGameUsersPending.clear();
		cardGameUsers.clear();

		resetProgressBar();

		positions();
		isFinish = false;
		thrownCardsAreaActor.reset();
		hideCountdowns();
		hideMoneyGroup();
	}

	private void giveUp(TLMNGiveUpEvent event) {
		findByPosition(event.getPosition()).giveUp();
	}

	private void next(TLMNNextEvent event) {
		// The turn passes: countdowns hide, and every registered hand receives the event. A
		// 10-second delayed action replaces whatever the progress bar had queued.
		isThrow = false;
		hideCountdowns();
		for (TLMNAbstractHandActor handActor : handsByName.values()) {
			handActor.next(event);
		}
		progressBarActor.clearActions();
		progressBarActor.addAction(Actions.delay(10, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				if(!isThrow){
				}
			}
		})));
	}

	private void hideCountdowns() {
		// Stops and hides every hand's circular progress bar, occupied or not, since handsIngame
		// holds all five.
		for (CountDownActor countDown : countDownActors) {
			countDown.setVisible(false);
		}
		for (TLMNAbstractHandActor hand : handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}
	}

	private void hideMoneyGroup() {
		// Restarts the money group of all five hands, including empty seats.
		for (TLMNAbstractHandActor hand : handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	private void dealCards(TLMNDealCardsEvent event) {
		// Switches to PLAYING and hides hands with no avatar, so empty seats vanish during play.
		// Every registered hand receives the same card list from the event and loses its ready
		// mark. The final showStartBtnOrLabel removes the start visuals, because the state is
		// neither waiting nor starting.
		alert.doHide();
		tLMNRoomState = TLMNRoomState.PLAYING;

		if (tLMNRoomState == TLMNRoomState.PLAYING) {
			for (TLMNAbstractHandActor tlmnAbstractPlayerActor : handsIngame) {
				if (tlmnAbstractPlayerActor.getAvatar() == null) {
					tlmnAbstractPlayerActor.setVisible(false);
				}
			}
		}
		for (TLMNAbstractHandActor handActor : handsByName.values()) {
			handActor.getInGameAvatarActor().setReady(false);
			if (mainHand != null) {
				mainHand.setReady(false);
			}
			SoundManager.instance().playDeadlCard13();
			handActor.dealCards(event.getCards());
		}

		showStartBtnOrLabel();
	}

	private void userEnter(GameUserEnterEvent event) {
		// Users who join before play get a seat, and the start controls are redrawn. During
		// PLAYING they are queued as pending viewers. In ENDED or RESTARTING the event changes
		// nothing.
		switch (tLMNRoomState) {
		case WAITING:
		case STARTING:
			cardGameUsers.add(event.getNewUser());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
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

	private void newRoomOwner(NewRoomOwnerEvent event) {
		// The new owner's name is looked up by seat among seated users; if no seated user holds
		// that seat, ownerName keeps its old value. The first user matching the name gets owner
		// flags on both the user object and its hand, then seats and start controls are redrawn.
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (cardGameUser.getPosition() == event.getPos()) {
				ownerName = cardGameUser.getPlayerName();
			}
		}
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
				findByName(ownerName).setOwner(true);
				cardGameUser.setRoomOwner(true);
				positions();
				showStartBtnOrLabel();
				break;
			}
		}

	}

	private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
		// If the departing user sits at the local player's seat, nothing changes and the tail of
		// events from this one is returned. Otherwise the first user at that seat is removed: from
		// the seated list before or between games, and from the pending list during PLAYING or
		// ENDED.
		CardGameUser cardGameUser = event.getNewUser();
		TLMNAbstractHandActor player = findByName(token.getUsername());

		if (cardGameUser != null) {
			if (player != null) {
				if (player.getPosition() == cardGameUser.getPosition()) {
					return events.subList(events.indexOf(event), events.size());
				}
			}

			switch (tLMNRoomState) {
			case WAITING:
			case STARTING:
			case RESTARTING:
				 Iterator<CardGameUser> iter = cardGameUsers.iterator();
				    while(iter.hasNext()){
				        Integer position = iter.next().getPosition();
				        if( position == cardGameUser.getPosition()){
				        	iter.remove();
				        	break;
				        }
				    }
				positions();
				showStartBtnOrLabel();
				break;
			case PLAYING:
			case ENDED:
				Iterator<CardGameUser> iterPending = cardGameUsersPending.iterator();
			    while(iterPending.hasNext()){
			        Integer position = iterPending.next().getPosition();
			        if( position == cardGameUser.getPosition()){
			        	iterPending.remove();
			        	break;
			        }
			    }
				positions();
				break;
			default:
				break;
			}
		}
		return Collections.emptyList();
	}

	private void userReady(GameUserReadyEvent event) {
		// Owners never get the ready mark. The matching user in cardGameUsers is also flagged
		// ready, so later positions() calls restore the mark through initHand.
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			TLMNAbstractHandActor playerActor = findByPosition(position);
			if (playerActor != null) {
				if (!playerActor.isOwner()) {
					playerActor.userReady();
				}
			}
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(true);
				}
			}
		}
	}

	private void userContinue(GameUserContinueEvent event) {
		// Forwards to the main hand whoever the event is for.
		mainHand.userContinue();
	}

	private void userCancelReady(GameUserCancelReadyEvent event) {
		// Clears the ready mark on the seat's hand, owner or not, and the ready flag on the
		// matching seated user.
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			TLMNAbstractHandActor playerActor = findByPosition(position);
			if (playerActor != null) {
				playerActor.userCancelReady(true);
			}

			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(false);
				}
			}
		}
	}

	private void lobbyUser(LobbyUsersEvent event) {
		List<LobbyUser> lobbyUser = event.getLobbyUsers();
		if (lobbyUser != null && lobbyUser.size() > 0) {
		}
	}

	protected long getTableMoney() {
		// 0 until the first table-state event supplies room data.
		return roomData != null ? roomData.getRoomStakes() : 0;
	}

	private void tableState(TLMNTableStateEvent event) {
		// Applies a full server snapshot. Between games the lists are replaced, and the owner name
		// is taken from the user at the owner seat. During or after play, pending users also come
		// from the event, and each hand's saved state is restored: countdown and turn, give-up,
		// rank, the local cards and the last thrown cards.
		tLMNRoomState = event.getRoomState();
		roomData = event.getRoomData();

		Integer ownerPosition = roomData.getOwnerPosition();
		setTableInfo(roomData.getRoomStakes());
		switch (tLMNRoomState) {
		case STARTING:
		case RESTARTING:
		case WAITING:
			cardGameUsers.clear();
			cardGameUsersPending.clear();

			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerPosition != null) {
					if (cardGameUser.getPosition() == ownerPosition) {
						ownerName = cardGameUser.getPlayerName();
					}
				}

				if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
				}
			}

			hideCountdowns();
			positions();
			showStartBtnOrLabel();
			break;
		case ENDED:
		case PLAYING:
			List<TLMNHandInfo> playerHandInfos = event.getHands();

			cardGameUsers.clear();

			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerPosition != null) {
					if (cardGameUser.getPosition() == ownerPosition) {
						ownerName = cardGameUser.getPlayerName();
					}
				}

				if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}

			// Must run before the findByPosition calls below; until positions() rebuilds
			// handsByName, lookups see the previous seating.
			positions();

			CountDownInfo countDownInfo = event.getCountDownInfo();
			if (countDownInfo != null) {
				TLMNAbstractHandActor cdbp = findByPosition(countDownInfo.getPosition());
				cdbp.countdown(countDownInfo.getRemainSeconds());
				// Only the hand whose countdown is running gets this synthetic next event, which
				// restores its turn display without touching the other hands.
				cdbp.next(new TLMNNextEvent(countDownInfo.getPosition()));
			}

			for (TLMNHandInfo playerHandInfo : playerHandInfos) {
				TLMNAbstractHandActor pvbp = findByPosition(playerHandInfo.getPosition());

				// Opponent hands take the full hand info; the main hand instead takes the card
				// collection from the event.
				if (pvbp instanceof TLMNNonPlayerHandActor) {
					pvbp.setState(playerHandInfo);
				}

				if (playerHandInfo.getGiveup() != null) {
					pvbp.giveUp();
				}
				if (playerHandInfo.getRank() != null) {
					pvbp.rank(TLRank.fromIntValue(playerHandInfo.getRank()));
				}

				if (pvbp instanceof TLMNMainHandActor) {
					Collection<Card> handCards = event.getHandCards();
					if (handCards != null && handCards.size() > 0) {
						((TLMNMainHandActor) pvbp).setState(handCards);
					}
				}
			}
			// The last cards played are rebuilt as card actors, so the centre area matches the
			// table after a rejoin.
			if (event.getLastestCardsOut() != null) {
				List<CardActor> cardActors = new ArrayList<CardActor>(event.getLastestCardsOut().size());
				for (Card card : event.getLastestCardsOut()) {
					cardActors.add(cardActorFactory.getCardActor(card));
				}
				thrownCardsAreaActor.throwCards(cardActors);
			}

			showStartBtnOrLabel();
			break;
		default:
			break;
		}
	}

	/**
	 * Local player's seated user from the last positions() call, or null when the player is not
	 * seated; avatarClicked requires it before requesting the lobby user list.
	 */
	CardGameUser myself;
	/**
	 * Local player's entry among pending users, found while the local player has no seat.
	 */
	private CardGameUser seftPending;

	/**
	 * Sorts users by seat and matches the local player by exact name. i ends as that player's
	 * index, or as the list size when the player is absent. The visibility pass runs before
	 * avatars are cleared, so during PLAYING it hides seats that were empty after the previous
	 * call. Every hand is then cleared and both maps emptied, so each call reassigns all seats
	 * from scratch.
	 */
	private synchronized void positions() {
		Collections.sort(cardGameUsers, cardGameUserComparator);
		int i = 0;
		myself = null;

		for (CardGameUser cardGameUser : cardGameUsers) {
			if (cardGameUser.getPlayerName().equals(token.getUsername())) {
				myself = cardGameUser;
				break;
			}
			i++;
		}

		for (TLMNAbstractHandActor player : handsIngame) {
			if (tLMNRoomState == TLMNRoomState.PLAYING) {
				if (player.getAvatar() == null) {
					player.setVisible(false);
				} else {
					player.setVisible(true);
				}
			} else {
				player.setVisible(true);
			}
		}
		handsByName.clear();
		handsById.clear();
		topHand.setAvatar(null);
		bottomHand.setAvatar(null);
		leftHand.setAvatar(null);
		rightHand.setAvatar(null);
		mainHand.setAvatar(null);
		bottomHand.setVisible(false);
		mainHand.setVisible(false);
		topHand.reset();
		bottomHand.reset();
		leftHand.reset();
		rightHand.reset();
		mainHand.reset();
		// The local player has no seat, so seated users fill the opponent seats in seat order: 1
		// user goes top; 2 go right and left; 3 go right, top and left; 4 or more go bottom,
		// right, top and left, and any beyond the fourth are not shown.
		if (myself == null) {
			i = 0;
			if (cardGameUsers.size() > 4) {
			}
			if (cardGameUsers.size() < 2) {
			}
			bottomHand.setVisible(true);
			Iterator<CardGameUser> iter = cardGameUsers.iterator();
			if (cardGameUsers.size() == 0) {

			} else if (cardGameUsers.size() == 1) {
				CardGameUser ppu = iter.next();
				initHand(ppu, topHand, true);

			} else if (cardGameUsers.size() == 2) {
				CardGameUser ppu = iter.next();
				initHand(ppu, rightHand, true);

				ppu = iter.next();
				initHand(ppu, leftHand, true);

			} else if (cardGameUsers.size() == 3) {

				CardGameUser ppu = iter.next();
				initHand(ppu, rightHand, true);

				ppu = iter.next();
				initHand(ppu, topHand, true);

				ppu = iter.next();
				initHand(ppu, leftHand, true);

			} else {

				CardGameUser ppu = iter.next();
				initHand(ppu, bottomHand, true);

				ppu = iter.next();
				initHand(ppu, rightHand, true);

				ppu = iter.next();
				initHand(ppu, topHand, true);

				ppu = iter.next();
				initHand(ppu, leftHand, true);
			}

			// i restarts at 0 above and counts the pending users ahead of the local player, so
			// when that player is found it ends as their index in the pending list.
			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			for (CardGameUser cardGameUser : cardGameUsersPending) {
				if (cardGameUser.getPlayerName().equals(token.getUsername())) {
					seftPending = cardGameUser;
					break;
				}
				i++;
			}
			
			// Pending viewers are placed only while fewer than four users hold seats.
			if(cardGameUsers.size() < 4){
				if (seftPending != null) {
					CardGameUser ppu = seftPending;
					initHand(ppu, bottomHand, false);
					bottomHand.setTouchable(Touchable.disabled);
					bottomHand.setViewer(true);
					
					// With two pending users, the other one goes on top. If the local player is at
					// index 0, ++i gives 1. At index 1, ++i gives 2, and 2 % 2 picks index 0.
					if (cardGameUsersPending.size() == 2) {
						ppu = cardGameUsersPending.get(++i % 2);
						initHand(ppu, topHand, false);
						topHand.getInGameAvatarActor().setViewer(true);
					}

				} else {
					if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
						switch (cardGameUsersPending.size()) {
						case 1:
							initHand(cardGameUsersPending.get(0), bottomHand, false);
							bottomHand.getInGameAvatarActor().setViewer(true);
							break;
						case 2:
							initHand( cardGameUsersPending.get(0), bottomHand, false);
							bottomHand.getInGameAvatarActor().setViewer(true);
							initHand(cardGameUsersPending.get(1), topHand, false);
							topHand.getInGameAvatarActor().setViewer(true);
							break;
						default:
							break;
						}
					}
				}	
			}
			
		} else {
			// The local player is seated: the main hand shows the token's avatar at the player's
			// seat and is registered in both maps.
			mainHand.setVisible(true);
			mainHand.userContinue();
			mainHand.getInGameAvatarActor().setHasUser(true);
			mainHand.setAvatar(currentAvatar);
			mainHand.setToken(token);
			mainHand.setPosition(myself.getPosition());

			if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName()))
				mainHand.setOwner(true);
			
			// While waiting, a non-owner who is not ready gets the ready prompt when the config
			// enables ready, an owner name is set and at least two users are seated; otherwise the
			// main hand is reset. A user already ready gets the ready mark back.
			if (tLMNRoomState == TLMNRoomState.WAITING) {
				if(tlmnConfig.isEnableReady() && !mainHand.isOwner() && !ownerName.equalsIgnoreCase("") && cardGameUsers.size() >= 2 && !myself.isReady()){
					mainHand.readyTurn();
				}else{
					mainHand.handReset();
				}
				if(myself.isReady() && !mainHand.isOwner()){
					mainHand.userReady();
				}
			}
			handsByName.put(myself.getPlayerName(), mainHand);
			handsById.put(myself.getUserId(), mainHand);

			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			// Opponents are picked by offset from the local index: with 4 users and i = 2, right
			// gets index 3, top index 0 and left index 1. With 2 users the other player sits on
			// top and up to two pending users watch from the sides; with 3, one pending user can
			// watch from the top.
			switch (cardGameUsers.size()) {
			case 2:
				CardGameUser ppu = cardGameUsers.get((i + 1) % 2);
				initHand(ppu, topHand, true);
				if (cardGameUsersPending.size() == 1) {
					ppu = cardGameUsersPending.get(0);
					initHand(ppu, rightHand, false);
					rightHand.setViewer(true);
					rightHand.getInGameAvatarActor().setTopViewer(true);
				}else if (cardGameUsersPending.size() == 2) {
					ppu = cardGameUsersPending.get(0);
					initHand(ppu, rightHand, false);
					ppu = cardGameUsersPending.get(1);
					initHand(ppu, leftHand, false);
					rightHand.setViewer(true);
					leftHand.setViewer(true);
					leftHand.getInGameAvatarActor().setTopViewer(true);
					rightHand.getInGameAvatarActor().setTopViewer(true);
				}
				break;
			case 3:

				ppu = cardGameUsers.get((i + 1) % 3);
				initHand(ppu, rightHand, true);

				ppu = cardGameUsers.get((i + 2) % 3);
				initHand(ppu, leftHand, true);
				
				if (cardGameUsersPending.size() == 1) {
					ppu = cardGameUsersPending.get(0);
					initHand(ppu, topHand, false);
					topHand.setViewer(true);
				}
				break;
			case 4:
				ppu = cardGameUsers.get((i + 1) % 4);
				initHand(ppu, rightHand, true);

				ppu = cardGameUsers.get((i + 2) % 4);
				initHand(ppu, topHand, true);

				ppu = cardGameUsers.get((i + 3) % 4);
				initHand(ppu, leftHand, true);

				break;
			default:
				break;
			}

		}

	}

	/**
	 * Builds a new Avatar from the user data instead of reusing the hand's previous one. Only
	 * playing hands are registered in the maps, so pending viewers never receive game events. The
	 * owner check is repeated after the ready check and clears any ready mark on the owner's hand.
	 */
	private void initHand(CardGameUser cardGameUser, TLMNAbstractHandActor hand, boolean isPlaying) {
		hand.setVisible(true);
		Avatar avatar = new Avatar(cardGameUser.getPlayerName());
		avatar.setAvatar(cardGameUser.getAvatar());

		avatar.setFullname(cardGameUser.getFullName());
		avatar.setWinCount(cardGameUser.getWinCount());
		avatar.setLoseCount(cardGameUser.getLoseCount());
		hand.getInGameAvatarActor().setHasUser(true);


		if (cardGameUser.getMoney() != null) {
			// The money value goes into the gold slot of the BalanceSequence in gold rooms and
			// into the coin slot otherwise, matching the gold, coin, sequence order used by
			// moneyEvent.
			if(dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue()){
				avatar.setMoneyUnCheck(new BalanceSequence(cardGameUser.getMoney(), 0L, 0L));
			}else{
				avatar.setMoneyUnCheck(new BalanceSequence(0L, cardGameUser.getMoney(), 0L));
			}
			
		}
		hand.setAvatar(avatar);
		hand.setPosition(cardGameUser.getPosition());
		if (ownerName.equalsIgnoreCase(hand.getPlayerName())) {
			hand.setOwner(true);
		}
		if (tLMNRoomState == TLMNRoomState.WAITING) {
			if (cardGameUser.isReady() && !hand.isOwner()) {
				hand.userReady();
			}
		}
		if (isPlaying) {
			handsById.put(cardGameUser.getUserId(), hand);
			handsByName.put(cardGameUser.getPlayerName(), hand);
		}

		if (ownerName.equalsIgnoreCase(hand.getPlayerName())) {
			hand.setOwner(true);
			hand.userCancelReady(true);
		}

	}

	/**
	 * Linear scan over the registered hands. It returns null for a seat with no registered hand,
	 * such as an empty seat or a pending viewer's seat.
	 */
	protected TLMNAbstractHandActor findByPosition(int position) {
		for (TLMNAbstractHandActor player : handsByName.values()) {
			if (player.getPosition() == position)
				return player;
		}
		return null;
	}

	protected TLMNAbstractHandActor findByName(String playerName) {
		TLMNAbstractHandActor player = handsByName.get(playerName);
		return player;
	}

	protected TLMNAbstractHandActor findById(int userId) {
		TLMNAbstractHandActor player = handsById.get(userId);
		return player;
	}

	public Stage getStage() {
		return stage;
	}






	protected boolean isWaitingState() {
		return tLMNRoomState == TLMNRoomState.WAITING;
	}



	/**
	 * Returns the live list, not a copy.
	 */
	protected List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	protected AssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public void render() {
		// Clears the colour buffer each frame, then advances actions by the frame delta before
		// drawing.
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void dispose() {
	}

	private void cancelStart(GameCancelStartEvent event) {
		// Back to waiting after an aborted start; the start controls are redrawn for the waiting
		// state.
		tLMNRoomState = TLMNRoomState.WAITING;
		showStartBtnOrLabel();
	}

	private void gameStart(GameStartEvent event) {
		// Start countdown phase; showStartBtnOrLabel shows the ready or start text and the time
		// bar.
		tLMNRoomState = TLMNRoomState.STARTING;
		showStartBtnOrLabel();
	}

	private void gameStarted(GameStartedEvent event) {
		// Play has begun; showStartBtnOrLabel removes every start visual.
		tLMNRoomState = TLMNRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	private void showStartBtnOrLabel() {
		// While waiting, everything is removed first, and then either the start button or the wait
		// image is shown. The button appears only when the local user is flagged room owner, the
		// main hand is owner and at least two users are seated; an owner with fewer users sees the
		// wait image, and so does everyone else. The loop also copies the local user's win and
		// lose counts into currentAvatar.
		if (this.isWaitingState()) {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
			List<CardGameUser> cardGameUsers = this.getCardGameUsers();
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPlayerName().equals(token.getUsername())) {
					currentAvatar.setWinCount(cardGameUser.getWinCount());
					currentAvatar.setLoseCount(cardGameUser.getLoseCount());
					Boolean isRoomOwner = cardGameUser.isRoomOwner();
					if (isRoomOwner != null && isRoomOwner) {
						if(mainHand.isOwner()){
							if (cardGameUsers.size() >= 2) {
								// A start clicked in the last game may have left the button disabled off the stage.
								startBtn.clearActions();
								startBtn.setDisabled(false);
								startBtn.getColor().a = 1f;
								group.addActor(startBtn);
								startLbl.remove();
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
			}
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
		}else if(tLMNRoomState == TLMNRoomState.STARTING){
			
			// During the start countdown the image shows the ready text when ready is enabled,
			// otherwise the start text. The time bar beside it counts the start-game seconds from
			// GameConfig.
			if(tlmnConfig.isEnableReady()){
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
				startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());
			}else{
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
				startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
			}
			
			showStartImg();
			resetProgressBar();
			timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
			timeBarActor.setVisible(true);
		} else {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
		}
	}

	protected void moneyEvent(MoneyEvent moneyEvent) {
		// Each receipt is applied to the hand registered under its user id; receipts for unknown
		// ids change no hand.
		SoundManager.instance().playKoinout();
		for (Receipt r : moneyEvent.getReceipts()) {
			AbstractHandActor tlmnAbstractPlayerActor = findById(r.getUserId());
			if (tlmnAbstractPlayerActor != null) {
				tlmnAbstractPlayerActor.money(r, isFinish);
			}
			// For the local player's receipt, gold and coin are updated with the receipt's
			// sequence, and the token is written back to the DataStore with its avatar balance
			// rebuilt.
			if(tlmnAbstractPlayerActor instanceof TLMNMainHandActor){
				if (r.getGold() != null){
					token.setGold(r.getGold(), r.getSequence());
				}
				if (r.getCoin() != null){
					token.setCoin(r.getCoin(), r.getSequence());
				}
				token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), r.getSequence()));
				dataStore.putData(Token.class, token);
			}
		}
	}
	
	/**
	 * Updates only the gold of the token stored in the DataStore, keeping its coin, and stores it
	 * back.
	 */
	protected void moneyEvent(long gold, long sequence) {
		SoundManager.instance().playKoinout();
		Token myTk = dataStore.getData(Token.class);
		myTk.setGold(gold, sequence);
		myTk.getAvatar().setMoney(new BalanceSequence(myTk.getGold(), myTk.getCoin(), sequence));
		dataStore.putData(Token.class, myTk);
	}
	
	/**
	 * Start label with a background drawn from the given region and an empty text.
	 */
	private void initStartLabel(TextureRegion region, BitmapFont font){
		LabelStyle style = new LabelStyle();
		style.font = font;
		style.background = new TextureRegionDrawable(new TextureRegion(region));
		startLbl = new Label("", style);
	}
	/**
	 * Action buttons for the main hand, each created from one of the shared orange or green
	 * text-button styles.
	 */
	private void initMainButton(){
		throwBtn = Skinner.newTextButton("Đánh", gameAssetLoader.outGameTextButtonStyleOrange);
		giveUpBtn = Skinner.newTextButton("Bỏ lượt", gameAssetLoader.outGameTextButtonStyleGreen);
		unselectedBtn = Skinner.newTextButton("Bỏ chọn", gameAssetLoader.outGameTextButtonStyleGreen);
		arrangeBtn = Skinner.newTextButton("Xếp", gameAssetLoader.outGameTextButtonStyleOrange);
		readyBtn = Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange);
		unreadyBtn = Skinner.newTextButton("Bỏ sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange);
		coninueBtn = Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange);
	}
	private void initStartImage(){
		startImg = new Image();
		// The image has no drawable yet, so this centres a zero-size actor; showStartImg
		// recomputes the position once a size is set.
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45);
		
		
	}

	private void showStartImg(){
		// Centres the image 45 pixels below the stage centre, then places the time bar 40 pixels
		// in from the image's right edge and 3 pixels below its bottom.
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2  -45);
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 3);
		group.addActor(startImg);
	}
	
	private void initStartBtn(){
		ImageButtonStyle txtStart = new ImageButtonStyle();
		txtStart.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
		startBtn = new ImageButton(txtStart);
		// A 122 by 58 button, centred on the stage.
		startBtn.setSize(122, 58);
		
		
		startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2 );

		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The disabled flag blocks repeated clicks. After the start command is sent, the
				// button fades to 30% opacity and is re-enabled at full opacity 3 seconds later.
				if (startBtn.isDisabled()) {
					return;
				}
				tlmnCommandSender.startGame();
				startBtn.setDisabled(true);
				startBtn.addAction(Actions.alpha(0.3f));
				startBtn.addAction(Actions.delay(3.0f, Actions.run(new Runnable() {
					@Override
					public void run() {
						startBtn.setDisabled(false);
						startBtn.addAction(Actions.alpha(1.0f));
					}
				})));
			}
		});
	}
	private Image infoImg;
	/**
	 * An occupied seat opens the player info popup. An empty seat requests the lobby user list,
	 * but only while waiting and while the local player is seated; otherwise a toast with duration
	 * 2.0 is shown.
	 */
	protected void avatarClicked(final InGameAvatarActor topAvatar) {
		topAvatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Avatar avatar = topAvatar.getAvatar();

				if (avatar != null) {
					PopupUserIngame infoUserGame = configuration.get(PopupUserIngame.class);
					infoUserGame.show(stage);
					infoUserGame.refreshData(avatar);
				} else if (tLMNRoomState == TLMNRoomState.WAITING && myself != null) {
					commonCommandSender.getLobbyUser();
				} else {
					toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng",
							2.0f);
				}
			}
		});
	}
	
	/**
	 *  Shows the game name, stakes and table number of the table.
	 *  @param stakes stakes of the table
	 */
	private void setTableInfo(Integer stakes){
		//set game name
		if(dataStore.getData(TableRef.class).getGameType().intValue() == GameType.TLDL.getIntValue())
			gamelbl.setText("TLDL");
		else
			gamelbl.setText("TLMN");
		
		//set position of info image
				infoImg.setPosition((stage.getWidth() - infoImg.getWidth()) / 2, (stage.getHeight() - infoImg.getHeight()) / 2 +50.0f);
				
		
		// Both room-type branches set the table number and show the separator; only the currency
		// caption differs between coin rooms and other rooms.
		if (moneyLbl != null) {
			moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(stakes));
		}
		if (idLbl != null && dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
			idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Xu:");
			
		}else{
			idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Vàng:");
		}
		
		// The room type is pushed to all five avatars on every table-state event.
		topAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		leftAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		rightAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		bottomAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		mainHandAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		
	}

	@Override
	public void onLeave() {
		// Detaching the group hides the screen; doOnEnter re-adds the same group on the next
		// entry.
		group.remove();
	}

	@Override
	protected Group getScreenGroup() {
		// The single group holding every actor this state builds.
		return group;
	}
}
