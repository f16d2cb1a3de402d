/*
 * Shows a Phom card table and keeps it in step with the server. The first entry builds every actor
 * once, and later entries only reset them. processEvent routes each incoming event by type to a
 * handler, which changes phomRoomState, the seated-player list (cardGameUsers), the pending-viewer
 * list (cardGameUsersPending) and the seat hand actors. After any change to the lists, positions()
 * must run: it re-sorts the players, places them on the five seats relative to the local user, and
 * rebuilds the name and id maps that findByPosition, findByName and findById read.
 * showStartBtnOrLabel then picks the start button, waiting text or start countdown for the current
 * phase.
 */
package game.client.phom.libgdx.state;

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
import game.client.api.CountDownInfo;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.PhomConfig;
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
import game.client.phom.PhomHandPosition;
import game.client.phom.SendCardInfo;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.core.constant.PhomResultType;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.event.PhomDealCardsEvent;
import game.client.phom.event.PhomEvent;
import game.client.phom.event.PhomGameFinishedEvent;
import game.client.phom.event.PhomRestartGameEvent;
import game.client.phom.event.PhomTurnEvent;
import game.client.phom.event.picktake.PhomPickCardEvent;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.picktake.PhomTakeCardEvent;
import game.client.phom.event.reveal.PhomRevealPhomEvent;
import game.client.phom.event.reveal.PhomRevealPhomTurnEvent;
import game.client.phom.event.send.PhomSendCardEvent;
import game.client.phom.event.send.PhomSendCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.event.table.PhomRoomData;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.throwcard.PhomThrowCardEvent;
import game.client.phom.event.throwcard.PhomThrowCardTurnEvent;
import game.client.phom.libgdx.actor.cards.NocActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.PickSignActor;
import game.client.phom.libgdx.actor.cards.TakenSignActor;
import game.client.phom.libgdx.actor.hand.PhomAbstractHandActor;
import game.client.phom.libgdx.actor.hand.PhomMainHandActor;
import game.client.phom.libgdx.actor.hand.PhomNonPlayerHandActor;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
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
 * Receives server events in batches through processEvent and redraws the table from them. stage,
 * configuration and stateContext come from AbstractLibgdxState. The DataRefresher<Token> side
 * keeps tokenQuery and currentAvatar in step with the stored token, and each seat layout reads
 * both again.
 */
public class PhomGameState extends AbstractLibgdxState implements DataRefresher<Token> {

    /**
     * showStartBtnOrLabel adds this to group only while the room is WAITING, the local player is
     * owner and at least two players are seated. Its WAITING and default branches remove it.
     */
    public Button startBtn;
    /**
     * A status image shared by several phases. showStartBtnOrLabel swaps its drawable between the
     * waiting, ready and start textures and resizes it to the region. showStartImg then centres it
     * again and adds it to group.
     */
    public Image startImg;
    /**
     * Root of every actor this screen builds. doOnEnter adds it to the LayerScreen on each entry
     * and onLeave removes it, so the actors outlive a visit and are reused.
     */
    private final Group group;
    private final GameAssetLoader gameAssetLoader;
    private InGameAvatarActor topAvatar;
    private InGameAvatarActor leftAvatar;
    private InGameAvatarActor rightAvatar;
    private InGameAvatarActor bottomAvatar;
    /**
     * Avatar for the local player's seat. Unlike the four other avatars, it is given no
     * avatarClicked listener.
     */
    private InGameAvatarActor mainHandAvatar;
    /**
     * False until the first doOnEnter has built all actors. Later entries take the resetUI path
     * instead of building again.
     */
    private boolean inited;
    private Label stateDisplayLabel;
    private ClipProgressBarActor progressBarActor;
    private Image tableBgrImg;
    private final ScreenInfo screenInfo;
    /**
     * Built and hidden in doOnEnter at 40x40, smaller than the 62x62 seat timers.
     */
    private CountDownActor restartGameCountDownActor;
    final CommonCommandSender commonCommandSender;
    final PhomCommandSender phomCommandSender;
    private final DataStore dataStore;
    /**
     * Token of the logged-in user. Its username decides which seated player is the local one, and
     * moneyEvent writes gold and coin changes into it. refreshData replaces it and clearData sets
     * it to null.
     */
    private Token tokenQuery;
    private final IngameAvatarPopup inGameAvatarPopup;
    /**
     * The token's avatar, shown on the main hand. showStartBtnOrLabel copies win and lose counts
     * into it, and positions matches pending viewers against its username.
     */
    private Avatar currentAvatar;

    private final AssetManager assetManager;
    private final Alert alert;
    final Toast toast;
    private final Loading loading;
    private final LayerScreen screenLayer;
    private NewTimeBarActor timeBarActor;

    private PickSignActor pickSignActor;
    private TakenSignActor takenSignActor;
    private NocActor nocActor;
    private PhomCardActorFactory cardActorFactory;

    /**
     * Seated players. positions sorts this list with cardGameUserComparator, and getTakenPosition
     * relies on that order to find the player before a taker.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(4);
    /**
     * Users who entered while a game was running, shown as viewers on free seats. restartGame,
     * resetUI and waiting-phase table states empty it.
     */
    private final List<CardGameUser> cardGameUsersPending = new ArrayList<>(4);

    /**
     * Seat actors for other players. bottom holds a player only when the local user is not seated
     * and four players are present; otherwise it holds a viewer or stays hidden.
     */
    private PhomAbstractHandActor right;
    private PhomAbstractHandActor left;
    private PhomAbstractHandActor bottom;
    private PhomAbstractHandActor top;
    /**
     * Hand of the local player. It is the only seat built with the command sender, the avatar
     * popup, the take and pick sign actors and the NocActor.
     */
    private PhomMainHandActor mainHand;

    /**
     * The five seat timers, in the order left, top, right, bottom, main. The same instances go
     * into the hand actors, so hideCountdowns can hide all of them from here.
     */
    private final List<CountDownActor> countDownActors = new ArrayList<>(5);
    /**
     * The entry of cardGameUsers whose player name equals the token username, set by positions.
     * Null means the local user is watching rather than seated.
     */
    CardGameUser myself;
    //Data
    private final Map<String, PhomAbstractHandActor> handsByName = new HashMap<>(4);
    /**
     * handsByName above and this map hold the main hand plus every seat filled by initPhomHand
     * with isPlaying true. positions clears and refills both, findByPosition scans handsByName's
     * values, and moneyEvent looks receipts up here by user id.
     */
    private final Map<Integer, PhomAbstractHandActor> handsById = new HashMap<>(4);
    /**
     * All five seat actors, filled or not, in the order left, right, top, bottom, main hand. The
     * loops that hide countdowns, restart money groups or hide empty seats during play go over
     * this list.
     */
    private final List<PhomAbstractHandActor> handsIngame = new ArrayList<>(4);
    /**
     * Room phase mirrored from the server. resetUI sets ENDED on each entry; table state, deal,
     * start, cancel, started, finish and restart events move it on. The seat layout, userEnter and
     * userExit branch on it.
     */
    PhomRoomState phomRoomState;
    /**
     * Room data from the latest table state event. It is null until one arrives, and in that case
     * getTableMoney returns 0.
     */
    private PhomRoomData phomRoomData;

    /**
     * Room owner's name, compared case-insensitively with player names. doOnEnter sets a
     * placeholder; the table state's owner position or a NewRoomOwnerEvent replaces it.
     */
    public String ownerName = "";
    /**
     * True from gameFinished until restartGame or resetUI. Each receipt passes it to the hand's
     * money call.
     */
    private boolean isFinish = false;
    /**
     * Orders players for seat assignment and is given this screen as its argument.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = new PhomUserPositionComparator(this);
    /**
     * May still be null after construction. doOnEnter falls back to a default instance, and
     * resetUI swaps in a fresh config whenever the DataStore holds one.
     */
    private PhomConfig phomConfig;

    private Image infoImg;
    /**
     * Header labels filled by setTableInfo: game name, currency label, stake, room label and room
     * number.
     */
    private Label gamelbl;
    private Label cuocLbl;
    private Label moneyLbl;
    private Label banLbl;
    private Label idLbl;
    /**
     * The local user's entry among pending viewers, set by positions when found there; positions
     * never resets it to null.
     */
    private CardGameUser selfPending;

