/*
 * Drives the in-game screen of a Mau Binh card table. The first doOnEnter builds every scene2d
 * actor once, and later entries only call resetUI. Server events arrive in batches through
 * processEvent, which routes each one to a handler that updates maubinhRoomState, the seated list
 * cardGameUsers, the watcher list cardGameUsersPending and the hand actors. positions() is the
 * shared re-layout step: it sorts the users, seats them on the five hands and rebuilds handsByName
 * and handsById, which findByName, findById and findByPosition read. A hand can therefore be found
 * only after a positions call has placed its player. Round results play back as delayed actions on
 * mainHand, while the total and delay fields carry over between calls until a restart or resetUI.
 */
package game.client.maubinh;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.MauBinhConfig;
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
import game.client.core.asset.GameSounds;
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
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.event.MBAnounceEvent;
import game.client.maubinh.event.MBDealCardsEvent;
import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.event.MBUserDoneEvent;
import game.client.maubinh.event.MBUserUnDoneEvent;
import game.client.maubinh.event.MauBinhEvent;
import game.client.maubinh.event.MauBinhGameFinishedEvent;
import game.client.maubinh.event.MauBinhGameRestartEvent;
import game.client.maubinh.event.MauBinhTableStateEvent;
import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.hand.MauBinhRoomData;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;
import game.client.maubinh.libgdx.actors.BackCardGroup;
import game.client.maubinh.libgdx.actors.MBRank;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhResultGroup;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreGroup;
import game.client.maubinh.libgdx.actors.MauBinhSttGroup;
import game.client.maubinh.libgdx.actors.hand.MauBinhAbstractHand;
import game.client.maubinh.libgdx.actors.hand.MauBinhMainHand;
import game.client.maubinh.libgdx.actors.hand.MauBinhNonPlayerHand;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.sam.libgdx.actors.CountDown;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.util.TLMNCardActorFactory;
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
 * As a DataRefresher of Token, refreshData and clearData keep token and currentAvatar in step with
 * the stored login data. positions, userExit and showStartBtnOrLabel read the local player's
 * username from those two fields, so they need non-null values whenever events are processed.
 */