    /**
     * Collaborators come from the shared Configuration. The token and its avatar are read now, so
     * both exist before any refreshData call. phomConfig may come back null here; doOnEnter
     * handles that case.
     */
    public PhomGameState(Configuration configuration) {
        super(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        phomCommandSender = configuration.get(PhomCommandSender.class);
        dataStore = configuration.get(DataStore.class);
        tokenQuery = dataStore.getData(Token.class);
        inGameAvatarPopup = new IngameAvatarPopup(configuration);
        currentAvatar = tokenQuery.getAvatar();
        assetManager = configuration.get(AssetManager.class);
        alert = configuration.get(Alert.class);
        toast = configuration.get(Toast.class);
        loading = configuration.get(Loading.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        phomConfig = dataStore.getData(GameConfig.class).getPhomConfig();

    }

    /**
     * Only asks the server to leave and shows the loading overlay. The switch to the table list
     * happens later, when a LobbyJoinEvent reaches processEvent.
     */
    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    @Override
    public String getStateId() {
        return "game.phom";
    }

    /**
     * The first entry builds every actor, listener and layout once, hides the loading overlay and
     * sets inited. Any later entry only plays the screen sound and calls resetUI. Both paths
     * attach group again, because onLeave detached it.
     */
    @Override
    protected void doOnEnter(final State previousState) {

        // The placeholder is not empty, so the ownerName.equalsIgnoreCase("") checks in positions
        // treat an owner as known until the server's owner replaces it.
        ownerName = "noOwner";
        screenLayer.addActor(this.group);
        if (inited) {
            SoundManager.instance().playChangeScreen();
            resetUI();
        } else {
            // The alert and chat dialog are set up only on the first entry, and the chat dialog is
            // cleared before it gets a template.
            alert.init();
            ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
            chatDialogActor.init();
            chatDialogActor.reset();
            // The template comes from the first chat message group whose game value equals the
            // Phom type. If the list is non-empty but nothing matches, the dialog shows its
            // default template. With no topup data or an empty list, neither call happens.
            TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
            boolean chatTemplateSet = false;
            if (topupData != null && topupData.getChatMessages() != null) {
                ChatMessages chatMessages = topupData.getChatMessages();
                if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                    for (ChatMessage message : chatMessages.getChatMessagesList()) {
                        if (message.getGame() != null && message.getGame() == GameType.PHOM.getIntValue()) {
                            chatDialogActor.setChatTemplate(message.getMessagesList());
                            chatTemplateSet = true;
                            break;
                        }
                    }
                    if (!chatTemplateSet) {
                        chatDialogActor.showTemplate();
                    }
                }
            }
            // The lists start empty before the first layout; resetUI at the end clears them again.
            cardGameUsers.clear();
            cardGameUsersPending.clear();
            //res
            TextureRegion ownerTxt = IngameAssets.instance().owner;
            // Textures and fonts shared by the seat actors built below.
            TextureRegion ownerImg = IngameAssets.instance().owner;
            CustomTextureAtlas cardAtlas = gameAssetLoader.getCardTextureAtlas();
            TextureRegion avatarInvite = IngameAssets.instance().avatarInvite;

            TextureRegion bgCard = IngameAssets.instance().bgCard;
            BitmapFont cardNumberFont = gameAssetLoader.sf15BitmapFont;
            BitmapFont countDownFont = gameAssetLoader.sf18BoldBitmapFont;
            TextureRegion countdownTex = gameAssetLoader.toast;
            TextureRegion defaultAvatarTex = IngameAssets.instance().avatar;
            //drawable
            TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(defaultAvatarTex));
            // Each drawable wraps its own TextureRegion copy, and the same drawable objects go to
            // all five avatars.
            TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(ownerTxt));
            TextureRegionDrawable ownerDrawableAction = new TextureRegionDrawable(new TextureRegion(ownerImg));
            TextureRegionDrawable ownerImg1 = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
            TextureRegion blueArrow = IngameAssets.instance().arrow;

            //timeBarActor
            timeBarActor = new NewTimeBarActor(assetManager);

            // Both helpers read the stage size. Neither adds its actor to group; only
            // showStartBtnOrLabel and showStartImg do that.
            initStartBtn();
            initStartImage();

            //hand avatar
            topAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, cardNumberFont, cardNumberFont, ownerDrawable, ownerDrawableAction, ownerImg1);
            // All five avatars share fonts, money icons and owner drawables, and each gets its own
            // invite drawable and ViewingActor below.
            leftAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, cardNumberFont, cardNumberFont, ownerDrawable, ownerDrawableAction, ownerImg1);
            rightAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, cardNumberFont, cardNumberFont, ownerDrawable, ownerDrawableAction, ownerImg1);
            bottomAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, cardNumberFont, cardNumberFont, ownerDrawable, ownerDrawableAction, ownerImg1);
            mainHandAvatar = new InGameAvatarActor(avatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, cardNumberFont, cardNumberFont, ownerDrawable, ownerDrawableAction, ownerImg1);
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
            // Only the four other-player avatars react to clicks, each through its own
            // AvatarClickListener.
            avatarClicked(topAvatar);
            avatarClicked(leftAvatar);
            avatarClicked(rightAvatar);
            avatarClicked(bottomAvatar);

            restartGameCountDownActor = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            restartGameCountDownActor.setSize(40, 40);
            restartGameCountDownActor.setVisible(false);
            // Each 62x62 seat timer is passed to the matching hand actor further down.
            CountDownActor topTimer1 = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            topTimer1.setSize(62, 62);
            CountDownActor leftTimer1 = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            leftTimer1.setSize(62, 62);
            CountDownActor rightTimer1 = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            rightTimer1.setSize(62, 62);
            CountDownActor bottomTimer1 = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            bottomTimer1.setSize(62, 62);
            CountDownActor mainHandTimer = new CountDownActor(new TextureRegion(countdownTex), countDownFont);
            mainHandTimer.setSize(62, 62);
            // The order here is left, top, right, bottom, main, unlike handsIngame; hideCountdowns
            // walks the whole list, so the order has no effect there.
            countDownActors.add(leftTimer1);
            countDownActors.add(topTimer1);
            countDownActors.add(rightTimer1);
            countDownActors.add(bottomTimer1);
            countDownActors.add(mainHandTimer);

            // One number factory, built from the rank atlas, serves all the money groups.
            CustomTextureAtlas atlasSpriteXu = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            MoneyNumbeActorFactory number = new MoneyNumbeActorFactory(atlasSpriteXu);
            MoneyGroup topMoneyGroup = new MoneyGroup(number);
            MoneyGroup leftMoneyGroup = new MoneyGroup(number);
            MoneyGroup rightMoneyGroup = new MoneyGroup(number);
            MoneyGroup bottomMoneyGroup = new MoneyGroup(number);
            MoneyGroup mainHandMoneyGroup = new MoneyGroup(number);
            MoneyGroup showHandMoneyGroup = new MoneyGroup(number);

            // White label style for the chat bubble text.
            Label.LabelStyle tilabelStyle = new Label.LabelStyle();
            tilabelStyle.font = countDownFont;
            tilabelStyle.fontColor = Color.WHITE;
            //chat bubble
            ChatBubbleActor topBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, tilabelStyle);
            ChatBubbleActor leftBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, tilabelStyle);
            ChatBubbleActor rightBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, tilabelStyle);
            ChatBubbleActor bottomBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, tilabelStyle);
            ChatBubbleActor mainHandBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, tilabelStyle);

            //card
            cardActorFactory = new PhomCardActorFactory(new FullCardActorFactory(cardAtlas), Arrays.asList(IngameAssets.instance().baian), IngameAssets.instance().tagCard);
            // Centred, then shifted 10 left and 28 down. With an 800x480 stage, x = (800 - 52) / 2
            // - 10 = 364 and y = (480 - 27) / 2 - 28 = 198.5.
            nocActor = new NocActor(IngameAssets.instance().khay, IngameAssets.instance().bgCard);
            nocActor.setSize(52, 27);
            nocActor.setPosition((stage.getWidth() - nocActor.getWidth()) / 2 - 10, (stage.getHeight() - nocActor.getHeight()) / 2 - 28);
            nocActor.setVisible(true);
            // Both sign actors start hidden and are handed only to the main hand; resetProgressBar
            // hides them again.
            takenSignActor = new TakenSignActor(new TextureRegion(blueArrow), Arrays.asList(IngameAssets.instance().baian));
            takenSignActor.setVisible(false);
            pickSignActor = new PickSignActor(new TextureRegion(blueArrow));
            pickSignActor.setVisible(false);

            //result
            PhomResultActor topResult = new PhomResultActor(assetManager);
            // Each seat has its own result and score actor, shown after a game through the hand's
            // rank call.
            PhomResultActor bottomResult = new PhomResultActor(assetManager);
            PhomResultActor leftResult = new PhomResultActor(assetManager);
            PhomResultActor rightResult = new PhomResultActor(assetManager);
            PhomResultActor mainHandResult = new PhomResultActor(assetManager);
            PhomScoreActor topScore = new PhomScoreActor(assetManager);
            PhomScoreActor bottomScore = new PhomScoreActor(assetManager);
            PhomScoreActor leftScore = new PhomScoreActor(assetManager);
            PhomScoreActor rightScore = new PhomScoreActor(assetManager);
            PhomScoreActor mainHandScore = new PhomScoreActor(assetManager);

            // The config is read again here, and a default PhomConfig is used as a last resort, so
            // the hand constructors never receive null.
            if (phomConfig == null) {
                phomConfig = dataStore.getData(GameConfig.class).getPhomConfig();
            }
            if (phomConfig == null) {
                phomConfig = new PhomConfig();
            }
            // handsIngame actor
            top = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.TOP, topAvatar, topMoneyGroup, topBubble, cardActorFactory, topTimer1, topResult, topScore, new ReadyActor(assetManager), bgCard);
            // The four other seats share the config, the card factory and the card-back texture.
            // bottom starts hidden because positions shows it only in the viewer layouts.
            left = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.LEFT, leftAvatar, leftMoneyGroup, leftBubble, cardActorFactory, leftTimer1, leftResult, leftScore, new ReadyActor(assetManager), bgCard);
            right = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.RIGHT, rightAvatar, rightMoneyGroup, rightBubble, cardActorFactory, rightTimer1, rightResult, rightScore, new ReadyActor(assetManager), bgCard);
            bottom = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.BOTTOM, bottomAvatar, bottomMoneyGroup, bottomBubble, cardActorFactory, bottomTimer1, bottomResult, bottomScore, new ReadyActor(assetManager), bgCard);
            bottom.setVisible(false);
            // Besides what the other seats get, the main hand receives the command sender, the
            // avatar popup, both sign actors, the NocActor and nine labelled text buttons: eight
            // with the orange style, one with the green style.
            mainHand = new PhomMainHandActor(screenInfo, phomConfig, phomCommandSender, mainHandAvatar, mainHandMoneyGroup, mainHandBubble, inGameAvatarPopup, cardActorFactory,
                    mainHandTimer, mainHandResult, mainHandScore, takenSignActor, pickSignActor, new ReadyActor(assetManager), nocActor,
                    Skinner.newTextButton("Bốc", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Đánh", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Hạ", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Gửi", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Bỏ gửi", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Xếp", gameAssetLoader.outGameTextButtonStyleGreen),
                    Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Bỏ sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                    Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange)
            );
            // handsIngame order is left, right, top, bottom, main hand.
            handsIngame.add(left);
            handsIngame.add(right);
            handsIngame.add(top);
            handsIngame.add(bottom);
            handsIngame.add(mainHand);

            final Label.LabelStyle stateDisplayLabelStyle = new Label.LabelStyle();
            stateDisplayLabelStyle.font = countDownFont;
            // Status label using the countdown font, placed at y = 90 and hidden.
            stateDisplayLabel = new Label("", stateDisplayLabelStyle);
            stateDisplayLabel.setY(90);
            stateDisplayLabel.setVisible(false);

            // trang tri
            tableBgrImg = new Image(IngameAssets.instance().table);
            // The table image fills the stage from the origin. It is the first child of group, so
            // it draws beneath everything else.
            tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
            tableBgrImg.setPosition(0, 0);

            // header
            Table heaerTable = new Table();
            // Width is the stage width less a margin of 5 scaled by the screen's width/height
            // ratio; an 800-wide stage with ratio 1 gives 795. Height is 55.
            heaerTable.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);

            Image btnBack = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
            // While a game is PLAYING, leaving needs a confirmation dialog, whose callback hides
            // the alert and then calls back(). In any other phase the room is left at once.
            btnBack.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if (phomRoomState == PhomRoomState.PLAYING ) {
                        alert.showWarningYesNo(stage, Arrays.asList("Bạn có muốn thoát?"), new Runnable() {
                            @Override
                            public void run() {
                                alert.doHide();
                                back();
                            }
                        });
                    } else {
                        back();
                    }

                }
            });
            // The 62-square back button expands and takes the spare width, which pushes the top-up
            // and chat buttons to the right.
            heaerTable.add(btnBack).size(62).expand().left();

            // Header sits the same scaled margin from the left and 5 below the stage top.
            heaerTable.setPosition(5 * screenInfo.getWHRatio(), stage.getHeight() - heaerTable.getHeight() - 5);

            // Up and down use the same texture, so the button shows no pressed state; the top-up
            // button below is built the same way.
            ImageButton.ImageButtonStyle chatStyle = new ImageButton.ImageButtonStyle();
            chatStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
            chatStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);

            ImageButton chatBtn = new ImageButton(chatStyle);

            // The chat and top-up listeners receive this screen.
            chatBtn.addListener(new ChatClickListener(this));
            ImageButton.ImageButtonStyle naptienStyle = new ImageButton.ImageButtonStyle();
            naptienStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
            naptienStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);

            ImageButton naptienBtn = new ImageButton(naptienStyle);

            naptienBtn.addListener(new TopUpClickListener(this));
            // Top-up comes before chat, each 62 square with the scaled right padding.
            heaerTable.add(naptienBtn).size(62).right().padRight(5 * screenInfo.getWHRatio());
            heaerTable.add(chatBtn).size(62).right().padRight(5 * screenInfo.getWHRatio());

            Label.LabelStyle infolabelStyle = new Label.LabelStyle();
            infolabelStyle.font = gameAssetLoader.sf15BitmapFont;
            infolabelStyle.fontColor = Color.WHITE;

            Label.LabelStyle infolabelStyleColor = new Label.LabelStyle();
            infolabelStyleColor.font = gameAssetLoader.sf15BitmapFont;
            infolabelStyleColor.fontColor = Color.YELLOW;
            infoImg = new Image();
            Table infoTable = new Table();
            // The info panel's background is a nine-patch with 4-pixel fixed borders, so it
            // stretches to any table size.
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
            gamelbl = new Label("Cược:", infolabelStyle);
            gamelbl.setAlignment(Align.left);
            cuocLbl = new Label("Cược:", infolabelStyle);
            cuocLbl.setAlignment(Align.left);
            moneyLbl = new Label("", infolabelStyle);
            moneyLbl.setAlignment(Align.left);
            banLbl = new Label(" | Bàn:", infolabelStyle);
            banLbl.setAlignment(Align.left);
            idLbl = new Label("", infolabelStyle);
            idLbl.setAlignment(Align.left);
            // Info row order: game label, separator, currency label, stake, room label, room
            // number, each padded 3 on the left.
            infoTable.add(gamelbl).padLeft(3);
            infoTable.add(new Label("|", infolabelStyle)).padLeft(3);
            infoTable.add(cuocLbl).padLeft(3);
            infoTable.add(moneyLbl).padLeft(3).left();
            infoTable.add(banLbl).padLeft(3);
            infoTable.add(idLbl).left().padLeft(3);
            infoTable.setSize(208, 48);
            // The 208x48 panel sits 60 from the left edge, flush with the stage top.
            infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

            progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, gameAssetLoader.sf18BoldBitmapFont);
            progressBarActor.setScale(0.8f);
            // Centred using the unscaled size, at 0.8 scale, and hidden by resetProgressBar until
            // gameFinished shows it.
            progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
            resetProgressBar();
            //add all actors
            group.addActor(tableBgrImg);
            // Children draw in the order they are added: table, header, NocActor, seats, main
            // hand, signs, status label, bars, info panel.
            group.addActor(heaerTable);

            group.addActor(nocActor);
            group.addActor(top);
            group.addActor(left);
            group.addActor(right);
            group.addActor(bottom);

            group.addActor(mainHand);
            group.addActor(takenSignActor);
            group.addActor(pickSignActor);
            group.addActor(stateDisplayLabel);
            group.addActor(progressBarActor);
            group.addActor(timeBarActor);
            group.addActor(infoTable);
            group.addActor(infoImg);
            // Group.addActor first removes an actor from its old parent. Adding mainHand again
            // therefore moves it to the end of the child list, so it draws above the bars and info
            // panel.
            group.addActor(mainHand);

            // inited is set only after the whole build and the first reset have run.
            loading.hideLoading();
            resetProgressBar();
            resetUI();
            inited = true;
            SoundManager.instance().playChangeScreen();

        }
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    protected String getMainHandPlayerName() {
        return mainHand.getPlayerName();
    }

    /**
     * Each receipt is matched to a seated hand by user id. Viewers and unknown users are absent
     * from handsById, so their receipts update nothing.
     */
    protected void moneyEvent(MoneyEvent meEvent) {
        SoundManager.instance().playKoinout();
        for (Receipt receipt : meEvent.getReceipts()) {
            AbstractHandActor ia = this.findById(receipt.getUserId());
            if (ia != null) {
                ia.money(receipt, isFinish);
            }
            // For the local player's hand, a non-null gold or coin in the receipt is written to
            // the token with the receipt's sequence. The avatar balance is then rebuilt from the
            // token, and the token is stored back in the DataStore. A null lookup fails the
            // instanceof test and is skipped.
            if (ia instanceof PhomMainHandActor) {
                if (receipt.getGold() != null) {
                    tokenQuery.setGold(receipt.getGold(), receipt.getSequence());
                }
                if (receipt.getCoin() != null) {
                    tokenQuery.setCoin(receipt.getCoin(), receipt.getSequence());
                }
                tokenQuery.getAvatar().setMoney(new BalanceSequence(tokenQuery.getGold(), tokenQuery.getCoin(), receipt.getSequence()));
                dataStore.putData(Token.class, tokenQuery);
            }
        }

    }

    /**
     * Sets only the gold balance with the given sequence; coin is copied unchanged into the new
     * avatar balance before the token is stored back.
     */
    protected void moneyEvent(long chips, long sequence) {
        SoundManager.instance().playKoinout();
        Token token = dataStore.getData(Token.class);
        token.setGold(chips, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
        dataStore.putData(Token.class, token);
    }

    /**
     * Each event is tested against several independent if-chains, so one event may reach more than
     * one handler. An empty list comes back unless a LobbyJoinEvent cuts the loop short.
     */
    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            // Turn events only start the turn display on the seat at the event's position. Unlike
            // the other Phom events below, they leave countdowns running.
            if (event instanceof PhomTurnEvent) {
                if (event instanceof PhomPickOrTakeCardTurnEvent) {
                    pickOrTakeTurn((PhomPickOrTakeCardTurnEvent) event);
                }
                if (event instanceof PhomThrowCardTurnEvent) {
                    throwCardTurn((PhomThrowCardTurnEvent) event);
                }
                if (event instanceof PhomRevealPhomTurnEvent) {
                    revealPhomTurn((PhomRevealPhomTurnEvent) event);
                }
                if (event instanceof PhomSendCardTurnEvent) {
                    sendCardTurn((PhomSendCardTurnEvent) event);
                }
            } else if (event instanceof PhomEvent) {
                // Any other Phom event ends the current turn display. Every timer and seat
                // progress circle is hidden before the action is shown.
                this.hideCountdowns();
                if (event instanceof PhomThrowCardEvent) {
                    throwCard((PhomThrowCardEvent) event);
                }
                if (event instanceof PhomPickCardEvent) {
                    pickCard((PhomPickCardEvent) event);
                }
                // Take and reveal exclude each other, as do send, deal and table state; pick and
                // throw are each tested on their own.
                if (event instanceof PhomTakeCardEvent) {
                    phomTakeCardEvent((PhomTakeCardEvent) event);
                } else if (event instanceof PhomRevealPhomEvent) {
                    revealPhom((PhomRevealPhomEvent) event);
                }
                if (event instanceof PhomSendCardEvent) {
                    sendCard((PhomSendCardEvent) event);
                } else if (event instanceof PhomDealCardsEvent) {
                    phomDealCardsEvent((PhomDealCardsEvent) event);
                } else if (event instanceof PhomTableStateEvent) {
                    tableStateEvent((PhomTableStateEvent) event);
                }
            }
            // This chain and the ones below run for every event, whether or not a Phom branch
            // above matched.
            if (event instanceof PhomGameFinishedEvent) {
                gameFinished((PhomGameFinishedEvent) event);
            } else if (event instanceof PhomRestartGameEvent) {
                restartGame((PhomRestartGameEvent) event);
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
            } else if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
            } else if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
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
            }
            // userExit's returned list is not used here; the loop goes on to the next event.
            if (event instanceof GameUserExitEvent) {
                userExit((GameUserExitEvent) event, events);
            } else if (event instanceof LobbyJoinEvent) {
                // The screen switches to the table list and the loop stops. The unprocessed tail,
                // starting with this event, is returned to the caller.
                loading.hideLoading();
                stateContext.setState(configuration.get(SelectTableState.class));
                return events.subList(events.indexOf(event), events.size());
            }else if (event instanceof GameErrorEvent) {
                // Errors with a code go to errorMessage with that code; those without one become a
                // short toast. Errors with no message are dropped.
                loading.hideLoading();
                GameErrorEvent gameErrorEvent = (GameErrorEvent) event;
                if (gameErrorEvent.getMessage() != null) {
                    if (gameErrorEvent.getErrorCode() != null) {
                        errorMessage(gameErrorEvent.getMessage(), gameErrorEvent.getErrorCode());
                    } else {
                        errorMessage(gameErrorEvent.getMessage());
                    }
                }
            } else if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                AdminMessageEvent admin = (AdminMessageEvent) event;
                if (admin.getMessage() != null) {
                    alert.showWarning(stage, Arrays.asList(admin.getMessage()));
                }
            } else if (event instanceof ServerConnectEvent) {
                // After a reconnect, logs in again from the stored login preferences. The stored
                // type chooses password login with the saved user and password, or the play-now
                // login; each shows the loading overlay first.
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer type = pref.getInteger("type");
                    String user = pref.getString("user");
                    String pass = pref.getString("pass");
                    LoginType loginType = LoginType.fromIntValue(type);
                    // Login types other than these two cases match no branch, and nothing is sent.
                    switch (loginType) {
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(user, pass);
                            break;
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                    }
                }
            } else if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }
            if (event instanceof AndroidNetworkEvent) {
                resumeOnNetwork(event);
            } else if (event instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent newPublic = (NewPublicMessageEvent) event;
                // Chat comes only from seats in handsByName, so a message from a position with no
                // seated hand is ignored. A username containing "fb" is replaced by the full name
                // when one is set.
                AbstractHandActor ia = this.findByPosition(newPublic.getPosition());
                if (ia != null) {
                    String userName = ia.getAvatar().getUsername();
                    if (ia.getAvatar().getUsername().contains("fb") && ia.getAvatar().getFullname() != null) {
                        userName = ia.getAvatar().getFullname();
                    }
                    // The emoticon id is the text from index 10 onward, the length of the marker.
                    // "@emo_royal7" gives 7; text that does not parse leaves the id at 0.
                    if (newPublic.getMessage().contains("@emo_royal")) {
                        int emoticonId = 0;
                        try {
                            emoticonId = Integer.parseInt(newPublic.getMessage().substring(10, newPublic.getMessage().length()));
                        } catch (Exception ex) {
                        }
                        ia.getInGameAvatarActor().setEmoticon(emoticonId);
                    } else {
                        // Plain text goes to the seat's bubble and to the chat dialog under the
                        // display name. A chat sound plays for both kinds.
                        ia.message(newPublic.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(userName, newPublic.getMessage());
                    }
                    SoundManager.instance().playChatSound();
                }
            }
            if (event instanceof TxEvent) {
                // Passed on with the game type and the table stake.
                TaiXiuEventProcessor.processEvent(event, GameType.PHOM, getTableMoney(), 0L);
            }
        }
        // An empty list means the whole batch was handled here.
        return Collections.emptyList();
    }

    /**
     * The stake's int value, widened to long; 0 before any table state has arrived.
     */
    protected long getTableMoney() {
        return this.phomRoomData != null ? phomRoomData.getRoomStakes().intValue() : 0;
    }

    /**
     * Shows the message as a toast with a duration value of 1.0f.
     */
    private void errorMessage(String message) {
        toast.showToast(message, 1.0f);
    }

    /**
     * Hides the loading overlay for every code, so the overlay closes even when the message is
     * dropped.
     */
    private void errorMessage(String message, int errorCode) {
        loading.hideLoading();
        // Only error code 2 shows a message, here a top-up prompt whose confirm opens the top-up
        // popup. Other codes are dropped.
        if (errorCode == 2)
            alert.showWarningYesNo(stage, Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new TopUpRunnable(this));
    }

    /**
     * Hides every seat timer, and stops and hides every seat's progress circle, filled seats or
     * not.
     */
    private void hideCountdowns() {
        for (CountDownActor actor : countDownActors) {
            actor.setVisible(false);
        }
        for (PhomAbstractHandActor ia : handsIngame) {
            ia.circleProgressBar.stop();
            ia.circleProgressBar.setVisible(false);
        }
    }

    /**
     * Restarts the money display on all five seats, as restart and reset require.
     */
    private void hideMoneyGroup() {
        for (PhomAbstractHandActor ia : handsIngame) {
            ia.moneyGroup.restart();
        }
    }

    /**
     * The turn helpers find the seat by server position and expect it to belong to a hand in
     * handsByName.
     */
    private void sendCardTurn(PhomSendCardTurnEvent sendCardTurnEvent) {
        PhomAbstractHandActor sourceActor = findByPosition(sendCardTurnEvent.getPosition());
        sourceActor.sendCardTurn(sendCardTurnEvent.getCardsToSend());
    }

    private void revealPhomTurn(PhomRevealPhomTurnEvent revealPhomTurnEvent) {
        PhomAbstractHandActor handActor = findByPosition(revealPhomTurnEvent.getPosition());
        handActor.revealPhomTurn();
    }

    private void throwCardTurn(PhomThrowCardTurnEvent throwCardTurnEvent) {
        PhomAbstractHandActor handActor = findByPosition(throwCardTurnEvent.getPosition());
        handActor.throwCardTurn();
    }

    /**
     * The whole event is passed on, so the hand can read its extra fields.
     */
    private void pickOrTakeTurn(PhomPickOrTakeCardTurnEvent event) {
        PhomAbstractHandActor abstractHandActor = findByPosition(event.getPosition());
        abstractHandActor.pickOrTakeCardTurn(event);
    }

    /**
     * Server-driven restart: the room goes back to WAITING and the player list is replaced by the
     * event's users. Pending viewers are dropped.
     */
    private void restartGame(PhomRestartGameEvent event) {
        isFinish = false;
        phomRoomState = PhomRoomState.WAITING;
        // Hands are restarted while handsByName still holds the old seating; positions below
        // clears and rebuilds it.
        for (PhomAbstractHandActor ia : handsByName.values()) {
            ia.restart();
        }
        cardGameUsersPending.clear();
        cardGameUsers.clear();
        cardGameUsers.addAll(event.getUsers());
        // The owner flag is applied by name again, because the event's user objects replace the
        // old ones.
        for (CardGameUser cgu : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
                cgu.setRoomOwner(true);
            }
        }
        resetProgressBar();
        positions();
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Walks down through every Group and clears the actions of each non-group actor it reaches.
     * Null or empty arrays stop at once.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors == null || actors.size <= 0) return;
        for (Actor actor : actors) {
            if (actor instanceof Group)
                clearAllActions(((Group) actor).getChildren());
            else
                actor.clearActions();
        }
    }


    /**
     * Runs on every entry after the first and at the end of the first build. It clears leftover
     * animations, empties both user lists and lays out an empty table. The server's next table
     * state fills the seats.
     */
    private void resetUI() {
        configuration.get(ChatDialogActor.class).reset();
        // The config is read again on each entry so that server changes reach the hands; a null
        // keeps the config already in use.
        PhomConfig loadedConfig = GameUtils.getConfiguration().get(DataStore.class).getData(GameConfig.class).getPhomConfig();
        if (loadedConfig != null) {
            phomConfig = loadedConfig;
        }
        // Stops running actions on every actor of the shared stage, including those outside this
        // screen's group.
        clearAllActions(stage.getActors());
        // ENDED makes showStartBtnOrLabel hide the start controls until the server reports the
        // real phase.
        phomRoomState = PhomRoomState.ENDED;
        for (PhomAbstractHandActor ia : handsByName.values()) {
            ia.restart();
        }
        cardGameUsersPending.clear();
        cardGameUsers.clear();
        resetProgressBar();

        positions();
        isFinish = false;
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Marks the game finished, reveals every player's cards and result, and starts the restart
     * progress circle with the configured restart seconds.
     */
    private void gameFinished(PhomGameFinishedEvent event) {
        isFinish = true;
        phomRoomState = PhomRoomState.ENDED;
        boolean isWinExplode = false;
        for (CardGameUser cardGameUser : event.getResult()) {
            // If any player's rank maps to U, U_KHAN or U_DEN, the finish sound plays once per
            // such player. isWinExplode is then passed to every seat's rank call.
            PhomResultType resultType = PhomResultType.fromIntValue(cardGameUser.getRank());
            if (resultType == PhomResultType.U || resultType == PhomResultType.U_KHAN || resultType == PhomResultType.U_DEN) {
                SoundManager.instance().playGameFinish();
                isWinExplode = true;
            }
        }
        for (CardGameUser cardGameUser : event.getResult()) {
            List<Card> cardlist = cardGameUser.getCardsList();
            PhomAbstractHandActor pha = findByPosition(cardGameUser.getPosition());
            // An empty seat (findByPosition returns null) has nothing to show.
            if (pha == null) {
                continue;
            }
            // With continuing enabled in the config, each seat that is not the owner is offered a
            // continue turn before its cards are shown.
            if (!pha.isOwner() && phomConfig.isEnableContinue()) {
                pha.continueTurn();
            }
            pha.finished(cardlist);
            SoundManager.instance().playHaBai();
            pha.rank(PhomResultType.fromIntValue(cardGameUser.getRank()), cardGameUser.getCardsList(), isWinExplode);
            // Each seat's thrown-card group switches to its finished look with the hover-card
            // texture.
            pha.getThrownCardGroup().finish(IngameAssets.instance().hoverCard);
        }
        this.hideCountdowns();
        // The circle counts the configured restart seconds under the end-of-game label.
        setProgressBar("Kết thúc\nván", phomConfig.getRestartSeconds());
    }

    /**
     * Each SendCardInfo moves the listed cards from the sender's hand onto a phom of the
     * destination seat, identified by its phom id. The sound plays once per event.
     */
    private void sendCard(PhomSendCardEvent event) {
        SoundManager.instance().playSendCard();
        PhomAbstractHandActor senderActor = findByPosition(event.getSenderPosition());
        int destPosition;
        for (SendCardInfo sendCardInfo : event.getSendCardInfos()) {
            destPosition = sendCardInfo.getDestPosition();
            // The sender returns the card actors it removed, and those same actors are handed to
            // the destination.
            CardActor[] returnedCards = senderActor.removeSendCard(sendCardInfo.getCards());
            PhomAbstractHandActor destActor = findByPosition(destPosition);
            destActor.acceptSendCard(sendCardInfo.getPhomId(), returnedCards);
        }
    }

    private void revealPhom(PhomRevealPhomEvent event) {
        SoundManager.instance().playHaPhom();
        PhomAbstractHandActor abstractHandActor = findByPosition(event.getPlayerPosition());
        abstractHandActor.revealPhom(event.getPhoms());
    }

    private void pickCard(PhomPickCardEvent event) {
        SoundManager.instance().playPickCard();
        PhomAbstractHandActor abstractHandActor = findByPosition(event.getPosition());
        abstractHandActor.pickCard(event.getCard(), event.getPhoms());
    }

    private void throwCard(PhomThrowCardEvent event) {
        SoundManager.instance().playThrowCard();
        PhomAbstractHandActor actor = findByPosition(event.getPosition());
        actor.throwCard(event.getCard(), event.getPhoms());
    }

    /**
     * A take moves the last thrown card of the previous player into the taker's hand. When
     * moveCard is set, one thrown card is also moved between two seats' thrown groups.
     */
    private void phomTakeCardEvent(PhomTakeCardEvent event) {
        SoundManager.instance().playTakenCard();
        int takerPosition = event.getTakerPosition();
        int takenPosition = getTakenPosition(takerPosition);
        Card takenCard = event.getTakenCard();
        Card moveCard = event.getMoveCard();
        PhomAbstractHandActor fromPlayerActor = findByPosition(takenPosition);
        CardActor takenCardActor = fromPlayerActor.getThrownCardGroup().removeCard(takenCard);

        CardActor takenActor = cardActorFactory.getTakenCardActor(takenCard);
        // The new actor starts where the removed one was, in the coordinates that contain the
        // group. A card at (30, 0) in a group at (200, 100) starts at (230, 100).
        takenActor.setPosition(takenCardActor.getX() + fromPlayerActor.getThrownCardGroup().getX(), takenCardActor.getY() + fromPlayerActor.getThrownCardGroup().getY());
        PhomAbstractHandActor takerActor = findByPosition(takerPosition);
        takerActor.takeCard(takenActor, event.getPhoms());
        // moveBy adds the source group's offset, so the moved card keeps its on-screen spot when
        // another thrown group receives it.
        if (moveCard != null) {
            PhomAbstractHandActor moveFrom = findByPosition(event.getMoveFrom());
            CardActor moveCardActor = moveFrom.getThrownCardGroup().removeCard(moveCard);
            moveCardActor.moveBy(moveFrom.getThrownCardGroup().getX(), moveFrom.getThrownCardGroup().getY());
            PhomAbstractHandActor moveTo = findByPosition(event.getMoveTo());
            moveTo.getThrownCardGroup().addCardActor(moveCardActor);
        }
    }

    // Position of the player seated before the taker (wrapping around)
    private int getTakenPosition(int takerPosition) {
        // Works on the sorted player list. For seats [0, 2, 3], taker 0 has index 0 and wraps to
        // the last seat, 3; taker 3 has index 2 and gets 2.
        List<Integer> positions = new ArrayList<>();
        for (CardGameUser cgu : cardGameUsers) {
            positions.add(cgu.getPosition());
        }
        int index = positions.indexOf(takerPosition);
        int takenPosition;
        if (index == 0) {
            takenPosition = positions.get(positions.size() - 1);
        } else {
            takenPosition = positions.get(index - 1);
        }
        return takenPosition;
    }

    /**
     * Starts a round: the room becomes PLAYING, the NocActor shows, seats without an avatar hide,
     * and each seated hand is dealt its cards.
     */
    private void phomDealCardsEvent(PhomDealCardsEvent event) {
        SoundManager.instance().playDeadlCard10();
        alert.doHide();
        nocActor.setVisible(true);
        phomRoomState = PhomRoomState.PLAYING;
        if (phomRoomState == PhomRoomState.PLAYING) {
            // Seats with no avatar are hidden for the round.
            for (PhomAbstractHandActor ia : handsIngame) {
                if (ia.getAvatar() == null) {
                    ia.setVisible(false);
                }
            }
        }
        Collection<Card> cardCollection = event.getCards();
        int firstPlayerPosition = event.getFirstPlayerPosition();
        // Every seated hand receives the same card collection, phoms and first-player position;
        // each hand's dealCards decides what it shows. Ready marks are cleared for the new round.
        for (PhomAbstractHandActor ia : handsByName.values()) {
            ia.dealCards(firstPlayerPosition, cardCollection, event.getPhoms());
            ia.getInGameAvatarActor().setReady(false);
            if (mainHand != null) {
                mainHand.setReady(false);
            }
        }
        // The room is now PLAYING, so this removes the start button, status image and time bar.
        showStartBtnOrLabel();
    }


    /**
     * In WAITING or STARTING the newcomer becomes a seated player, and the owner flag is applied
     * again. During PLAYING they join the pending viewers. In ENDED or RESTARTING the event is
     * ignored.
     */
    private void userEnter(GameUserEnterEvent userEnterEvent) {
        switch (phomRoomState) {
            case WAITING:
            case STARTING:
                cardGameUsers.add(userEnterEvent.getNewUser());
                for (CardGameUser cgu : cardGameUsers) {
                    if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
                        cgu.setRoomOwner(true);
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
                cardGameUsersPending.add(userEnterEvent.getNewUser());
                positions();
                break;
        }
    }

    /**
     * The owner is the player at the event's position. If no player sits there, ownerName keeps
     * its old value.
     */
    private void newRoomOwner(NewRoomOwnerEvent event) {
        for (CardGameUser cgu1 : cardGameUsers) {
            if (cgu1.getPosition().intValue() == event.getPos()) {
                this.ownerName = cgu1.getPlayerName();
            }
        }
        // The first player matching the owner name gets the owner flag on both the hand and the
        // user object; the seats and start controls are then redrawn.
        for (CardGameUser cgu : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
                findByName(ownerName).setOwner(true);
                cgu.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }
    }

    /**
     * The exiting user is matched by seat position. When that is the local player's seat, the tail
     * of the batch from this event is returned and nothing else changes.
     */
    private List<Event> userExit(GameUserExitEvent userExitEvent, List<Event> events) {
        CardGameUser userRequestBack = userExitEvent.getNewUser();
        PhomAbstractHandActor myself = findByName(tokenQuery.getUsername());
        if (userRequestBack != null) {
            if (myself != null && myself.getPosition() == userRequestBack.getPosition()) {
                return events.subList(events.indexOf(userExitEvent), events.size());
            }
            // In waiting-type phases the leaver is removed from the players. During play or after
            // the end, only pending viewers are removed, so a seated player who leaves stays
            // listed until a restart or the next table state.
            switch (phomRoomState) {
                case WAITING:
                case RESTARTING:
                case STARTING:
                    for (Iterator<CardGameUser> it = cardGameUsers.iterator(); it.hasNext(); ) {
                        if (it.next().getPosition() == userRequestBack.getPosition()) {
                            it.remove();
                            break;
                        }
                    }
                    positions();
                    showStartBtnOrLabel();
                    break;
                case PLAYING:
                case ENDED:
                    for (Iterator<CardGameUser> it = cardGameUsersPending.iterator(); it.hasNext(); ) {
                        if (it.next().getPosition() == userRequestBack.getPosition()) {
                            it.remove();
                            break;
                        }
                    }
                    positions();
                    break;
            }
        }
        return Collections.emptyList();
    }

    /**
     * The owner's hand never shows a ready mark. The user's ready flag is still set, so positions
     * and initPhomHand restore the mark after any redraw.
     */
    private void userReady(GameUserReadyEvent userReadyEvent) {
        Integer userPosition = userReadyEvent.getNewUser().getPosition();
        if (userPosition != null) {
            PhomAbstractHandActor handActor = findByPosition(userPosition);
            if (handActor != null) {
                if (!handActor.isOwner()) {
                    handActor.userReady();
                }
            }
            for (CardGameUser cardGameUser : cardGameUsers) {
                if (cardGameUser.getPosition().intValue() == userPosition.intValue()) {
                    cardGameUser.setReady(true);
                }
            }
        }
    }

    /**
     * The event's user is not read; the local player's hand is the one told to continue.
     */
    private void userContinue(GameUserContinueEvent userContinueEvent) {
        mainHand.userContinue();
    }

    /**
     * The cancel counterpart of userReady: the hand drops its ready mark and the user's flag is
     * cleared.
     */
    private void userCancelReady(GameUserCancelReadyEvent userCancelReadyEvent) {
        Integer userPosition = userCancelReadyEvent.getNewUser().getPosition();
        if (userPosition != null) {
            PhomAbstractHandActor handActor = findByPosition(userPosition);
            if (handActor != null) {
                // The server's echo: the main hand offers its ready button again.
                handActor.userCancelReady(true);
            }

            for (CardGameUser cardGameUser : cardGameUsers) {
                if (cardGameUser.getPosition().intValue() == userPosition.intValue()) {
                    // Cancelling marks the user as not ready in the list, whatever the number of
                    // players.
                    cardGameUser.setReady(false);
                }
            }
        }
    }

    private void lobbyUser(LobbyUsersEvent lobbyUsersEvent) {
        List<LobbyUser> lobbyUsers = lobbyUsersEvent.getLobbyUsers();
        if (lobbyUsers != null && lobbyUsers.size() > 0) {
        }
    }

    /**
     * Applies a full table snapshot from the server: room phase, room data and header, the player
     * and viewer lists, and, during play or after the end, each hand's state and the running turn.
     */
    private void tableStateEvent(PhomTableStateEvent tableStateEvent) {
        PhomRoomState roomState = tableStateEvent.getRoomState();
        phomRoomState = roomState;
        this.phomRoomData = tableStateEvent.getRoomData();
        // A null owner position leaves ownerName unchanged, so the owner flag follows the last
        // known name.
        Integer ownerPosition = phomRoomData.getOwnerPosition();
        setTableInfo(phomRoomData.getRoomStakes());
        switch (roomState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                // Waiting-type phases replace the players and drop all pending viewers.
                cardGameUsers.clear();
                cardGameUsersPending.clear();
                cardGameUsers.addAll(tableStateEvent.getCardGameUsers());
                for (CardGameUser cgu1 : cardGameUsers) {
                    if (ownerPosition != null && cgu1.getPosition() == ownerPosition) {
                        ownerName = cgu1.getPlayerName();
                    }
                    if (ownerName.equalsIgnoreCase(cgu1.getPlayerName())) {
                        cgu1.setRoomOwner(true);
                    }
                }
                this.hideCountdowns();
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
                List<HandInfo> hands = tableStateEvent.getHands();
                // During play or after the end, pending viewers come from the snapshot; a null
                // list leaves none.
                cardGameUsers.clear();
                cardGameUsers.addAll(tableStateEvent.getCardGameUsers());
                for (CardGameUser cgu1 : cardGameUsers) {
                    if (ownerPosition != null && cgu1.getPosition() == ownerPosition) {
                        ownerName = cgu1.getPlayerName();
                    }
                    if (ownerName.equalsIgnoreCase(cgu1.getPlayerName())) {
                        cgu1.setRoomOwner(true);
                    }
                }
                cardGameUsersPending.clear();
                if (tableStateEvent.getCardGameUsersPending() != null) {
                    cardGameUsersPending.addAll(tableStateEvent.getCardGameUsersPending());
                }
                // Seats must be laid out before each hand state is restored, because
                // findByPosition reads the maps rebuilt by positions.
                positions();
                for (HandInfo hi : hands) {
                    findByPosition(hi.getPosition()).setState(hi);
                }
                // When a turn is running, its countdown restarts on that seat with the remaining
                // seconds. The matching turn event is then built from the snapshot and handled as
                // if it had just arrived.
                CountDownInfo countDownInfo = tableStateEvent.getCountDownInfo();
                if (countDownInfo != null) {
                    findByPosition(countDownInfo.getPosition()).countdown(countDownInfo.getRemainSeconds());
                    if (tableStateEvent.getPhomTurnState() != null) {
                        switch (tableStateEvent.getPhomTurnState()) {
                            case PICK_OR_TAKE_CARD:
                                // Whether taking is allowed comes from the snapshot.
                                this.pickOrTakeTurn(new PhomPickOrTakeCardTurnEvent(countDownInfo.getPosition(), tableStateEvent.isCanTake()));
                                break;
                            case REAVEAL_PHOM:
                                PhomRevealPhomTurnEvent revealPhomTurnEvent = new PhomRevealPhomTurnEvent();
                                revealPhomTurnEvent.setPosition(countDownInfo.getPosition());
                                this.revealPhomTurn(revealPhomTurnEvent);
                                break;
                            case SEND_CARD:
                                PhomSendCardTurnEvent sendCardTurnEvent = new PhomSendCardTurnEvent();
                                // Without send-card data, the send turn is not restored.
                                sendCardTurnEvent.setPosition(countDownInfo.getPosition());
                                if (tableStateEvent.getSendCards() != null) {
                                    sendCardTurnEvent.setCardsToSend(tableStateEvent.getSendCards());
                                    this.sendCardTurn(sendCardTurnEvent);
                                }
                                break;
                            case THROW_CARD:
                                this.throwCardTurn(new PhomThrowCardTurnEvent(countDownInfo.getPosition()));
                                break;
                        }
                    }
                }
                break;
        }
        // Runs after every phase branch, so the start controls match the new phase.
        showStartBtnOrLabel();
    }

    /**
     * Maps sorted players onto the five seats, relative to the local user. Every seat's avatar is
     * cleared and its actor reset, then refilled. Only seats filled for seated players (and the
     * main hand) are entered into the lookup maps.
     */
    private void positions() {
        // Seats are assigned in seat-position order, so every other step here assumes the list is
        // sorted by position first.
        Collections.sort(cardGameUsers, cardGameUserComparator);
        // The local user is found by case-sensitive name match; index ends as their place in the
        // sorted list.
        myself = null;
        int index = 0;
        for (CardGameUser cgu : cardGameUsers) {
            if (cgu.getPlayerName().equals(tokenQuery.getUsername())) {
                myself = cgu;
                break;
            } else {
                index++;
            }
        }
        // This reads avatars from before the reset below. During play, seats that were empty in
        // the last layout stay hidden; any seat filled by initPhomHand is shown again.
        for (PhomAbstractHandActor ia : handsIngame) {
            if (phomRoomState == PhomRoomState.PLAYING && ia.getAvatar() == null) {
                ia.setVisible(false);
            } else {
                ia.setVisible(true);
            }
        }
        // Maps and avatars are cleared, and every seat reset, before any seat is filled again.
        handsByName.clear();
        handsById.clear();
        top.setAvatar(null);
        bottom.setAvatar(null);
        left.setAvatar(null);
        right.setAvatar(null);
        mainHand.setAvatar(null);
        mainHand.setVisible(false);
        bottom.setVisible(false);
        top.reset();
        bottom.reset();
        left.reset();
        right.reset();
        mainHand.reset();
        if (myself == null) {
            mainHand.setVisible(false);
            bottom.setVisible(true);
            if (cardGameUsers.size() > 4) {

            }
            if (cardGameUsers.size() < 2) {

            }
            // Viewer layout by player count: one takes top; two take right then left; three take
            // right, top, left; four take bottom, right, top, left. Sorted order decides who goes
            // where.
            Iterator<CardGameUser> iterator = cardGameUsers.iterator();
            if (cardGameUsers.size() == 0) {
            } else if (cardGameUsers.size() == 1) {
                initPhomHand(iterator.next(), top, true);
            } else if (cardGameUsers.size() == 2) {
                initPhomHand(iterator.next(), right, true);
                initPhomHand(iterator.next(), left, true);
            } else if (cardGameUsers.size() == 3) {
                initPhomHand(iterator.next(), right, true);
                initPhomHand(iterator.next(), top, true);
                initPhomHand(iterator.next(), left, true);
            } else {
                mainHand.setVisible(false);
                bottom.setVisible(true);
                initPhomHand(iterator.next(), bottom, true);
                initPhomHand(iterator.next(), right, true);
                initPhomHand(iterator.next(), top, true);
                initPhomHand(iterator.next(), left, true);
            }
            // Pending viewers are placed only while fewer than four players are seated. isPlaying
            // is false, so they stay out of the lookup maps.
            Collections.sort(cardGameUsersPending, cardGameUserComparator);
            //viewer
            int indexPending = 0;
            for (CardGameUser user : cardGameUsersPending) {
                if (user.getPlayerName().equals(currentAvatar.getUsername())) {
                    selfPending = user;
                    break;
                } else {
                    indexPending++;
                }
            }
            if (cardGameUsers.size() < 4) {
                if (selfPending != null) {
                    initPhomHand(selfPending, bottom, false);
                    bottom.setViewer(true);
                    bottom.setTouchable(Touchable.disabled);
                    if (cardGameUsersPending.size() == 2) {
                        initPhomHand(cardGameUsersPending.get((++indexPending) % 2), top, false);
                        top.getInGameAvatarActor().setViewer(true);
                    }
                } else {
                    // With the local user not pending, the first pending viewer goes to bottom and
                    // a second to top. Both are marked as viewers.
                    if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
                        switch (cardGameUsersPending.size()) {
                            case 1:
                                initPhomHand(cardGameUsersPending.get(0), bottom, false);
                                bottom.getInGameAvatarActor().setViewer(true);
                                break;
                            case 2:
                                initPhomHand(cardGameUsersPending.get(0), bottom, false);
                                bottom.getInGameAvatarActor().setViewer(true);
                                initPhomHand(cardGameUsersPending.get(1), top, false);
                                top.getInGameAvatarActor().setViewer(true);
                                break;
                        }
                    }
                }
            }
        } else {
            // The local user's hand shows the token's avatar and their server position, with the
            // owner flag set when their name matches ownerName.
            mainHand.setVisible(true);
            mainHand.userContinue();
            mainHand.getInGameAvatarActor().setHasUser(true);
            mainHand.setAvatar(currentAvatar);
            mainHand.setToken(tokenQuery);
            mainHand.setPosition(myself.getPosition());
            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }
            // In WAITING with ready enabled, a non-owner who is not yet ready gets the ready turn,
            // provided the owner is known and at least two players are seated. Everyone else gets
            // a plain hand reset.
            if (phomRoomState == PhomRoomState.WAITING) {
                if (phomConfig.isEnableReady()) {
                    if (mainHand.isOwner() || ownerName.equalsIgnoreCase("") || cardGameUsers.size() < 2 || myself.isReady()) {
                        mainHand.handReset();
                    } else {
                        mainHand.readyTurn();
                    }
                } else {
                    mainHand.handReset();
                }
                // A player already marked ready, and not the owner, is shown as ready again after
                // the redraw.
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }
            handsByName.put(myself.getPlayerName(), mainHand);
            handsById.put(myself.getUserId(), mainHand);
            Collections.sort(cardGameUsersPending, cardGameUserComparator);
            // The other players go in turn order after the local user. With one seated player,
            // only the main hand is filled; more than four matches no case.
            switch (cardGameUsers.size()) {
                case 2:
                    // Two players: the other one takes top. In [A, Me], index 1 gives (1 + 1) % 2
                    // = 0, so A is top. Top's thrown cards become the main hand's previous thrown
                    // group.
                    initPhomHand(cardGameUsers.get((++index) % 2), top, true);
                    mainHand.setPreviousThrownCardGroup(top.getThrownCardGroup());
                    // With two players, up to two pending viewers fill right and left. They are
                    // passed isPlaying true, so they also enter the lookup maps.
                    if (cardGameUsersPending.size() == 1) {
                        initPhomHand(cardGameUsersPending.get(0), right, true);
                        right.setViewer(true);
                        right.getInGameAvatarActor().setTopViewer(true);
                    }else if (cardGameUsersPending.size() == 2) {
                        initPhomHand(cardGameUsersPending.get(0), right, true);
                        initPhomHand(cardGameUsersPending.get(1), left, true);
                        right.setViewer(true);
                        left.setViewer(true);
                        left.getInGameAvatarActor().setTopViewer(true);
                        right.getInGameAvatarActor().setTopViewer(true);
                    }
                    break;
                case 3:
                    // Three players, [A, B, Me]: index 2 gives A (3 % 3 = 0) on right and B (4 % 3
                    // = 1) on left. Left is the player before the local one, so its thrown group
                    // is the previous group.
                    initPhomHand(cardGameUsers.get((++index) % 3), right, true);
                    initPhomHand(cardGameUsers.get((++index) % 3), left, true);
                    mainHand.setPreviousThrownCardGroup(left.getThrownCardGroup());
                    if (cardGameUsersPending.size() == 1) {
                        initPhomHand(cardGameUsersPending.get(0), top, true);
                        top.setViewer(true);
                    }
                    break;
                case 4:
                    // Four players, [A, Me, C, D]: C goes right, D top, A left. A is the player
                    // before the local one and supplies the previous thrown group.
                    initPhomHand(cardGameUsers.get((++index) % 4), right, true);
                    initPhomHand(cardGameUsers.get((++index) % 4), top, true);
                    initPhomHand(cardGameUsers.get((++index) % 4), left, true);
                    mainHand.setPreviousThrownCardGroup(left.getThrownCardGroup());
                    break;
            }

        }
    }

    /**
     * Builds a fresh Avatar from the user's data and puts it on the seat. Only seats filled for
     * seated players are registered in the lookup maps; the owner and ready marks are applied
     * afterwards.
     */
    private void initPhomHand(CardGameUser cardGameUser, PhomAbstractHandActor handActor, boolean isPlaying) {
        handActor.setVisible(true);
        Avatar avatar = new Avatar(cardGameUser.getPlayerName());
        avatar.setAvatar(cardGameUser.getAvatar());
        avatar.setFullname(cardGameUser.getFullName());
        avatar.setWinCount(cardGameUser.getWinCount());
        avatar.setLoseCount(cardGameUser.getLoseCount());
        // Money goes into the gold slot when the current table is a gold room, otherwise into the
        // coin slot, with sequence 0. Money 5000 in a gold room gives BalanceSequence(5000, 0, 0).
        if (cardGameUser.getMoney() != null) {
            if (dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(cardGameUser.getMoney(), 0l, 0l));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0l, cardGameUser.getMoney(), 0l));
            }
        }
        handActor.getInGameAvatarActor().setHasUser(true);
        handActor.setAvatar(avatar);
        handActor.setPosition(cardGameUser.getPosition());
        if (isPlaying) {
            handsByName.put(cardGameUser.getPlayerName(), handActor);
            handsById.put(cardGameUser.getUserId(), handActor);
        }
        // The owner's seat gets the owner mark and its ready mark is cleared.
        if (ownerName.equalsIgnoreCase(handActor.getPlayerName())) {
            handActor.setOwner(true);
            handActor.userCancelReady(true);
        }
        // Ready marks are restored only in WAITING, and never on the owner's seat.
        if (phomRoomState == PhomRoomState.WAITING) {
            if (cardGameUser.isReady() && !handActor.isOwner()) {
                handActor.userReady();
            }
        }
    }

    /**
     * Scans the seats in handsByName in map order and returns the first at that server position.
     * Returns null for a position with no registered seat, such as a viewer placed with isPlaying
     * false.
     */
    protected PhomAbstractHandActor findByPosition(int position) {
        PhomAbstractHandActor handActor = null;
        for (PhomAbstractHandActor ia : handsByName.values()) {
            if (ia.getPosition() == position) {
                handActor = ia;
                break;
            }
        }
        return handActor;
    }

    /**
     * Exact-case lookup in handsByName; null when the name is not registered.
     */
    protected PhomAbstractHandActor findByName(String name) {
        return handsByName.get(name);
    }

    /**
     * Lookup by user id, used for money receipts; null when the id is not registered.
     */
    protected PhomAbstractHandActor findById(Integer id) {
        return handsById.get(id);
    }

    @Override
    public void render() {
        // Clears the colour buffer each frame, then advances and draws the whole stage with the
        // frame's delta time.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        float delta = Gdx.graphics.getDeltaTime();
        stage.act(delta);
        stage.draw();
    }

    /**
     * A cancelled start puts the room back to WAITING and brings back the waiting controls.
     */
    private void cancelStart(GameCancelStartEvent gameCancelStartEvent) {
        phomRoomState = PhomRoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * STARTING shows the ready or start image with the start countdown bar.
     */
    private void gameStart(GameStartEvent gameStartEvent) {
        phomRoomState = PhomRoomState.STARTING;
        showStartBtnOrLabel();
    }

    /**
     * PLAYING hides all start controls.
     */
    private void gameStarted(GameStartedEvent gameStartedEvent) {
        phomRoomState = PhomRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    /**
     * Chooses the centre controls from the phase. WAITING shows the start button to an owner with
     * at least two players, and the waiting text in every other case. STARTING shows the ready or
     * start image with its countdown. Any other phase hides all three.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> players = getCardGameUsers();
            for (CardGameUser cgu : players) {
                if (cgu.getPlayerName().equals(tokenQuery.getUsername())) {
                    // The local player's entry supplies the win and lose counts shown on their
                    // avatar.
                    Boolean isRoomOwner = cgu.isRoomOwner();

                    currentAvatar.setWinCount(cgu.getWinCount());
                    currentAvatar.setLoseCount(cgu.getLoseCount());

                    // The start button needs the owner flag on both the user entry and the main
                    // hand. Otherwise the loop moves on and ends in the waiting text below.
                    if (isRoomOwner == null || !isRoomOwner || !mainHand.isOwner()) {
                        continue;
                    } else {
                        // An owner with two or more players gets the start button. Alone, the
                        // owner sees the waiting text, and the method returns before the fallback
                        // below.
                        if (players.size() >= 2) {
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
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            }
            startBtn.remove();
        } else if (phomRoomState == PhomRoomState.STARTING) {
            // With ready enabled the image shows the ready texture, otherwise the start texture.
            // The time bar counts the start seconds from GameConfig.
            if (phomConfig.isEnableReady()) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
                startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());
            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
                startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
            }
            showStartImg();
            resetProgressBar();
            timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
            timeBarActor.setVisible(true);
        } else {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
        }
    }

    protected boolean isWaitingState() {
        return phomRoomState == PhomRoomState.WAITING;
    }

    /**
     * The empty image has zero size, so this first position is the stage centre less 50.
     * showStartImg recomputes it once a texture is set.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setPosition((stage.getWidth() - startImg.getWidth()) / 2, (stage.getHeight() - startImg.getHeight()) / 2 - 50);
    }

    /**
     * Centres the image 55 below the stage centre, and puts the time bar at its right edge less
     * 40, 8 lower. On an 800x480 stage, a 200x40 image sits at (300, 165) and the bar at (460,
     * 157).
     */
    private void showStartImg() {
        startImg.setPosition((stage.getWidth() - startImg.getWidth()) / 2, (stage.getHeight() - startImg.getHeight()) / 2 - 55);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }

    /**
     * A 122x58 button centred on the stage, using the first start texture.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(style);
        startBtn.setSize(122, 58);
        startBtn.setPosition((stage.getWidth() - startBtn.getWidth()) / 2, (stage.getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The owner, matched by the command sender's user name, starts the game only with
                // more than one player, and otherwise gets a warning. Anyone else clicking sends a
                // start cancel.
                if (ownerName.equalsIgnoreCase(phomCommandSender.getUserName())) {
                    if (cardGameUsers != null) {
                        if (cardGameUsers.size() > 1) {
                            phomCommandSender.startGame();
                        } else {
                            alert.showWarning(stage, Arrays.asList("Chưa đủ người chơi để bắt đầu", "Tối thiểu 2 người chơi!"));
                        }
                    }
                } else {
                    phomCommandSender.startGameCancel();
                }
            }
        });
    }

    /**
     * Opens the avatar popup logic for that seat through AvatarClickListener.
     */
    protected void avatarClicked(final InGameAvatarActor actor) {
        actor.addListener(new AvatarClickListener(this, actor));
    }

    /**
     * Fills the header from the room stake and the current table reference, and passes the room
     * type to all five avatars. The stake is formatted from its int value.
     */
    private void setTableInfo(Integer roomStake) {
        gamelbl.setText("PHỎM");
        infoImg.setPosition((stage.getWidth() - infoImg.getWidth()) / 2, (stage.getHeight() - infoImg.getHeight()) / 2 + 50);
        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(roomStake.intValue()));
        }
        // Coin rooms get one currency label and all other rooms the other; both show the room
        // number.
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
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
    /**
     * Only detaches group, so doOnEnter can attach the same actors again later.
     */
    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    /**
     * Returns the live list, not a copy.
     */
    protected List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    /**
     * Closes open popups when the network event's type is 3 and the select-game state's isNap flag
     * is off.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent) event).getType() == 3) {
            if (!configuration.get(SelectGameState.class).isNap)
                closePopup();
        }
    }

    /**
     * Scans the shared stage's top-level actors. The game popup is removed and the server told to
     * leave it; dialogs, the chat dialog and the bet popup are removed; chip groups are restarted.
     */
    private void closePopup() {
        Array<Actor> children = configuration.get(Stage.class).getActors();
        for (Actor a : children) {
            if (a instanceof TaiXiuGamePopup) {
                a.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (a instanceof Dialog || a instanceof ChatDialogActor || a instanceof OEBetPopup) {
                a.remove();
            }else if(a instanceof ChipGroup){
                ((ChipGroup) a).restart();
            }
        }
    }

    private void serverDisconnect() {
        // Cached data is cleared before asking the user. Agreeing goes back to the login screen in
        // reconnect mode.
        dataStore.clearData();
        Map<String, Runnable> runnableMap = new HashMap<>();
        // The first choice quits the application; the second runs ReconnectRunnable with this
        // screen.
        runnableMap.put("Thoát", new Runnable() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        });

        runnableMap.put("Đồng ý", new ReconnectRunnable(this));

        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), runnableMap);
    }

    @Override
    public void dispose() {

    }

    /**
     * Hides the time bar, both sign actors and the progress circle, and cancels the circle's
     * running actions.
     */
    private void resetProgressBar() {
        timeBarActor.setVisible(false);
        takenSignActor.setVisible(false);
        pickSignActor.setVisible(false);
        progressBarActor.clearActions();
        progressBarActor.setVisible(false);
    }

    /**
     * Shows the circle with the given label, counting up to maxValue.
     */
    private void setProgressBar(String label, long maxValue) {
        progressBarActor.setLabel(label);
        progressBarActor.setProgress(maxValue);
        progressBarActor.setVisible(true);
    }

    /**
     * Called when the stored token changes. The next layout and balance update use the new token
     * and its avatar.
     */
    @Override
    public void refreshData(Token token) {
        this.tokenQuery = token;
        currentAvatar = tokenQuery.getAvatar();
    }

    /**
     * Both fields become null. positions, showStartBtnOrLabel and moneyEvent read them, so a
     * refresh must come before those run again.
     */
    @Override
    public void clearData() {
        tokenQuery = null;
        currentAvatar = null;
    }

}