public class MauBinhGameState extends AbstractLibgdxState implements DataRefresher<Token> {
	/**
	 * Added to group only in the waiting state, for a seated room owner with at least one other
	 * player. showStartBtnOrLabel removes it in every other case.
	 */
	public Button startBtn;
	/**
	 * One image reused for several banners. Callers swap its drawable and size to the region's
	 * size, then call showStartImg to centre it and attach it.
	 */
	public Image startImg;
	public Label startLbl;
	private BitmapFont font12;
	private Label stateDisplayLabel;
	private NewTimeBarActor timeBarActor;
	private ClipProgressBarActor progressBarActor;
	private InGameAvatarActor topAvatar;
	private InGameAvatarActor leftAvatar;
	private InGameAvatarActor rightAvatar;
	private InGameAvatarActor bottomAvatar;
	private InGameAvatarActor mainHandAvatar;
	private MauBinhAbstractHand topHand;
	private MauBinhAbstractHand leftHand;
	private MauBinhAbstractHand rightHand;
	private MauBinhAbstractHand bottomHand;
	MauBinhMainHand mainHand;
	/**
	 * Set by positions when the local player is found among the watchers. This class only ever
	 * assigns it and never clears it, so it keeps the last match across calls.
	 */
	private CardGameUser seftPending;
	private Image tableBgrImg;
	private TLMNCardActorFactory cardActorFactory;
	/**
	 * Compared case-insensitively with player names to mark the owner. doOnEnter sets it to
	 * "noOwner", and tableState and newRoomOwner replace it with a seated player's name.
	 */
	public String ownerName = "";
	/**
	 * Orders the room owner first and everyone else by ascending seat position. A null owner flag
	 * is written back as false, so the unboxing in the comparisons below cannot fail. Example: an
	 * owner at position 3 with others at 0 and 2 sorts as 3, 0, 2.
	 */
	protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
		@Override
		public int compare(final CardGameUser c1, final CardGameUser c2) {
			if (c1.isRoomOwner() == null) {
				c1.setRoomOwner(false);
			}
			if (c2.isRoomOwner() == null) {
				c2.setRoomOwner(false);
			}

			if (c1.isRoomOwner() && !c2.isRoomOwner()) {
				return -1;
			} else if (!c1.isRoomOwner() && c2.isRoomOwner()) {
				return 1;
			} else {
				return c1.getPosition() - c2.getPosition();
			}
		}
	};
	/**
	 * Players dealt into the current round. positions seats these on the side hands and the main
	 * hand and adds them to the lookup maps.
	 */
	private final List<CardGameUser> cardGameUsers = new ArrayList<>(4);
	/**
	 * Users who joined while a round was playing. They are drawn as viewers on free seats and are
	 * never put into handsByName or handsById.
	 */
	private final List<CardGameUser> cardGameUsersPending = new ArrayList<>(4);

	/**
	 * Filled in the order left, top, right, bottom, main, and read only by hideCountdowns, which
	 * hides them all at once.
	 */
	private final List<CountDownActor> countDownActors = new ArrayList<>(5);
	/**
	 * Rebuilt by every positions call. It holds only the main hand and the hands of seated
	 * players. findByPosition searches its values, and findByName reads it directly.
	 */
	final Map<String, MauBinhAbstractHand> handsByName = new HashMap<>(4);
	private final Map<Integer, MauBinhAbstractHand> handsById = new HashMap<>(4);
	/**
	 * The five hand actors, fixed after the first doOnEnter. It is used whenever every hand must
	 * be hidden, stopped or reset, whether or not a player sits there.
	 */
	private final List<MauBinhAbstractHand> handsIngame = new ArrayList<>(4);
	/**
	 * The local player's entry in cardGameUsers, or null when the local player is only watching.
	 * avatarClicked reads it to decide whether an empty seat may invite lobby users.
	 */
	CardGameUser myself;
	/**
	 * Passed to each hand's money call in moneyEvent. It is true from gameFinished until
	 * gameRestart or resetUI.
	 */
	private boolean isFinish = false;
	/**
	 * Set by tableState and by the start, cancel, started, deal, result, finish and restart
	 * handlers. It decides which user list a joining or leaving player goes into, whether hands
	 * without avatars stay hidden, and which start banner is shown.
	 */
	MauBinhRoomState maubinhRoomState;
	/**
	 * Set only by tableState. Until then getTableMoney yields 0, so every money figure computed
	 * from chi counts is 0.
	 */
	private MauBinhRoomData roomData;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private Label gamelbl;
	private Label cuocLbl;
	private Label moneyLbl;
	private Label idLbl;
	Label banLbl;
	final CommonCommandSender commonCommandSender;
	final MauBinhCommandSender maubinhCommandSender;
	private final DataStore dataStore;
	private boolean inited;
	private Token token;
	private Avatar currentAvatar;
	private Image infoImg;
	private final IngameAvatarPopup ingameAvatarPopup;
	/**
	 * Pulls its collaborators from the shared Configuration. A Token must already be in the
	 * DataStore because its avatar is read here. A missing Mau Binh config is tolerated and
	 * defaulted on the first doOnEnter.
	 */
	public MauBinhGameState(final Configuration configuration) {
		super(configuration);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.commonCommandSender = configuration.get(CommonCommandSender.class);
		this.maubinhCommandSender = configuration.get(MauBinhCommandSender.class);

		this.dataStore = configuration.get(DataStore.class);
		this.token = this.dataStore.getData(Token.class);
		ingameAvatarPopup = new IngameAvatarPopup(configuration);
		currentAvatar = token.getAvatar();
		this.assetManager = configuration.get(AssetManager.class);
		this.alert = configuration.get(Alert.class);
		this.toast = configuration.get(Toast.class);
		this.loading = configuration.get(Loading.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		this.group = new Group();
		mauBinhConfig = dataStore.getData(GameConfig.class).getMauBinhConfig();
	}

	private MauBinhConfig mauBinhConfig;

	@Override
	public void refreshData(final Token data) {
		this.token = data;
		this.currentAvatar = token.getAvatar();

	}

	@Override
	public void clearData() {
		this.token = null;
		this.currentAvatar = null;
	}
	private final AssetManager assetManager;
	private final Alert alert;
	final Toast toast;

	@Override
	public void back() {
		this.commonCommandSender.leaveRoom();
		loading.showLoading(2);
	}

	@Override
	public String getStateId() {
		return "game.maubinh";
	}

	@Override
	protected void doOnEnter(final State from) {
		ownerName = "noOwner";
		// The screen group is attached to the layer on every entry and detached again in onLeave.
		screenLayer.addActor(group);

		if (this.inited) {
			this.resetUI();
			SoundManager.instance().playChangeScreen();
		} else {
			this.alert.init();

			final ChatDialogActor chatDialogActor = this.configuration.get(ChatDialogActor.class);
			chatDialogActor.init();
			chatDialogActor.reset();

			boolean templateFound = false;

			final TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
			// The chat template comes from the top-up data. When that data or its message list is
			// missing or empty, neither setChatTemplate nor showTemplate is called.
			if (topupData != null && topupData.getChatMessages() != null) {
				final ChatMessages chatMessages = topupData.getChatMessages();
				if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
					for (final ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
						// The chat template is chosen by the Mau Binh game type. If no matching
						// entry exists, the default template is shown.
						if (chatMessage.getGame() != null && chatMessage.getGame().intValue() == GameType.MB.getIntValue()) {
							chatDialogActor.setChatTemplate(chatMessage.getMessagesList());
							templateFound = true;
							break;
						}
					}
					if (!templateFound) {
						chatDialogActor.showTemplate();
					}
				}
			}

			this.cardGameUsersPending.clear();
			this.cardGameUsers.clear();
			TextureRegion textureRegiontop = IngameAssets.instance().owner;
			TextureRegion textureRegionbottom = IngameAssets.instance().owner;
			final CustomTextureAtlas cardTextureAtlas = this.gameAssetLoader.getCardTextureAtlas();
			TextureRegion avatarInvite = IngameAssets.instance().avatarInvite;
			TextureRegion bgrCard = IngameAssets.instance().bgCard;
			final BitmapFont infoBitmapFont = this.gameAssetLoader.sf15BitmapFont;
			font12 = this.gameAssetLoader.sf18BitmapFont;
			final BitmapFont contrastBitmapFont = this.gameAssetLoader.sf18BoldBitmapFont;

			final TextureRegion textureRegion = IngameAssets.instance().avatar;
			final TextureRegionDrawable defAvatarDrawable = new TextureRegionDrawable(new TextureRegion(textureRegion));

			TextureRegionDrawable topOwner = new TextureRegionDrawable(new TextureRegion(textureRegiontop));
			TextureRegionDrawable bottomOwner = new TextureRegionDrawable(new TextureRegion(textureRegionbottom));
			TextureRegionDrawable rightOwner = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
			// Atlas used by the money digit factory built below for every seat's money group.
			final CustomTextureAtlas atlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
			timeBarActor = new NewTimeBarActor(assetManager);

			// The start label, button and image are made before any hand exists, because
			// showStartBtnOrLabel uses all three. resetUI calls it at the end of this branch.
			this.initStartLabel(gameAssetLoader.bgTrans, contrastBitmapFont);
			this.initStartBtn();
			this.initStartImage();

			topAvatar = new InGameAvatarActor(defAvatarDrawable, this.gameAssetLoader.goldIcon, this.gameAssetLoader.xuIcon, this.gameAssetLoader.sf15BitmapFont, this.gameAssetLoader.sf18BitmapFont,
					topOwner, bottomOwner, rightOwner);
			leftAvatar = new InGameAvatarActor(defAvatarDrawable, this.gameAssetLoader.goldIcon, this.gameAssetLoader.xuIcon, this.gameAssetLoader.sf15BitmapFont, this.gameAssetLoader.sf18BitmapFont,
					topOwner, bottomOwner, rightOwner);
			rightAvatar = new InGameAvatarActor(defAvatarDrawable, this.gameAssetLoader.goldIcon, this.gameAssetLoader.xuIcon, this.gameAssetLoader.sf15BitmapFont, this.gameAssetLoader.sf18BitmapFont,
					topOwner, bottomOwner, rightOwner);
			bottomAvatar = new InGameAvatarActor(defAvatarDrawable, this.gameAssetLoader.goldIcon, this.gameAssetLoader.xuIcon, this.gameAssetLoader.sf15BitmapFont, this.gameAssetLoader.sf18BitmapFont,
					topOwner, bottomOwner, rightOwner);
			mainHandAvatar = new InGameAvatarActor(defAvatarDrawable, this.gameAssetLoader.goldIcon, this.gameAssetLoader.xuIcon, this.gameAssetLoader.sf15BitmapFont, this.gameAssetLoader.sf18BitmapFont,
					topOwner, bottomOwner, rightOwner);
			topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
			leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
			rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
			bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
			mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
			topAvatar.setViewActor(new ViewingActor(assetManager));
			leftAvatar.setViewActor(new ViewingActor(assetManager));
			rightAvatar.setViewActor(new ViewingActor(assetManager));
			bottomAvatar.setViewActor(new ViewingActor(assetManager));
			mainHandAvatar.setViewActor(new ViewingActor(assetManager));
			// Only the four side avatars get the profile or invite listener. The main hand's
			// avatar gets none here.
			avatarClicked(topAvatar);
			avatarClicked(leftAvatar);
			avatarClicked(rightAvatar);
			avatarClicked(bottomAvatar);
			
		
			final MoneyNumbeActorFactory moneyNumbeFactory = new MoneyNumbeActorFactory(atlas);

			final MoneyGroup topMoneyGroup = new MoneyGroup(moneyNumbeFactory);
			final MoneyGroup leftMoneyGroup = new MoneyGroup(moneyNumbeFactory);
			final MoneyGroup rightMoneyGroup = new MoneyGroup(moneyNumbeFactory);
			final MoneyGroup bottomMoneyGroup = new MoneyGroup(moneyNumbeFactory);
			final MoneyGroup mainMoneyGroup = new MoneyGroup(moneyNumbeFactory);

			final Label.LabelStyle chatMessageStyle = new Label.LabelStyle();
			chatMessageStyle.font = this.gameAssetLoader.sf15BitmapFont;
			chatMessageStyle.fontColor = Color.WHITE;

			final ChatBubbleActor topChatBubble = new ChatBubbleActor(this.screenInfo, 20, 150f, this.gameAssetLoader.toast, null, chatMessageStyle);
			final ChatBubbleActor leftChatBubble = new ChatBubbleActor(this.screenInfo, 20, 150f, this.gameAssetLoader.toast, null, chatMessageStyle);
			final ChatBubbleActor rightChatBubble = new ChatBubbleActor(this.screenInfo, 20, 150f, this.gameAssetLoader.toast, null, chatMessageStyle);
			final ChatBubbleActor bottomChatBubble = new ChatBubbleActor(this.screenInfo, 20, 150f, this.gameAssetLoader.toast, null, chatMessageStyle);
			final ChatBubbleActor mainChatBubble = new ChatBubbleActor(this.screenInfo, 20, 150f, this.gameAssetLoader.toast, null, chatMessageStyle);

			final CountDownActor topCountDown = new CountDownActor(new TextureRegion(this.gameAssetLoader.toast), this.gameAssetLoader.sf18BitmapFont);
			topCountDown.setSize(38, 34);
			final CountDownActor leftCountDown = new CountDownActor(new TextureRegion(this.gameAssetLoader.toast), this.gameAssetLoader.sf18BitmapFont);
			leftCountDown.setSize(38, 34);
			final CountDownActor rightCountDown = new CountDownActor(new TextureRegion(this.gameAssetLoader.toast), this.gameAssetLoader.sf18BitmapFont);
			rightCountDown.setSize(38, 34);
			final CountDownActor bottomCountDown = new CountDownActor(new TextureRegion(this.gameAssetLoader.toast), this.gameAssetLoader.sf18BitmapFont);
			bottomCountDown.setSize(38, 34);
			final CountDownActor mainCountDown = new CountDownActor(new TextureRegion(this.gameAssetLoader.toast), this.gameAssetLoader.sf18BitmapFont);
			mainCountDown.setSize(38, 34);

			// Kept in one list so hideCountdowns can hide every seat's countdown at once,
			// whichever hands hold players.
			this.countDownActors.add(leftCountDown);
			this.countDownActors.add(topCountDown);
			this.countDownActors.add(rightCountDown);
			this.countDownActors.add(bottomCountDown);
			this.countDownActors.add(mainCountDown);

			this.cardActorFactory = new TLMNCardActorFactory(new FullCardActorFactory(cardTextureAtlas), IngameAssets.instance().takenCard);

			final Label.LabelStyle cardGroupLabelStyle = new Label.LabelStyle();
			cardGroupLabelStyle.font = this.gameAssetLoader.getButtonBitmapFont();
			cardGroupLabelStyle.fontColor = Color.WHITE;

			// Each side hand gets a group of thirteen face-down cards, the size of a Mau Binh
			// hand. This matches the thirteen-card deal sound played in dealCards.
			final BackCardGroup topBackCards = new BackCardGroup(13, bgrCard, cardGroupLabelStyle);
			final BackCardGroup leftBackCards = new BackCardGroup(13, bgrCard, cardGroupLabelStyle);
			final BackCardGroup rightBackCards = new BackCardGroup(13, bgrCard, cardGroupLabelStyle);
			final BackCardGroup bottomBackCards = new BackCardGroup(13, bgrCard, cardGroupLabelStyle);

			final ReadyActor topReady = new ReadyActor(assetManager);
			final ReadyActor leftReady = new ReadyActor(assetManager);
			final ReadyActor rightReady = new ReadyActor(assetManager);
			final ReadyActor bottomReady = new ReadyActor(assetManager);
			final ReadyActor mainReady = new ReadyActor(assetManager);
			
			final MauBinhResultActor topMauBinhResultActor = new MauBinhResultActor(assetManager);
			final MauBinhResultActor leftMauBinhResultActor = new MauBinhResultActor(assetManager);
			final MauBinhResultActor rightMauBinhResultActor = new MauBinhResultActor(assetManager);
			final MauBinhResultActor bottomMauBinhResultActor = new MauBinhResultActor(assetManager);
			final MauBinhResultActor mainMauBinhResultActor = new MauBinhResultActor(assetManager);
			
			final MauBinhScoreActor topMauBinhScoreActor = new MauBinhScoreActor(assetManager);
			final MauBinhScoreActor leftMauBinhScoreActor = new MauBinhScoreActor(assetManager);
			final MauBinhScoreActor rightMauBinhScoreActor = new MauBinhScoreActor(assetManager);
			final MauBinhScoreActor bottomMauBinhScoreActor = new MauBinhScoreActor(assetManager);
			final MauBinhScoreActor mainMauBinhScoreActor = new MauBinhScoreActor(assetManager);

			// The constructor may have read a null config. This retries the store and then falls
			// back to a default object, so the hands built below never receive null.
			if (mauBinhConfig == null) {
				mauBinhConfig = dataStore.getData(GameConfig.class).getMauBinhConfig();
			}
			if(mauBinhConfig == null) {
				mauBinhConfig = new MauBinhConfig();
			}
			// Side hands receive images for the special-hand banner, for xep_xong and for
			// dang_xep, plus the result and score actors used during result playback.
			this.topHand = new MauBinhNonPlayerHand(this.screenInfo, MauBinhHandPosition.TOP, topBackCards, mauBinhConfig, topAvatar,
					topChatBubble, topMoneyGroup, cardActorFactory, topCountDown, topReady, new Image(IngameAssets.instance().mau_binh),
					new Image(), new Image(IngameAssets.instance().xep_xong), new Image(IngameAssets.instance().dang_xep), topMauBinhResultActor, topMauBinhScoreActor, bgrCard);
			this.leftHand = new MauBinhNonPlayerHand(this.screenInfo, MauBinhHandPosition.LEFT, leftBackCards, mauBinhConfig, leftAvatar,
					leftChatBubble, leftMoneyGroup, cardActorFactory, leftCountDown, leftReady, new Image(IngameAssets.instance().mau_binh),
					new Image(), new Image(IngameAssets.instance().xep_xong), new Image(IngameAssets.instance().dang_xep), leftMauBinhResultActor, leftMauBinhScoreActor, bgrCard);
			this.rightHand = new MauBinhNonPlayerHand(this.screenInfo, MauBinhHandPosition.RIGHT, rightBackCards, mauBinhConfig, rightAvatar,
					rightChatBubble, rightMoneyGroup, cardActorFactory, rightCountDown, rightReady, new Image(IngameAssets.instance().mau_binh),
					new Image(), new Image(IngameAssets.instance().xep_xong), new Image(IngameAssets.instance().dang_xep),  rightMauBinhResultActor, rightMauBinhScoreActor, bgrCard);
			this.bottomHand = new MauBinhNonPlayerHand(this.screenInfo, MauBinhHandPosition.BOTTOM, bottomBackCards, mauBinhConfig, bottomAvatar,
					bottomChatBubble, bottomMoneyGroup, cardActorFactory, bottomCountDown, bottomReady, new Image(IngameAssets.instance().mau_binh),
					new Image(), new Image(IngameAssets.instance().xep_xong), new Image(IngameAssets.instance().dang_xep),  bottomMauBinhResultActor, bottomMauBinhScoreActor, bgrCard);
	
			MauBinhResultGroup mauBinhResultGroup = new MauBinhResultGroup(gameAssetLoader);
			MauBinhSttGroup mauBinhSttGroup = new MauBinhSttGroup(gameAssetLoader);
			MauBinhScoreGroup mauBinhScoreGroup = new MauBinhScoreGroup(gameAssetLoader);
			NinePatch socketHigTitleNinePatch = new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1);
			NinePatchDrawable socketHighTitleNinePatchDrawable = new NinePatchDrawable(socketHigTitleNinePatch);
			Image redTitleImg = new Image(socketHighTitleNinePatchDrawable);
			// The local player's hand owns the command sender and the buttons for submitting,
			// re-sorting, ready, cancel-ready and continue. It also holds the status, score and
			// result groups used at the end of the round.
			this.mainHand = new MauBinhMainHand(this.screenInfo, maubinhCommandSender, ingameAvatarPopup, Skinner.newTextButton("Xếp xong", gameAssetLoader.getOutGameTextButtonStyleGreen()),
					Skinner.newTextButton("Xếp lại", gameAssetLoader.getOutGameTextButtonStyleGreen()),
					Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
					Skinner.newTextButton("Bỏ sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
					Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange),
					mauBinhConfig, mainHandAvatar, mainChatBubble,
					mainMoneyGroup, cardActorFactory, mainCountDown, mainReady, new Image(IngameAssets.instance().mau_binh), 
					new Image(), new Image(), new Image(), mainMauBinhResultActor, mainMauBinhScoreActor,  mauBinhSttGroup, mauBinhScoreGroup, mauBinhResultGroup, new Group(), toast, alert, redTitleImg);

			// The order of handsIngame only sets the order of iteration. Every entry is handled
			// the same way by hideCountdowns, hideMoneyGroup, dealCards and positions.
			this.handsIngame.add(leftHand);
			this.handsIngame.add(rightHand);
			this.handsIngame.add(topHand);
			this.handsIngame.add(bottomHand);
			this.handsIngame.add(mainHand);

			final Label.LabelStyle stateLabelStyle = new Label.LabelStyle();
			stateLabelStyle.font = this.font12;
			stateLabelStyle.background = new TextureRegionDrawable(this.gameAssetLoader.getLoadingTextureRegion());
			this.stateDisplayLabel = new Label("", stateLabelStyle);
			this.stateDisplayLabel.setY(90f);
			this.stateDisplayLabel.setVisible(false);

			this.progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, infoBitmapFont);
			// Centred on the stage from its own size. For a 1280 by 720 stage and a 100 by 100
			// bar, it sits at 590, 310.
			progressBarActor.setPosition((this.stage.getWidth() - progressBarActor.getWidth()) / 2, (this.stage.getHeight() - progressBarActor.getHeight()) / 2);
			this.resetProgressBar();

			tableBgrImg = new Image(IngameAssets.instance().table);
			tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
			tableBgrImg.setPosition(0, 0);
			final Table topTable = new Table();
			// Spans the stage width minus a 5-unit margin scaled by the screen's width-height
			// ratio, 55 units tall, and is placed below the top edge.
			topTable.setSize(stage.getWidth() - 5 * this.screenInfo.getWHRatio(), 55);

			Image backBtn = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
			// Same path as the system back: a leave request plus the loading overlay.
			backBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					back();
				}
			});
			topTable.add(backBtn).size(55, 55).expand().left();
			topTable.setPosition(5f * this.screenInfo.getWHRatio(), this.stage.getHeight() - topTable.getHeight() - 5);
			ImageButton.ImageButtonStyle styleChat = new ImageButton.ImageButtonStyle();
			styleChat.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
			styleChat.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
			ImageButton btnChat = new ImageButton(styleChat);
			// Each click fetches the shared ChatDialogActor from the Configuration, so every state
			// that uses it shows the same dialog.
			btnChat.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The chat dialog is re-initialised on every click before it is shown.
					configuration.get(ChatDialogActor.class).init();
					configuration.get(ChatDialogActor.class).show(stage);
					SoundManager.instance().playPopup();
				}

			});
			
			ImageButton.ImageButtonStyle styleNap = new ImageButton.ImageButtonStyle();
			styleNap.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
			styleNap.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
			ImageButton btnNap = new ImageButton(styleNap);
			btnNap.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Opens the shared top-up popup on this state's stage.
					configuration.get(PopupNapXu.class).show(stage);
				}
			});

			topTable.add(btnNap).size(62, 62).right().padRight(5f * this.screenInfo.getWHRatio());
			topTable.add(btnChat).size(62, 62).right().padRight(5f * this.screenInfo.getWHRatio());

			final Label.LabelStyle style = new Label.LabelStyle();
			style.font = this.gameAssetLoader.sf15BitmapFont;
			style.fontColor = Color.WHITE;

			final Label.LabelStyle style1 = new Label.LabelStyle();
			style1.font = this.gameAssetLoader.sf18BitmapFont;
			style1.fontColor = Color.YELLOW;
			
			infoImg = new Image();
			final Table infoT = new Table();
			NinePatchDrawable npDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4));
			infoT.setBackground(npDrawable);

			// These labels start with placeholder text. setTableInfo overwrites the game name,
			// currency, stake and table number once a table state arrives.
			gamelbl = new Label("Cược:", style);
			gamelbl.setAlignment(Align.left);
			cuocLbl = new Label("Cược:", style);
			cuocLbl.setAlignment(Align.left);
			moneyLbl = new Label("", style);
			moneyLbl.setAlignment(Align.left);
			banLbl = new Label(" | Bàn:", style);
			banLbl.setAlignment(Align.left);
			idLbl = new Label("", style);
			idLbl.setAlignment(Align.left);
			infoT.add(gamelbl).padLeft(3f);
			infoT.add(new Label("|", style)).padLeft(3f);
			infoT.add(cuocLbl).padLeft(3f);
			infoT.add(moneyLbl).padLeft(3f).left();
			infoT.add(banLbl).padLeft(3f);
			infoT.add(idLbl).left().padLeft(3f);
			infoT.setSize(204, 48);
			infoT.setPosition(60f, this.stage.getHeight() - infoT.getHeight());
			
			
			// Actors are added back to front: the table background first and mainHand after the
			// other content, so the local cards draw above the side hands and info bars.
			this.group.addActor(tableBgrImg);
			this.group.addActor(topTable);
			this.group.addActor(topHand);
			this.group.addActor(leftHand);
			this.group.addActor(rightHand);
			this.group.addActor(bottomHand);
			
			this.group.addActor(stateDisplayLabel);
			this.group.addActor(progressBarActor);
			this.group.addActor(timeBarActor);
			timeBarActor.toFront();
			this.group.addActor(infoT);
			this.group.addActor(infoImg);
			
			
			this.group.addActor(mainHand);
			// The loading overlay from the previous screen is closed. resetUI then runs once, so
			// the board starts empty and in the ENDED state before inited is set.
			this.loading.hideLoading();
			this.resetUI();
			
			this.inited = true;
			SoundManager.instance().playChangeScreen();
		}
	}

	/**
	 * The stake per chi. Callers multiply net chi counts by it to make receipt amounts; it is 0
	 * before the first table state.
	 */
	protected long getTableMoney() {
		return roomData != null ? roomData.getRoomStakes() : 0;
	}

	/**
	 * Hides both the circular progress bar and the time bar, and drops any running action on the
	 * progress bar.
	 */
	private void resetProgressBar() {
		this.progressBarActor.clearActions();
		this.progressBarActor.setVisible(false);
		timeBarActor.setVisible(false);
	}

	/**
	 * Shows the circular bar with a caption and a length in seconds. gameFinished uses it for the
	 * wait before the next round.
	 */
	private void setProgressBar(final String message, final long seconds) {

		this.progressBarActor.setLabel(message);
		this.progressBarActor.setProgress(seconds);
		this.progressBarActor.setVisible(true);
	}

	@Override
	public List<Event> processEvent(final List<Event> events) {
		for (final Event event : events) {
			if (event instanceof MauBinhEvent) {
				if (event instanceof MBUserDoneEvent) {
					this.userDone((MBUserDoneEvent) event);
				} else if (event instanceof MBUserUnDoneEvent) {
					this.userUnDone((MBUserUnDoneEvent) event);
				} else if (event instanceof MBDealCardsEvent) {
					this.dealCards((MBDealCardsEvent) event);
				} else if (event instanceof MBAnounceEvent) {
					this.announce((MBAnounceEvent) event);
				} else if (event instanceof MBResultEvent) {
					this.result((MBResultEvent) event);
				} else if (event instanceof MauBinhGameFinishedEvent) {
					this.gameFinished((MauBinhGameFinishedEvent) event);
				} else if (event instanceof MauBinhGameRestartEvent) {
					this.gameRestart((MauBinhGameRestartEvent) event);
				} else if (event instanceof MauBinhTableStateEvent) {
					this.tableState((MauBinhTableStateEvent) event);
				}
			} else if (event instanceof GameStartedEvent) {
				this.gameStarted((GameStartedEvent) event);
			} else if (event instanceof GameStartEvent) {
				this.gameStart((GameStartEvent) event);
			} else if (event instanceof GameCancelStartEvent) {
				this.cancelStart((GameCancelStartEvent) event);
			} else if (event instanceof GameUserEnterEvent) {
				this.userEnter((GameUserEnterEvent) event);
			} else if (event instanceof NewRoomOwnerEvent) {
				this.newRoomOwner((NewRoomOwnerEvent) event);
			} else if (event instanceof GameUserReadyEvent) {
				this.userReady((GameUserReadyEvent) event);
			} else if (event instanceof GameUserCancelReadyEvent) {
				this.userCancelReady((GameUserCancelReadyEvent) event);
			} else if (event instanceof GameUserContinueEvent) {
				this.userContinue((GameUserContinueEvent) event);
			} else if (event instanceof LobbyUsersEvent) {
				this.lobbyUser((LobbyUsersEvent) event);
			} else if (event instanceof MoneyEvent) {
				this.moneyEvent((MoneyEvent) event);
			} else if (event instanceof GameUserExitEvent) {
				this.userExit((GameUserExitEvent) event, events);
			} else if (event instanceof LobbyJoinEvent) {
				loading.hideLoading();
				this.stateContext.setState(this.configuration.get(SelectTableState.class));
				return events.subList(events.indexOf(event), events.size());
			} else if (event instanceof GameErrorEvent) {
				loading.hideLoading();
				GameErrorEvent errorEvent = (GameErrorEvent) event;
				// Errors without text are ignored. With a code, the error goes to the two-argument
				// overload, which reacts only to code 2; without a code, it becomes a toast.
				if (errorEvent.getMessage() != null) {
					if (errorEvent.getErrorCode() != null) {
						this.errorMessage(errorEvent.getMessage(), errorEvent.getErrorCode());
					} else {
						this.errorMessage(errorEvent.getMessage());
					}
				}
			} else if (event instanceof AdminMessageEvent) {
				loading.hideLoading();
				AdminMessageEvent adminMessageEvent = (AdminMessageEvent) event;
				if (adminMessageEvent.getMessage() != null) {
					alert.showWarning(getStage(), Arrays.asList(new String[] { adminMessageEvent.getMessage() }));
				}

			} else if (event instanceof NewPublicMessageEvent) {
				final NewPublicMessageEvent newPublicMessageEvent = (NewPublicMessageEvent) event;

				// Chat is keyed by seat position, so messages whose position matches no hand in
				// handsByName find no hand and are dropped without sound.
				AbstractHandActor m = this.findByPosition(newPublicMessageEvent.getPosition());
				if (m != null) {

					final String name = m.getAvatar().getUsername();
					// Usernames containing "fb" show the stored full name when one exists. All
					// other usernames show the username itself.
					final String fullName = m.getAvatar().getUsername().contains("fb")
							? (m.getAvatar().getFullname() != null ? m.getAvatar().getFullname() : name) : name;
					// Emoticon messages carry the number after the ten-character "@emo_royal"
					// prefix. Example: "@emo_royal7" sets emoticon 7, and text that does not parse
					// leaves index at 0.
					if (newPublicMessageEvent.getMessage().contains("@emo_royal")) {
						int index = 0;
						try {
							index = Integer.parseInt(newPublicMessageEvent.getMessage().substring(10,
									newPublicMessageEvent.getMessage().length()));
						} catch (Exception e) {
						}
						m.getInGameAvatarActor().setEmoticon(index);
					} else {
						m.message(newPublicMessageEvent.getMessage());
						this.configuration.get(ChatDialogActor.class).newMessage(fullName,
								newPublicMessageEvent.getMessage());
					}
					SoundManager.instance().playChatSound();
				}
			} else if (event instanceof ServerConnectEvent) {
				// On reconnect, the stored login type decides how to sign in again. Password
				// logins resend the saved user and password, play-now logins repeat that login,
				// and other types do nothing.
				final Preferences preferences = Gdx.app.getPreferences("LoginPrefs");

				if (preferences != null) {
					final Integer type = preferences.getInteger("type");
					final String user = preferences.getString("user");
					final String pass = preferences.getString("pass");

					final LoginType loginType = LoginType.fromIntValue(type);
					switch (loginType) {
					case PASSWORD:
						this.configuration.get(Loading.class).showLoading(5);
						this.configuration.get(LoginCommander.class).loginPassword(user, pass);
						break;
					case PLAYNOW:
						this.configuration.get(Loading.class).showLoading(5);
						this.configuration.get(LoginCommander.class).loginPlaynow();
						break;
					default:
						break;
					}
				}
			} else if (event instanceof ServerDisconnectEvent) {
				this.serverDisconnect();
			} else if (event instanceof AndroidNetworkEvent) {
				resumeOnNetwork(event);
			} else if (event instanceof TxEvent) {
				// The side game is reported as Mau Binh with this table's stake.
				TaiXiuEventProcessor.processEvent(event, GameType.MB, getTableMoney(), 0l);
			}
		}

		return Collections.emptyList();
	}

	/**
	 * Plays back the round result as a timeline of actions delayed on mainHand: reveal, then
	 * special hands, then chi 1 at 2 seconds, chi 2 at 6, chi 3 at 10, and at 14 the ace, sap lang
	 * and sap ho phases. delay adds up the phase lengths and finally finishes the hands.
	 */
	private void result(MBResultEvent resultEvent) {
		// Cancels the pending auto-submit queued by dealCards, and any earlier playback on
		// mainHand, before the new timeline is queued.
		this.mainHand.clearActions();
		this.mainHand.userDone();
		// ENDED makes showStartBtnOrLabel remove the start button, banner and time bar.
		maubinhRoomState = MauBinhRoomState.ENDED;
		this.showStartBtnOrLabel();
		resetProgressBar();

		if (resultEvent.getPlayers() != null) {
			for (MauBinhHandInfo user : resultEvent.getPlayers()) {
				// Every listed player's cards are turned face up at once, before any delayed phase
				// runs.
				this.findByPosition(user.getPosition()).reveal(user.getOnHandCards());
			}
		}
		if (resultEvent.getMaubinh() != null) {
			// Each present phase adds 4 seconds. For example, Mau Binh, chi 1 and chi 2 together
			// give delay 12, so the hands finish 12 seconds after the result.
			delay += 4;
			for (MauBinh_1User mb_1User : resultEvent.getMaubinh()) {
				showMB(mb_1User, true, 0);
			}
		}

		if (resultEvent.getBinhlung() != null) {
			delay += 4;
			for (MauBinh_1User mb_1User : resultEvent.getBinhlung()) {
				showMB(mb_1User, false, 1);
			}
		}

		if (resultEvent.getChi1() != null && resultEvent.getChi1().size() > 0) {
			delay += 4;
			mainHand.addAction(Actions.delay(2, Actions.run(new Runnable() {
				@Override
				public void run() {
					compareMB(resultEvent.getChi1(), 1);
				}
			})));
		}
		if (resultEvent.getChi2() != null && resultEvent.getChi2().size() > 0) {
			delay += 4;
			mainHand.addAction(Actions.delay(6, Actions.run(new Runnable() {
				@Override
				public void run() {
					compareMB(resultEvent.getChi2(), 2);
				}
			})));
		}

		// Like the other phases, chi 3 adds to delay.
		if (resultEvent.getChi3() != null && resultEvent.getChi3().size() > 0) {
			delay += 4;
			mainHand.addAction(Actions.delay(10, Actions.run(new Runnable() {
				@Override
				public void run() {
					compareMB(resultEvent.getChi3(), 3);
				}
			})));
		}

		if (resultEvent.getChiAt() != null && resultEvent.getChiAt().size() > 0) {
			delay += 4;
			mainHand.addAction(Actions.delay(14, Actions.run(new Runnable() {
				@Override
				public void run() {
					for (MauBinh_1User user : resultEvent.getChiAt()) {
						showMB(user, true, 3);
					}
				}
			})));
		}

		if (resultEvent.getSapLang() != null) {
			delay += 4;
			// This phase runs on the stage rather than on mainHand, so the mainHand.clearActions
			// calls here and in gameRestart do not cancel it.
			stage.addAction(Actions.delay(14, Actions.run(new Runnable() {
				@Override
				public void run() {
					showMB(resultEvent.getSapLang(), false, 2);
				}
			})));
		}

		if (resultEvent.getSapHo() != null && resultEvent.getSapHo().size() > 0) {
			delay += 4;
			mainHand.addAction(Actions.delay(14, Actions.run(new Runnable() {
				@Override
				public void run() {
					compareMB(resultEvent.getSapHo(), 4);
				}
			})));
		}
		// Runs ResultFinishRunnable with this state once delay seconds have passed. With only chi
		// 1, chi 2 and chi 3 present and delay starting at 0, that is at 12 seconds, two seconds
		// after chi 3 begins.
		mainHand.addAction(Actions.delay(delay, Actions.run(new ResultFinishRunnable(this))));

	}

	/**
	 * These persist across result() calls until a restart or resetUI sets them back to 0. A second
	 * result event before then pushes the hands' finish later.
	 */
	int total = 0;
	/**
	 * Seconds until the result timeline finishes. result adds 4 for each phase present.
	 */
	float delay = 0;

	/**
	 * Handles one comparison phase: type 1 to 3 for the chi, 4 for sap ho. Each entry pairs a
	 * loser and a winner seat with a chi count. The local player's net chi goes to showMainMB and
	 * into the total field; every other seat's net chi becomes a receipt and a rank. Example with
	 * the main hand at 0 and stake 1000: pairs (loser 2, winner 0, 1 chi) and (loser 1, winner 0,
	 * 2 chi) give total 3, so main shows 3000 and THANG, seat 2 gets -1000 and seat 1 gets -2000,
	 * both THUA.
	 */
	final void compareMB(List<MauBinh_2User> mauBinh_2Users, int type) {
		Map<Integer, Integer> moneyMap = new HashMap<>();
		// This local total shadows the field. It is added to this.total only for a phase the local
		// player took part in.
		int total = 0;
		boolean isPlaying = false;

		for (MauBinh_2User user : mauBinh_2Users) {
			if (user.getLoserPosition() == mainHand.getPosition()
					|| user.getWinnerPosition() == mainHand.getPosition()) {
				if (user.getLoserPosition() == mainHand.getPosition()) {
					total -= user.getChiCount();
					isPlaying = true;
				} else if (user.getWinnerPosition() == mainHand.getPosition()) {
					total += user.getChiCount();
					isPlaying = true;
				} else {
					isPlaying = true;
				}
			}

			// moneyMap holds each seat's net chi for this phase, summed over every pair that seat
			// appears in.
			if (moneyMap.get(user.getLoserPosition()) != null) {
				int money = moneyMap.get(user.getLoserPosition());
				moneyMap.put(user.getLoserPosition(), money - user.getChiCount());
			} else {
				moneyMap.put(user.getLoserPosition(), -user.getChiCount());
			}
			if (moneyMap.get(user.getWinnerPosition()) != null) {
				int money = moneyMap.get(user.getWinnerPosition());
				moneyMap.put(user.getWinnerPosition(), money + user.getChiCount());
			} else {
				moneyMap.put(user.getWinnerPosition(), user.getChiCount());
			}

			MauBinhAbstractHand loser = findByPosition(user.getLoserPosition());
			MauBinhAbstractHand winner = findByPosition(user.getWinnerPosition());
			// For sap ho, only the loser plays an animation; the winner's gain shows only through
			// money and rank.
			if (type == 1 ) {
				loser.chi1();
				winner.chi1();
			} else if (type == 2) {
				loser.chi2();
				winner.chi2();
			} else if (type == 3) {
				loser.chi3();
				winner.chi3();
			} else if (type == 4) {
				loser.sapHo();
			}
		}
		if (isPlaying) {
			// Type 4 makes showMainMB play the sap-ho sounds; every other type uses the chi-count
			// sounds.
			if(type == 4){
				showMainMB(total, 1);	
			}else{
				showMainMB(total, 0);
			}
			this.total += total;
		}
		for (Integer pos : moneyMap.keySet()) {
			// The main hand is skipped here because showMainMB has already shown its money and
			// rank.
			if (pos != this.mainHand.getPosition()) {
				// The Integer chi count is multiplied by the long stake, so the product is
				// computed in long arithmetic.
				Receipt receipt = new Receipt(0, moneyMap.get(pos) * getTableMoney(), null, null,
						moneyMap.get(pos) * getTableMoney(), 0L, "");
				this.findByPosition(pos).moneyMB(receipt, false);
				if(moneyMap.get(pos) < 0){
					this.findByPosition(pos).rank(MBRank.THUA);
				}else if (moneyMap.get(pos) > 0){
					this.findByPosition(pos).rank(MBRank.THANG);
				}else if (moneyMap.get(pos) == 0){
					this.findByPosition(pos).rank(MBRank.HOA);
				}

			}
		}
	}

	/**
	 * Shows the local player's net chi for a phase as money and a rank. A sound plays only for a
	 * win or a loss, not a draw. Nothing is shown while the main hand's position is -1.
	 */
	private void showMainMB(int total, int type) {
		if (this.mainHand.getPosition() == -1) {
			return;
		}
		Receipt receipt = new Receipt(0, total * getTableMoney(), null, null, total * getTableMoney(), 0L, "");
		this.mainHand.moneyMB(receipt, false);
		
		if(total > 0){
			this.mainHand.rank(MBRank.THANG);
			if(type == 0){
				SoundManager.instance().playSound(GameSounds.instance().thang_so_chi);
			}else{
				SoundManager.instance().playSound(GameSounds.instance().bat_sap_nay);
			}
			
		}
		if(total == 0){
			this.mainHand.rank(MBRank.HOA);
		}
		if(total < 0){
			this.mainHand.rank(MBRank.THUA);
			if(type == 0){
				SoundManager.instance().playSound(GameSounds.instance().thua_so_chi);
			}else{
				SoundManager.instance().playSound(GameSounds.instance().sap_roi);
			}
		}
		
	}

	/**
	 * Shows one player's special result. Type 0 plays the Mau Binh animation only for a positive
	 * chi count, type 1 plays binh lung only for zero or less, and types 2 and 3 play sap lang and
	 * chi at unconditionally. Money and rank follow in every case. Example: chi count -3 at stake
	 * 500 gives a -1500 receipt and THUA.
	 */
	final void showMB(MauBinh_1User maubinh_1User, boolean success, int type) {
		MauBinhAbstractHand m = this.findByPosition(maubinh_1User.getPosition());
		if (type == 0 && maubinh_1User.getChiCount() > 0) {
			m.maubinh();
		} else if (type == 1&& maubinh_1User.getChiCount() <= 0) {
			m.binhlung();
		}else if(type == 2){
			m.sapLang();
		}else if (type == 3){
			m.chiAt();
		}
		Integer amount = maubinh_1User.getChiCount();
		long money = ((long)amount * getTableMoney());
		Receipt receipt = new Receipt(0, ((long) amount * getTableMoney()), null, null, money, 0L, "");
		m.moneyMB(receipt, false);
		if(money > 0){
			m.rank(MBRank.THANG);
		}else if (money < 0){
			m.rank(MBRank.THUA);
		}else if (money == 0){
			m.rank(MBRank.HOA);
		}
	}

	/**
	 * Runs when a player reopens sorting. For the local player, the banner returns to
	 * text_thoigianxepbai, the same image dealCards shows.
	 */
	private void userUnDone(MBUserUnDoneEvent event) {
		findByPosition(event.getPosition()).unDone();
		if (mainHand.getPosition() == event.getPosition()) {
			startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
			startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(),
					IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
			showStartImg();
		}
	}

	/**
	 * Runs when a player submits a hand. For the local player, the banner switches to
	 * text_doixepbai until the result arrives.
	 */
	private void userDone(MBUserDoneEvent event) {
		findByPosition(event.getPosition()).done();
		if (mainHand.getPosition() == event.getPosition()) {
			startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_doixepbai));
			startImg.setSize(IngameAssets.instance().text_doixepbai.getRegionWidth(),
					IngameAssets.instance().text_doixepbai.getRegionHeight());
			showStartImg();
		}

	}

	/**
	 * Errors without a code appear as a brief toast.
	 */
	private void errorMessage(final String message) {
		toast.showToast(message, 1);
	}

	/**
	 * Only code 2 has a handler: a yes/no alert offering a top-up. Its yes action flags
	 * SelectGameState.isNap and opens the top-up popup. For any other code, the loading overlay is
	 * hidden and the message is not shown.
	 */
	private void errorMessage(final String message, int code) {
		this.loading.hideLoading();
		if (code == 2) {
			alert.showWarningYesNo(getStage(), Arrays.asList(new String[] { "Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?" }), new Runnable() {
				@Override
				public void run() {
					// isNap is also read by resumeOnNetwork, where a true value keeps the open
					// popups in place.
					configuration.get(SelectGameState.class).isNap = true;
					configuration.get(PopupNapXu.class).show(stage);
					SoundManager.instance().playPopup();
				}
			});
		}

	}

	@Override
	public boolean isInited() {
		return this.inited;
	}

	/**
	 * Marks the round as finished and reveals each listed player's cards when any are given. It
	 * offers non-owners the continue step when the config enables it, and starts the circular
	 * countdown to the next round.
	 */
	private void gameFinished(final MauBinhGameFinishedEvent event) {
		this.isFinish = true;
		SoundManager.instance().playGameFinish();
		maubinhRoomState = MauBinhRoomState.ENDED;
		if (event.getUsers() != null) {

			for (final CardGameUser user : event.getUsers()) {
				final MauBinhAbstractHand hand = this.findByPosition(user.getPosition());
				if(!hand.isOwner() && mauBinhConfig.isEnableContinue()){
					hand.continueTurn();
				}
				final List<Card> cards = user.getCardsList();
				if (cards != null && cards.size() > 0) {
					hand.reveal(cards);
				}
			}
		}
		this.hideCountdowns();
		setProgressBar("Kết thúc\n ván", mauBinhConfig.getFinishToRestartSeconds());
	}

	/**
	 * Starts a new waiting round from the server's user list. Hands restart, the watcher list is
	 * dropped, and the owner flag is restored by name before positions re-seats everyone.
	 */
	private void gameRestart(final MauBinhGameRestartEvent event) {
		this.isFinish = false;
		isThrow = false;
		maubinhRoomState = MauBinhRoomState.WAITING;

		for (final MauBinhAbstractHand hand : this.handsByName.values()) {
			hand.restart();
		}

		this.cardGameUsers.clear();
		this.cardGameUsers.addAll(event.getUsers());
		this.cardGameUsersPending.clear();

		this.resetProgressBar();

		for (CardGameUser gameUser : cardGameUsers) {
			// Setting the flag from ownerName makes the comparator in positions sort the owner
			// first.
			if(ownerName.equalsIgnoreCase(gameUser.getPlayerName())){
				gameUser.setRoomOwner(true);
			}
		}
		this.stateDisplayLabel.setVisible(false);

		this.positions();
		// Clears the accumulators that result and compareMB add to, so the next result timeline
		// starts from zero.
		total = 0;
		delay = 0;
		this.hideCountdowns();
		this.hideMoneyGroup();

		this.mainHand.clearActions();
		this.showStartBtnOrLabel();
	}

	/**
	 * Walks the actor tree depth first and clears actions on every actor that is not a Group. A
	 * Group's own actions are not cleared, only those of its descendants.
	 */
	private void clearAllActions(Array<Actor> actors){
		if(actors != null && actors.size > 0){
			for (Actor actor : actors) {
				if(actor instanceof Group){
					clearAllActions(((Group) actor).getChildren());
				}else{
					actor.clearActions();
				}
			}
		}
	}
	
	/**
	 * Returns the screen to an empty ENDED board with the current config. Chat is reset, actions
	 * are stopped, user lists emptied, hands restarted and re-seated, and accumulators zeroed. The
	 * lists stay empty until tableState, userEnter or gameRestart fill them.
	 */
	private void resetUI() {
		this.configuration.get(ChatDialogActor.class).reset();
		clearAllActions(stage.getActors());

		// This reloads the config from the global configuration. A null here keeps the config
		// already in use, which doOnEnter defaulted.
		final MauBinhConfig loadedConfig = GameUtils.getConfiguration().get(DataStore.class).getData(GameConfig.class).getMauBinhConfig();
		if (loadedConfig != null) {
			mauBinhConfig = loadedConfig;
		}



		this.isThrow = false;

		// With ENDED set, showStartBtnOrLabel at the end of this method removes every start
		// control.
		maubinhRoomState = MauBinhRoomState.ENDED;

		for (final MauBinhAbstractHand hand : this.handsByName.values()) {
			hand.restart();
		}
		this.cardGameUsers.clear();
		this.cardGameUsersPending.clear();

		this.resetProgressBar();

		this.stateDisplayLabel.setVisible(false);

		// With both lists empty, positions clears every avatar, hides the main hand and leaves the
		// bottom hand visible with no avatar.
		this.positions();

		this.isFinish = false;

		this.total = 0;
		this.delay = 0;

		this.hideCountdowns();
		this.hideMoneyGroup();

		this.mainHand.clearActions();
		this.showStartBtnOrLabel();

	}

	/**
	 * Hides every seat's countdown and stops and hides each hand's circular progress bar,
	 * including hands without players.
	 */
	private void hideCountdowns() {
		for (final CountDownActor countDownActor : this.countDownActors) {
			countDownActor.setVisible(false);
		}
		for (final MauBinhAbstractHand hand : this.handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}
	}

	/**
	 * Restarts each hand's money group so the previous round's amounts disappear.
	 */
	private void hideMoneyGroup() {
		for (final MauBinhAbstractHand hand : this.handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	private void dealCards(MBDealCardsEvent event) {
		alert.doHide();
		maubinhRoomState = MauBinhRoomState.PLAYING;
		// the start button and the countdown image go, as in the Phom deal
		this.showStartBtnOrLabel();
	
		SoundManager.instance().playDeadlCard13();

		// Seats without a player are hidden for the round, while seated hands receive the deal
		// below.
		for (final MauBinhAbstractHand hand : this.handsIngame) {
			if (hand.getAvatar() == null) {
				hand.setVisible(false);
			}
		}

		// handsByName holds only seated players and the main hand, so watchers get no cards. Every
		// dealt hand also loses its ready mark.
		for (final MauBinhAbstractHand hand : this.handsByName.values()) {
			hand.dealCards(event.getCards());
			hand.getInGameAvatarActor().setReady(false);
			if(mainHand != null){
				mainHand.setReady(false);
			}
		}

		this.resetProgressBar();
		startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
		startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(),
				IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
		showStartImg();
		timeBarActor.setSeconds(mauBinhConfig.getPlaySeconds());
		timeBarActor.setVisible(true);
		// shortly before the sorting time runs out, submit the current arrangement
		mainHand.addAction(Actions.delay(mauBinhConfig.getPlaySeconds() - 2, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (isWaitingState()) {
					return;
				}
				// Submits only when the screen is not being touched, which avoids throwing
				// while the player is touching or dragging cards.
				if (!Gdx.input.isTouched()) {

					if (!mainHand.isUserDone()) {
						mainHand.autoDone();
					}
				}
			}
		})));
	}

	boolean isThrow = false;

	private void announce(MBAnounceEvent event) {
		// The hand is found by seat, so an announcement for a position with no seated hand finds
		// none.
		final MauBinhAbstractHand hand = this.findByPosition(event.getPosition());
		hand.announce();

	}

	/**
	 * A newcomer is seated only while the room waits or counts down. During play they join the
	 * watchers. In the ENDED or RESTARTING state, the event changes nothing.
	 */
	private void userEnter(final GameUserEnterEvent event) {
		switch (this.maubinhRoomState) {
		case WAITING:
		case STARTING:
			this.cardGameUsers.add(event.getNewUser());
			for (CardGameUser gameUser : cardGameUsers) {
				if(ownerName.equalsIgnoreCase(gameUser.getPlayerName())){
					gameUser.setRoomOwner(true);
				}
			}
			this.positions();
			this.showStartBtnOrLabel();
			break;
		case PLAYING:
			this.cardGameUsersPending.add(event.getNewUser());
			this.positions();
			break;
		default:
			break;
		}
	}

	/**
	 * The new owner's name is taken from the seated user at the event's position; if none sits
	 * there, ownerName keeps its old value. The matching user and hand are flagged, then the board
	 * is re-seated so the owner sorts first, and the start controls are refreshed.
	 */
	private void newRoomOwner(final NewRoomOwnerEvent event) {
		//find owner username
		for (final CardGameUser user : this.cardGameUsers) {
			if (user.getPosition() == event.getPos())
				ownerName = user.getPlayerName();
		}

		for (final CardGameUser user : this.cardGameUsers) {
			if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
				findByName(ownerName).setOwner(true);
				user.setRoomOwner(true);

				this.positions();
				this.showStartBtnOrLabel();
				return;
			}
		}
	}

	/**
	 * If the leaver holds the local player's hand, nothing is removed and the events from this one
	 * on are returned. Otherwise the leaver is removed from the seated list while the room waits,
	 * starts or restarts, and from the watcher list during play or after the end. A seated player
	 * who leaves mid-round keeps the seat until a restart or table state replaces the list.
	 */
	private List<Event> userExit(final GameUserExitEvent event, List<Event> events) {
		final CardGameUser user = event.getNewUser();

		final MauBinhAbstractHand currentUserHand = this.findByName(currentAvatar.getUsername());
		if (currentUserHand != null && currentUserHand.getPosition() == user.getPosition()) {
			// user exit
			return events.subList(events.indexOf(event), events.size());
		} else {
			switch (this.maubinhRoomState) {
			case WAITING:
			case STARTING:
			case RESTARTING: {
				final Iterator<CardGameUser> cardGameUserIterator = this.cardGameUsers.iterator();
				while (cardGameUserIterator.hasNext()) {
					final CardGameUser cardGameUser = cardGameUserIterator.next();
					if (cardGameUser.getPosition() == user.getPosition()) {
						cardGameUserIterator.remove();
						break;
					}
				}
				this.positions();
				showStartBtnOrLabel();
				break;
			}
			case PLAYING:
			case ENDED: {
				final Iterator<CardGameUser> cardGameUserIterator = this.cardGameUsersPending.iterator();
				while (cardGameUserIterator.hasNext()) {
					final CardGameUser cardGameUser = cardGameUserIterator.next();
					if (cardGameUser.getPosition() == user.getPosition()) {
						cardGameUserIterator.remove();
						break;
					}
				}
				this.positions();
				break;
			}
			default:
				break;
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Owners never show the ready mark. The list flag is set too, so the next positions call
	 * restores the mark through initHand while waiting.
	 */
	private void userReady(final GameUserReadyEvent event) {
		final Integer position = event.getNewUser().getPosition();
		if (position != null) {
			final MauBinhAbstractHand hand = this.findByPosition(position);
			if (hand != null && !hand.isOwner()) {
				hand.userReady();

			}
			for (final CardGameUser cardGameUser : this.cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(true);
				}
			}
		}
	}
	private void userContinue(final GameUserContinueEvent event) {

		// Only the main hand reacts, whichever player the event names.
		mainHand.userContinue();
	}
	/**
	 * Cancelling clears the user's ready flag, whether or not other users are seated.
	 */
	private void userCancelReady(final GameUserCancelReadyEvent event) {
		final Integer position = event.getNewUser().getPosition();
		if (position != null) {
			final MauBinhAbstractHand hand = this.findByPosition(position);
			if (hand != null) {
				// The server's echo: the main hand offers its ready button again.
				hand.userCancelReady(true);
			}
			for (final CardGameUser cardGameUser : this.cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(false);
					
				}
			}
		}

	}

	private void lobbyUser(final LobbyUsersEvent event) {
		final List<LobbyUser> lobbyUsers = event.getLobbyUsers();
		if (lobbyUsers != null && lobbyUsers.size() > 0) {
		}
	}

	/**
	 * Replaces the local view with the server's snapshot. roomData is stored first, so
	 * getTableMoney and the table labels use the new stake. In the waiting phases both lists are
	 * rebuilt and the start controls refreshed. During play or after the end, the watchers, any
	 * running countdown, the face-down hands, the local cards and any result are restored as well.
	 */
	private void tableState(final MauBinhTableStateEvent event) {
		maubinhRoomState = event.getState();
		roomData = event.getRoomData();
		final Integer ownerPosition = roomData.getOwnerPosition();
		this.setTableInfo(this.roomData.getRoomStakes());

		switch (this.maubinhRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING:
			this.cardGameUsers.clear();
			this.cardGameUsersPending.clear();
			this.cardGameUsers.addAll(event.getCardGameUsers());
			for (final CardGameUser user : this.cardGameUsers) {
				// The owner is matched by seat position and then remembered by name, which is what
				// gameRestart, userEnter and initHand compare against.
				if (ownerPosition != null && user.getPosition() == ownerPosition)
					ownerName = user.getPlayerName();
				if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			this.hideCountdowns();
			this.positions();
			this.showStartBtnOrLabel();
			break;
		case PLAYING:
		case ENDED:
			this.cardGameUsers.clear();
			this.cardGameUsers.addAll(event.getCardGameUsers());
			for (final CardGameUser user : this.cardGameUsers) {
				if (ownerPosition != null && user.getPosition() == ownerPosition)
					ownerName = user.getPlayerName();
				if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}

			this.cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				this.cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}
			this.positions();


			if (event.getGameCountDown() != null) {

				final CountDown countdown = event.getGameCountDown();
				this.resetProgressBar();
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
				startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(),
						IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
				showStartImg();
				timeBarActor.setSeconds(countdown.getCountDownSeconds());
				timeBarActor.setVisible(true);
			}
			
			// Side hands receive dealCards(null). Only the main hand gets real cards, from
			// getOnHandCards below.
			for (final MauBinhAbstractHand hand : this.handsByName.values()) {
				if (hand instanceof MauBinhNonPlayerHand) {
					hand.dealCards(null);
				}
			}
			
			if(event.getOnHandCards() != null ){
				this.mainHand.setState(this.mainHand.getPosition(), event.getOnHandCards());
			}
			if(event.getResultEvent() != null){
				// The result replays through the same delayed timeline and starts from the current
				// value of the delay field.
				result(event.getResultEvent());
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Re-seats everyone after any change to the user lists. Users are sorted owner first, then by
	 * position, and the local player's index in that order is found. Every hand is then cleared
	 * and the seats are refilled, in one layout when the local player is seated and another when
	 * they only watch.
	 */
	private void positions() {
		Collections.sort(this.cardGameUsers, this.cardGameUserComparator);
		int currentPlayerPosition = 0;
		this.myself = null;

		for (final CardGameUser user : this.cardGameUsers) {
			if (user.getPlayerName().equals(this.currentAvatar.getUsername())) {
				this.myself = user;
				break;
			}
			currentPlayerPosition++;
		}

		// During play, a hand that had no avatar stays hidden. In every other state each hand is
		// shown here and then cleared below.
		for (final MauBinhAbstractHand hand : this.handsIngame) {
			if (this.maubinhRoomState == MauBinhRoomState.PLAYING && hand.getAvatar() == null) {
				hand.setVisible(false);
			} else {
				hand.setVisible(true);
			}
		}

		// Maps and avatars are cleared, so only the seats filled by this call can be found
		// afterwards.
		this.handsByName.clear();
		this.handsById.clear();
		this.topHand.setAvatar(null);
		this.bottomHand.setAvatar(null);
		this.leftHand.setAvatar(null);
		this.rightHand.setAvatar(null);
		this.mainHand.setAvatar(null);
		this.bottomHand.setVisible(false);
		this.mainHand.setVisible(false);
		topHand.reset();
		bottomHand.reset();
		leftHand.reset();
		rightHand.reset();
		mainHand.reset();
		
		
		// Watching layout. One seated player goes on top, two go right and left, three go right,
		// top and left, and four or more go bottom, right, top and left in sorted order.
		if (this.myself == null) {

			// not contains myself
			this.bottomHand.setVisible(true);

			final Iterator<CardGameUser> cardGameUserIterator = this.cardGameUsers.iterator();

			switch (this.cardGameUsers.size()) {
			case 0:
				break;
			case 1:
				this.initHand(cardGameUserIterator.next(), this.topHand, true);
				break;
			case 2:
				this.initHand(cardGameUserIterator.next(), this.rightHand, true);
				this.initHand(cardGameUserIterator.next(), this.leftHand, true);
				break;
			case 3:
				this.initHand(cardGameUserIterator.next(), this.rightHand, true);
				this.initHand(cardGameUserIterator.next(), this.topHand, true);
				this.initHand(cardGameUserIterator.next(), this.leftHand, true);
				break;
			default:
				this.initHand(cardGameUserIterator.next(), this.bottomHand, true);
				this.initHand(cardGameUserIterator.next(), this.rightHand, true);
				this.initHand(cardGameUserIterator.next(), this.topHand, true);
				this.initHand(cardGameUserIterator.next(), this.leftHand, true);
			}

			Collections.sort(this.cardGameUsersPending, this.cardGameUserComparator);
			int currentPlayerPendingPosition = 0;

			for (final CardGameUser user : this.cardGameUsersPending) {
				if (user.getPlayerName().equals(this.currentAvatar.getUsername())) {
					this.seftPending = user;
					break;
				}
				currentPlayerPendingPosition++;
			}
			// Watchers are drawn only when fewer than four players are seated, since a full table
			// uses every side seat.
			if (this.cardGameUsers.size() < 4) {
				if (this.seftPending != null) {
					// The local watcher takes the bottom seat with touch disabled. With exactly
					// two watchers, the other one goes on top: a local watcher at index 0 places
					// index 1 there, and one at index 1 places index 0.
					this.initHand(this.seftPending, this.bottomHand, false);
					this.bottomHand.setTouchable(Touchable.disabled);
					this.bottomHand.setViewer(true);
					if (this.cardGameUsersPending.size() == 2) {
						this.initHand(this.cardGameUsersPending.get(++currentPlayerPendingPosition % 2), this.topHand,
								false);
						this.topHand.getInGameAvatarActor().setViewer(true);
					}
				} else {

					if (this.cardGameUsersPending != null && this.cardGameUsersPending.size() > 0) {
						switch (this.cardGameUsersPending.size()) {
						case 1:
							this.initHand(this.cardGameUsersPending.get(0), this.bottomHand, false);
							this.bottomHand.getInGameAvatarActor().setViewer(true);
							break;
						case 2:
							this.initHand(this.cardGameUsersPending.get(0), this.bottomHand, false);
							this.bottomHand.getInGameAvatarActor().setViewer(true);
							this.initHand(this.cardGameUsersPending.get(1), this.topHand, false);
							this.topHand.getInGameAvatarActor().setViewer(true);
							break;
						default:
							break;
						}

					}
				}
			}

		} else {
			// contains myself
			this.mainHand.setVisible(true);
			this.mainHand.getInGameAvatarActor().setHasUser(true);
			this.mainHand.setAvatar(currentAvatar);
			this.mainHand.setPosition(this.myself.getPosition());
			if (ownerName !=null && ownerName.equalsIgnoreCase(this.mainHand.getPlayerName())) {
				mainHand.setOwner(true);
			}
			
			if(maubinhRoomState == MauBinhRoomState.WAITING){
				// While waiting, the ready step is offered only if ready is enabled, the local
				// player is not the owner, an owner name is set, at least two players are seated
				// and the player is not yet ready. Otherwise the hand is reset.
				if(mauBinhConfig.isEnableReady() && !mainHand.isOwner() && !ownerName.equalsIgnoreCase("") && this.cardGameUsers.size() >= 2 && !myself.isReady()){	
					mainHand.readyTurn();
				}else{
					mainHand.handReset();
				}
				if(myself.isReady() && !mainHand.isOwner()){
					mainHand.userReady();
				}
			}
			
			
			
			
			this.handsByName.put(this.myself.getPlayerName(), this.mainHand);
			this.handsById.put(this.myself.getUserId(), this.mainHand);
			Collections.sort(this.cardGameUsersPending, this.cardGameUserComparator);

			// The players after the local one in sorted order fill the other seats, wrapping
			// around the list. With two players, the other player goes on top, and up to two
			// watchers take right and left. A lone local player or more than four seated players
			// get no other seats here.
			switch (this.cardGameUsers.size()) {
			case 2:
				this.initHand(this.cardGameUsers.get(++currentPlayerPosition % 2), this.topHand, true);
				if (this.cardGameUsersPending.size() == 1) {
					this.initHand(this.cardGameUsersPending.get(0), this.rightHand, false);
					this.rightHand.setViewer(true);
					this.rightHand.getInGameAvatarActor().setTopViewer(true);
				} else if (this.cardGameUsersPending.size() == 2) {
					this.initHand(this.cardGameUsersPending.get(0), this.rightHand, false);
					this.initHand(this.cardGameUsersPending.get(1), this.leftHand, false);
					this.rightHand.setViewer(true);
					this.leftHand.setViewer(true);
					this.leftHand.getInGameAvatarActor().setTopViewer(true);
					this.rightHand.getInGameAvatarActor().setTopViewer(true);
				}
				break;
			case 3:
				// Example: three players with self at index 2 put index 0 on the right and index 1
				// on the left, leaving the top for one watcher.
				this.initHand(this.cardGameUsers.get(++currentPlayerPosition % 3), this.rightHand, true);
				this.initHand(this.cardGameUsers.get((currentPlayerPosition + 1) % 3), this.leftHand, true);
				if (this.cardGameUsersPending.size() == 1) {
					this.initHand(this.cardGameUsersPending.get(0), this.topHand, false);
					this.topHand.setViewer(true);
				}
				break;
			case 4:
				// Example: four players with self at index 1 put index 2 on the right, index 3 on
				// top and index 0 on the left.
				this.initHand(this.cardGameUsers.get(++currentPlayerPosition % 4), this.rightHand, true);
				this.initHand(this.cardGameUsers.get(++currentPlayerPosition % 4), this.topHand, true);
				this.initHand(this.cardGameUsers.get((currentPlayerPosition + 1) % 4), this.leftHand, true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Copies the user's name, avatar, full name, win and loss counts and balance into a fresh
	 * Avatar for the hand. The balance goes into the gold slot of BalanceSequence in gold rooms
	 * and the coin slot otherwise, the same gold, coin, sequence order moneyEvent uses. The
	 * owner's hand drops any ready mark; other hands show ready only while waiting. addToList
	 * false keeps watchers out of the lookup maps.
	 */
	private void initHand(final CardGameUser user, final MauBinhAbstractHand hand, final boolean addToList) {
		hand.setVisible(true);
		final Avatar avatar = new Avatar(user.getPlayerName());
		avatar.setAvatar(user.getAvatar());
		avatar.setFullname(user.getFullName());
		avatar.setWinCount(user.getWinCount());
		avatar.setLoseCount(user.getLoseCount());

		hand.getInGameAvatarActor().setHasUser(true);

		if (user.getMoney() != null) {
				if( this.dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()){
					avatar.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0l, 0l));
				}else{
					avatar.setMoneyUnCheck(new BalanceSequence(0l, user.getMoney(), 0l));
				}
		}
		hand.setAvatar(avatar);
		hand.setPosition(user.getPosition());

		if (ownerName.equalsIgnoreCase(hand.getPlayerName())) {
			hand.setOwner(true);
			hand.userCancelReady(true);
		}
		if (this.maubinhRoomState == MauBinhRoomState.WAITING) {
			if (user.isReady() && !hand.isOwner()) {
				hand.userReady();
			}
		}
		if (addToList) {
			this.handsByName.put(user.getPlayerName(), hand);
			this.handsById.put(user.getUserId(), hand);
		}

	}

	/**
	 * Returns null for names not seated by the last positions call, such as watchers.
	 */
	protected MauBinhAbstractHand findByName(final String name) {
		return this.handsByName.get(name);
	}

	/**
	 * Keyed by user id, filled by positions for the main hand and for seated players only.
	 */
	protected MauBinhAbstractHand findById(final Integer userId) {
		return this.handsById.get(userId);
	}

	/**
	 * Linear search over the seated hands. It returns null when no seated player or main hand
	 * holds that position, which includes every watcher seat.
	 */
	protected MauBinhAbstractHand findByPosition(final int position) {
		for (final MauBinhAbstractHand abstractHand : this.handsByName.values()) {
			if (abstractHand.getPosition() == position) {
				return abstractHand;
			}
		}
		return null;
	}

	public Stage getStage() {
		return this.stage;
	}

	/**
	 * Only WAITING counts; STARTING is treated as not waiting, which blocks the start click and
	 * the auto-submit check differently.
	 */
	protected boolean isWaitingState() {
		return (this.maubinhRoomState == MauBinhRoomState.WAITING);
	}

	protected List<CardGameUser> getCardGameUsers() {
		return this.cardGameUsers;
	}

	protected AssetManager getAssetManager() {
		return this.assetManager;
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();
	}

	private final LayerScreen screenLayer;
	private final Loading loading;
	private final Group group;

	/**
	 * Only a network event of type 3 acts, and only when no top-up is in progress.
	 */
	private void resumeOnNetwork(final Event event) {
		final AndroidNetworkEvent networkEvent = (AndroidNetworkEvent) event;

		if (networkEvent.getType().intValue() == 3 && !this.configuration.get(SelectGameState.class).isNap) {
			this.closePopup();
		}
	}

	/**
	 * Removes overlays from the Stage held in the Configuration, not necessarily this state's
	 * stage. Closing the TaiXiuGamePopup also sends leaveTaiXiu. Dialogs, the chat dialog and
	 * OEBetPopup are removed, and chip groups are restarted instead of removed.
	 */
	private void closePopup() {
		Stage stage = this.configuration.get(Stage.class);
		final Array<Actor> actors = stage.getActors();
		for (final Actor actor : actors) {
			if (actor instanceof TaiXiuGamePopup) {
				actor.remove();
				this.configuration.get(CommonCommandSender.class).leaveTaiXiu();
			} else if (actor instanceof Dialog) {
				actor.remove();
			} else if (actor instanceof ChatDialogActor) {
				actor.remove();
			} else if (actor instanceof OEBetPopup) {
				actor.remove();
			} else if (actor instanceof ChipGroup) {
				((ChipGroup) actor).restart();
			}
		}
	}

	@Override
	public void dispose() {

	}

	/**
	 * Drops all stored data and offers two choices: exit the app, or switch to LoginState in
	 * RECONNECT mode with the loading overlay.
	 */
	private void serverDisconnect() {

		this.dataStore.clearData();

		final Map<String, Runnable> options = new HashMap<>();
		options.put("Thoát", new Runnable() {
			@Override
			public void run() {
				Gdx.app.exit();
			}
		});
		options.put("Đồng ý", new Runnable() {
			@Override
			public void run() {
				configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				stateContext.setState(configuration.get(LoginState.class));
				loading.showLoading(1);
			}
		});

		this.alert.showChoice(this.stage, "MẤT KẾT NỐI",
				Arrays.asList(new String[] { "Bạn bị mất kết nối. Bạn có muốn kết nối lại ?" }), options);
	}

	/**
	 * A cancelled countdown returns the room to waiting, which brings back the owner's start
	 * button.
	 */
	private void cancelStart(GameCancelStartEvent event) {
		maubinhRoomState = MauBinhRoomState.WAITING;
		showStartBtnOrLabel();
	}

	/**
	 * Entering the countdown shows the ready or start banner with the time bar.
	 */
	private void gameStart(GameStartEvent event) {
		maubinhRoomState = MauBinhRoomState.STARTING;
		showStartBtnOrLabel();
	}

	/**
	 * PLAYING removes the start controls until the deal shows the sorting banner.
	 */
	private void gameStarted(GameStartedEvent event) {
		maubinhRoomState = MauBinhRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	/**
	 * Picks the start controls from the room state. While waiting, a seated owner whose main hand
	 * is flagged as owner gets the start button when at least two players are seated, or
	 * txtWaitPlayer when alone; everyone else sees txtWaitPlayer. During the countdown, a banner
	 * and the time bar are shown. In every other state, all start controls are removed.
	 */
	private void showStartBtnOrLabel() {
		if (this.isWaitingState()) {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
			final List<CardGameUser> currentUserList = this.getCardGameUsers();
			

			for (final CardGameUser cardGameUser : currentUserList) {
				// The entry matching the token's username also copies its win and loss counts into
				// currentAvatar.
				if (cardGameUser.getPlayerName().equals(this.token.getUsername())) {
					this.currentAvatar.setWinCount(cardGameUser.getWinCount());
					this.currentAvatar.setLoseCount(cardGameUser.getLoseCount());
					final Boolean isRoomOwner = cardGameUser.isRoomOwner();
					if (isRoomOwner != null && isRoomOwner && mainHand.isOwner()) {
						if (currentUserList.size() >= 2) {				
							// A start clicked in the last game may have left the button disabled off the stage.
							this.startBtn.clearActions();
							this.startBtn.setDisabled(false);
							this.startBtn.getColor().a = 1f;
							this.group.addActor(startBtn);
							this.startLbl.remove();
							this.startImg.remove();
						} else {
							startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
							startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(),
									IngameAssets.instance().txtWaitPlayer.getRegionHeight());
							showStartImg();
							startBtn.remove();
						}

						return;
					}
				}

			}
			if(!ownerName.equalsIgnoreCase("")){
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(),
						IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			}else{
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(),
						IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			}

			startBtn.remove();
		} else if (this.maubinhRoomState == MauBinhRoomState.STARTING) {
			// The banner shows the ready image when the ready step is enabled and txtStart
			// otherwise. The time bar length comes from GameConfig's start countdown, not from the
			// Mau Binh config.
			if(mauBinhConfig.isEnableReady()){
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
				startImg.setSize(IngameAssets.instance().ready.getRegionWidth(),
						IngameAssets.instance().ready.getRegionHeight());
			}else{
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
				startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(),
						IngameAssets.instance().txtStart.getRegionHeight());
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

	/**
	 * For each receipt, the hand with that user id shows the money. Receipts for the local player
	 * also update the token's gold and coin under the receipt's sequence, rebuild the avatar's
	 * balance, and store the token back.
	 */
	protected void moneyEvent(final MoneyEvent event) {
		SoundManager.instance().playKoinout();
		for (final Receipt receipt : event.getReceipts()) {

			final MauBinhAbstractHand user = this.findById(receipt.getUserId());
			if (user != null) {
				user.money(receipt, this.isFinish);
			}
			// A null hand fails the instanceof test, so receipts for unknown ids skip the token
			// update.
			if(user instanceof MauBinhMainHand){
				if(receipt.getGold() != null ){
					token.setGold(receipt.getGold(), receipt.getSequence());
				}
				if(receipt.getCoin() != null){
					token.setCoin(receipt.getCoin(), receipt.getSequence());
				}

				token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));
				dataStore.putData(Token.class, token);
			}
		}
	}

	/**
	 * Gold-only variant that reads the token straight from the DataStore and leaves the coin
	 * balance as it is.
	 */
	protected void moneyEvent(long gold, long sequence) {
		SoundManager.instance().playKoinout();
		Token token = dataStore.getData(Token.class);
		token.setGold(gold, sequence);
		token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
		dataStore.putData(Token.class, token);
	}

	private void initStartLabel(final TextureRegion region, final BitmapFont bitmapFont) {

		final Label.LabelStyle startLblStyle = new Label.LabelStyle();
		startLblStyle.font = bitmapFont;
		startLblStyle.background = new TextureRegionDrawable(new TextureRegion(region));

		this.startLbl = new Label("", startLblStyle);
	}

	/**
	 * The first placement uses the empty image's zero size. showStartImg recomputes the position
	 * once a drawable and size are set.
	 */
	private void initStartImage() {
		startImg = new Image();
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2,
				(getStage().getHeight() - startImg.getHeight()) / 2 - 45);
	}

	/**
	 * Example: on a 1280 by 720 stage, a 400 by 60 image lands at 440, 372 and the time bar at
	 * 800, 369, overlapping the image's right end. Re-adding startImg to group moves it to the end
	 * of the group's children, so it draws last.
	 */
	private void showStartImg() {

		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2,
				(getStage().getHeight() - startImg.getHeight()) / 2 + 42 );
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth() -40, startImg.getY()-3);
		timeBarActor.toFront();
		group.addActor(startImg);
	}

	/**
	 * The button is 122 by 58 and centred on the stage. A click sends startGame only while waiting
	 * and while the button is not disabled.
	 */
	private void initStartBtn() {
		final ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		final TextureRegionDrawable drawableSound = new TextureRegionDrawable(IngameAssets.instance().start.get(0));

		style.up = drawableSound;

		this.startBtn = new ImageButton(style);
		this.startBtn.setSize(122, 58);
		this.startBtn.setPosition((getStage().getWidth() - this.startBtn.getWidth()) / 2,
				(getStage().getHeight() - this.startBtn.getHeight()) / 2);
		this.startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (isWaitingState() && !startBtn.isDisabled()) {
					maubinhCommandSender.startGame();
					// The button is disabled and dimmed for 3 seconds, so repeat clicks send nothing more.
					startBtn.setDisabled(true);
					startBtn.addAction(Actions.alpha(0.3f));
					startBtn.addAction(Actions.delay(3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							startBtn.setDisabled(false);
							startBtn.addAction(Actions.alpha(1f));
						}
					})));
				}
			}
		});
	}

	protected void avatarClicked(final InGameAvatarActor actor) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				// A filled seat opens its profile popup; an empty seat asks for lobby users only
				// while the room is waiting and the local player is seated.
				Avatar avatar = actor.getAvatar();
				if (avatar != null) {
					PopupUserIngame popup = configuration.get(PopupUserIngame.class);
					popup.show(stage);
					popup.refreshData(avatar);
				} else if (maubinhRoomState == MauBinhRoomState.WAITING && myself != null) {
					commonCommandSender.getLobbyUser();
				} else {
					toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
				}
			}
		});
	}

	/**
	 * Fills the info bar: coin rooms get the "Xu:" caption and every other room type "Vàng:", with
	 * the table number shown either way. The room type is passed to all five avatars.
	 */
	private void setTableInfo(final Integer tableMoney) {
		gamelbl.setText("MB");
		if (moneyLbl != null) {
			moneyLbl.setText(this.configuration.get(CurrencyFormatter.class).formatCurrency(tableMoney));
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
