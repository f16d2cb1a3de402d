/*
 * Boots the libGDX client. create builds the sprite batch, a stage 480 units high with three
 * layers, the data stores and one shared set of event decoders filled by each listed game module.
 * It then stores these and the injected features in the shared configuration, keyed by class.
 * Screens, popups, command senders and game states are then built from that configuration, and
 * many are registered against the Token entry of the data store. A Director, advanced once per
 * frame by render, runs the states held by stateContext, starting from a root loading state. On
 * resume the current state is wrapped in a loading state that polls the asset manager.
 */
package game.client;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.cfg.ConfigurationManager;
import game.client.api.cfg.WritableConfiguration;
import game.client.api.config.GameConfig;
import game.client.api.data.DataGetter;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.SoundData;
import game.client.api.data.meta.VersionUpdater;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.topup.TopupData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.dto.Token;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.Connector;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.event.decoder.BacayGameEventRegister;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.com.badlogic.gdx.assets.loaders.CustomTextureAtlasLoader;
import game.client.com.badlogic.gdx.assets.loaders.CustomTextureLoader;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.connect.ConnectionCommandSender;
import game.client.core.commander.login.LgEtr;
import game.client.core.commander.login.LgEtrX;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.tlmn.TLMNCommandSender;
import game.client.core.connector.ServerConnector;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.AvatarUploader;
import game.client.core.feature.ExternalInterface;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.PhoneCaller;
import game.client.core.feature.SMSSender;
import game.client.core.image.ImageDownloader;
import game.client.core.ui.LayerPopup;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.LayerTaiXiu;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.BackableStage;
import game.client.core.ui.screen.Director;
import game.client.core.ui.screen.LibgdxScreenInfo;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.StateContext;
import game.client.core.ui.screen.StateContextDefault;
import game.client.core.ui.screen.StateContextListener;
import game.client.event.decoder.common.CommonGameEventRegister;
import game.client.event.decoder.common.TXGameEventRegister;
import game.client.lieng.LiengGameState;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.event.decoder.LiengGameEventRegister;
import game.client.login.openid.OpenIDLogin;
import game.client.maubinh.MauBinhGameState;
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.event.decoder.MauBinhGameEventRegister;
import game.client.oe.OEGameState;
import game.client.oe.command.OECommandSender;
import game.client.oe.event.decoder.OEGameEventRegister;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.event.decoder.PhomGameEventRegister;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.decoder.SamGameEventRegister;
import game.client.screen.LoadingListener;
import game.client.screen.LoadingState;
import game.client.screen.RootLoadingState;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupCashOut;
import game.client.screen.outgame.selectgame.PopupChangeMK;
import game.client.screen.outgame.selectgame.PopupInbox;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupUserDetails;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.ComponentGameTables;
import game.client.screen.outgame.selecttable.PopupChooseStakes;
import game.client.screen.outgame.selecttable.PopupCreateTable;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.TLMNGameState;
import game.client.tlmn.event.decoder.TLMNGameEventRegister;
import game.client.tx.PopupGuideTx;
import game.client.tx.PopupLogTx;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * libGDX calls create once before any render, resume only after a pause, and dispose at shutdown,
 * so director, stateContext and assetManager can be taken as set in every callback after create.
 */
public class GameClient extends ApplicationAdapter {
    /**
     * Shared through the static getter. It is null until create assigns it from
     * ConfigurationManager, and it is assigned again if create runs again.
     */
    private static Configuration configuration;
    /**
     * Holds the current state. The back-key handler and resume both read it, and resume replaces
     * it.
     */
    protected StateContext stateContext;
    protected Director director;
    protected AssetManager assetManager;
    protected SpriteBatch spriteBatch;
    private final CurrencyFormatter currencyFormatter;
    private final GameClientSerializer gameSerializer;
    private final DeviceMetaResolver deviceMetaResolver;
    private final EventQueue eventQueue;
    private final Connector connector;
    private ImageDownloader imageDownloader;
    private OpenIDLogin openIDLogin;
    private SMSSender smsSender;
    private PhoneCaller phoneCaller;
    private AvatarFilePicker avatarFilePicker;
    private IAPPurchaser iapPurchaser;
    private AvatarUploader avatarUploader;
    private ClientMetaDataResolver clientMetaDataResolver;
    private VersionUpdater versionUpdater;
    private ExternalInterface externalInterface;

    /**
     * Only stores the collaborators. Nothing is registered until create, which copies them into
     * the configuration when that configuration is writable.
     */
    public GameClient(
        final CurrencyFormatter currencyFormatter,
        final GameClientSerializer gameSerializer,
        final ClientMetaDataResolver clientMetaDataResolver,
        final VersionUpdater versionUpdater,
        final DeviceMetaResolver deviceMetaResolver,
        final EventQueue eventQueue,
        final Connector connector,
        final ImageDownloader imageDownloader,
        final OpenIDLogin openIDLogin,
        final SMSSender smsSender,
        final PhoneCaller phoneCaller,
        final AvatarFilePicker avatarFilePicker,
        final IAPPurchaser iapPurchaser,
        final AvatarUploader avatarUploader,
        final ExternalInterface externalInterface
    ) {
        this.currencyFormatter = currencyFormatter;
        this.gameSerializer = gameSerializer;
        this.deviceMetaResolver = deviceMetaResolver;
        this.eventQueue = eventQueue;
        this.connector = connector;
        this.imageDownloader = imageDownloader;
        this.openIDLogin = openIDLogin;
        this.smsSender = smsSender;
        this.phoneCaller = phoneCaller;
        this.avatarFilePicker = avatarFilePicker;
        this.iapPurchaser = iapPurchaser;
        this.avatarUploader = avatarUploader;
        this.clientMetaDataResolver = clientMetaDataResolver;
        this.versionUpdater = versionUpdater;
        this.externalInterface = externalInterface;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Returns a format pattern that takes a string argument and then an integer argument. It is
     * protected so that subclasses can supply their own pattern.
     */
    protected String defaultAvatarURLString() {
        return "http://203.0.113.10/u1w/u/%s%d.jpg";
    }

    @Override
    public void create() {
        // Created first because the stage is drawn with this batch, and the same instance is later
        // stored in the configuration.
        spriteBatch = new SpriteBatch();
        // Built before the configuration is fetched. On first launch a subclass's
        // stateContextListeners override therefore still sees getConfiguration() return null.
        stateContext = stateContext();
        assetManager = new AssetManager();
        // Managed textures are reloaded through this asset manager after the graphics context is
        // lost. It must be set before any texture is loaded through it.
        Texture.setAssetManager(assetManager);
        FileHandleResolver internalFileHandleResolver = new InternalFileHandleResolver();
        // Replaces the default loaders so that Texture and CustomTextureAtlas assets go through
        // the custom loaders, both resolving paths against internal files.
        assetManager.setLoader(Texture.class, new CustomTextureLoader(internalFileHandleResolver));
        assetManager.setLoader(CustomTextureAtlas.class, new CustomTextureAtlasLoader(internalFileHandleResolver));
        configuration = ConfigurationManager.getInstance().getConfiguration();

        ScreenInfo screenInfo = new LibgdxScreenInfo();
        // The viewport is a fixed 480 units high, with width scaled by the screen ratio. For
        // example, a ratio of 16/9 gives 853.33 by 480, so layouts only need to handle width
        // changes.
        Stage stage = new BackableStage(screenInfo.getWHRatio() * 480, 480, false, spriteBatch) {
            @Override
            protected boolean onBackKey() {
                // Delegates the back key to whichever state stateContext holds at that moment, so
                // each screen decides what back does.
                stateContext.getState().back();
                return true;
            }
        };
        LayerScreen layerScreen = new LayerScreen();
        LayerPopup layerPopup = new LayerPopup();
        LayerTaiXiu layerTaiXiu = new LayerTaiXiu();

        // In scene2d, children added later are drawn on top and hit first. Popups therefore sit
        // above the TaiXiu layer, which sits above the screens.
        stage.addActor(layerScreen);
        stage.addActor(layerTaiXiu);
        stage.addActor(layerPopup);

        // DataStore holds the session data, seeded with empty GamesRoom, TopupData, GameConfig and
        // a Token with an empty string. SystemDataStore holds only SoundData here.
        DataStore dataStore = new DataStore();
        SystemDataStore systemDataStore = new SystemDataStore();
        SoundData soundData = new SoundData();
        // Sound starts enabled.
        soundData.setSound(true);
        systemDataStore.putData(SoundData.class, soundData);
        dataStore.putData(GamesRoom.class, new GamesRoom());
        dataStore.putData(TopupData.class, new TopupData());
        dataStore.putData(Token.class, new Token(""));
        dataStore.putData(GameConfig.class, new GameConfig());

        // Stays null when the configuration is read-only. In that case every registration guarded
        // by the later null checks is skipped, and the game states are never built.
        WritableConfiguration writableConfiguration = null;
        if (configuration instanceof WritableConfiguration) {
            writableConfiguration = (WritableConfiguration) configuration;
            writableConfiguration.set(ClientMetaDataResolver.class, clientMetaDataResolver);
            writableConfiguration.set(VersionUpdater.class, versionUpdater);
            writableConfiguration.set(DataStore.class, dataStore);
            writableConfiguration.set(SystemDataStore.class, systemDataStore);
            writableConfiguration.set(OpenIDLogin.class, openIDLogin);
            writableConfiguration.set(SMSSender.class, smsSender);
            writableConfiguration.set(PhoneCaller.class, phoneCaller);
            writableConfiguration.set(ExternalInterface.class, externalInterface);
            writableConfiguration.set(AvatarFilePicker.class, avatarFilePicker);
            writableConfiguration.set(IAPPurchaser.class, iapPurchaser);
            writableConfiguration.set(AvatarUploader.class, avatarUploader);
        }
        // A single decoder registry is shared by all game modules. Each register call adds that
        // module's decoders using the same serializer.
        EventDecoders decoders = new EventDecoders();
        TLMNGameEventRegister.register(decoders, gameSerializer);
        SamGameEventRegister.register(decoders, gameSerializer);
        PhomGameEventRegister.register(decoders, gameSerializer);
        LiengGameEventRegister.register(decoders, gameSerializer);
        BacayGameEventRegister.register(decoders, gameSerializer);
        TXGameEventRegister.register(decoders, gameSerializer);
        OEGameEventRegister.register(decoders, gameSerializer);
        MauBinhGameEventRegister.register(decoders, gameSerializer);
        // Unlike the per-game registers, the common one also receives the configuration.
        CommonGameEventRegister.register(configuration, decoders, gameSerializer);

        // Registration order matters here. Services are stored first, and the components
        // constructed below receive this same configuration object, so they can look up anything
        // already set.
        if (writableConfiguration != null) {
            writableConfiguration.set(LgEtr.class, new LgEtrX(23948713475903458L));
            writableConfiguration.set(DeviceMetaResolver.class, deviceMetaResolver);
            writableConfiguration.set(GameClientSerializer.class, gameSerializer);
            writableConfiguration.set(CurrencyFormatter.class, currencyFormatter);
            writableConfiguration.set(Connector.class, connector);
            writableConfiguration.set(ImageDownloader.class, imageDownloader);
            writableConfiguration.set(EventQueue.class, eventQueue);
            writableConfiguration.set(EventDecoders.class, decoders);
            // Created with the configuration after Connector, EventQueue and EventDecoders have
            // been set in it.
            writableConfiguration.set(ServerConnector.class, new ServerConnector(configuration));
            writableConfiguration.set(SpriteBatch.class, spriteBatch);
            writableConfiguration.set(AssetManager.class, assetManager);
            writableConfiguration.set(GameAssetLoader.class, new GameAssetLoader(assetManager));
            writableConfiguration.set(ScreenInfo.class, screenInfo);
            writableConfiguration.set(Stage.class, stage);
            writableConfiguration.set(LayerScreen.class, layerScreen);
            writableConfiguration.set(LayerPopup.class, layerPopup);
            writableConfiguration.set(LayerTaiXiu.class, layerTaiXiu);
            // The same DataStore instance is stored twice, under DataStore and under its
            // DataGetter interface, so writers and readers see one set of data.
            writableConfiguration.set(DataGetter.class, dataStore);

            // Toast, Alert and Loading are single shared instances. Other components obtain them
            // from the configuration by class instead of creating their own.
            writableConfiguration.set(Toast.class, new Toast(configuration));
            writableConfiguration.set(Alert.class, new Alert(configuration));
            writableConfiguration.set(Loading.class, new Loading(configuration));

            // One command sender per game module, plus the login, common and connection senders,
            // each stored under its own class.
            writableConfiguration.set(LoginCommander.class, new LoginCommander(configuration));
            writableConfiguration.set(CommonCommandSender.class, new CommonCommandSender(configuration));
            writableConfiguration.set(ConnectionCommandSender.class, new ConnectionCommandSender(configuration));
            writableConfiguration.set(TLMNCommandSender.class, new TLMNCommandSender(configuration));
            writableConfiguration.set(SamCommandSender.class, new SamCommandSender(configuration));
            writableConfiguration.set(PhomCommandSender.class, new PhomCommandSender(configuration));
            writableConfiguration.set(LiengCommandSender.class, new LiengCommandSender(configuration));
            writableConfiguration.set(BacayCommandSender.class, new BacayCommandSender(configuration));
            writableConfiguration.set(OECommandSender.class, new OECommandSender(configuration));
            writableConfiguration.set(MauBinhCommandSender.class, new MauBinhCommandSender(configuration));

            ComponentGameTables componentGameTables = new ComponentGameTables(configuration);
            // This is the only component registered against the GamesRoom entry. Every other
            // registration in create is against Token.
            dataStore.registerDataRefresher(GamesRoom.class,componentGameTables);
            writableConfiguration.set(ComponentGameTables.class, componentGameTables);
            writableConfiguration.set(PopupCreateTable.class, new PopupCreateTable(configuration));
            writableConfiguration.set(PopupChooseStakes.class, new PopupChooseStakes(configuration));

            UserInfoComponent userInfoComponent = new UserInfoComponent(configuration);
            writableConfiguration.set(UserInfoComponent.class, userInfoComponent);
            // The user info component is the first component registered against Token. Popups and
            // states are added to the same Token entry below.
            dataStore.registerDataRefresher(Token.class, userInfoComponent);
            // Built here but stored further down, after the detail and TaiXiu popups.
            PopupNapXu popupNapXu = new PopupNapXu(configuration);
            PopupLogTx popupLogTx = new PopupLogTx(configuration);

            PopupGuideTx popupGuideTx = new PopupGuideTx(configuration);

            PopupUserDetails popupUserDetails = new PopupUserDetails(configuration);

            writableConfiguration.set(PopupUserDetails.class, popupUserDetails);
            writableConfiguration.set(PopupLogTx.class, popupLogTx);
            writableConfiguration.set(PopupGuideTx.class, popupGuideTx);
            TaiXiuGamePopup taiXiuGamePopup = new TaiXiuGamePopup(configuration);

            PopupCashOut popupCashOut = new PopupCashOut(configuration);
            PopupInbox popupInbox = new PopupInbox(configuration);
            PopupUserIngame popupUserIngame = new PopupUserIngame(configuration);
            ChatDialogActor chatDialogActor = new ChatDialogActor(configuration);
            PopupChangeMK popupChangeMK = new PopupChangeMK(configuration);
            PopupSupport popupSupport = new PopupSupport(configuration);
            writableConfiguration.set(ChatDialogActor.class, chatDialogActor);
            writableConfiguration.set(IngameAvatarPopup.class, new IngameAvatarPopup(configuration));
            writableConfiguration.set(PopupNapXu.class, popupNapXu);
            writableConfiguration.set(PopupCashOut.class, popupCashOut);
            writableConfiguration.set(PopupUserIngame.class, popupUserIngame);
            writableConfiguration.set(PopupInbox.class, popupInbox);
            writableConfiguration.set(PopupSupport.class, popupSupport);
            writableConfiguration.set(PopupChangeMK.class, popupChangeMK);
            writableConfiguration.set(TaiXiuGamePopup.class, taiXiuGamePopup);


            // Only these three popups, together with the user info component above, are registered
            // against Token. The other popups are only stored.
            dataStore.registerDataRefresher(Token.class, popupNapXu);
            dataStore.registerDataRefresher(Token.class, popupCashOut);
            dataStore.registerDataRefresher(Token.class, taiXiuGamePopup);

        }

        // Always created, even without a writable configuration, because it is the Director's
        // starting state.
        RootLoadingState loadingState2 = new RootLoadingState(configuration);
        LoginState loginState = new LoginState(configuration);
        Class<Token> tokenClass = Token.class;
        SelectGameState selectGameState = new SelectGameState(configuration);
        // Registered against Token outside the writable check, so it is registered even when the
        // states are not stored.
        dataStore.registerDataRefresher(tokenClass, selectGameState);
        SelectTableState selectTableState = new SelectTableState(configuration);
        // Each game state follows the same three steps: build it with the writable configuration,
        // register it against Token, then store it under its own class. A new game should repeat
        // this pattern and also add its event register and command sender above.
        if (writableConfiguration != null) {
            writableConfiguration.set(LoginState.class, loginState);
            writableConfiguration.set(SelectGameState.class, selectGameState);
            writableConfiguration.set(SelectTableState.class, selectTableState);

            Class<Token> tokenTlmn = Token.class;
            TLMNGameState tlmnGameState = new TLMNGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenTlmn, tlmnGameState);
            writableConfiguration.set(TLMNGameState.class, tlmnGameState);

            Class<Token> tokenSam = Token.class;
            SamGameState samGameState = new SamGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenSam, samGameState);
            writableConfiguration.set(SamGameState.class, samGameState);

            Class<Token> tokenPhom = Token.class;
            PhomGameState phomGameState = new PhomGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenPhom, phomGameState);
            writableConfiguration.set(PhomGameState.class, phomGameState);

            Class<Token> tokenLieng = Token.class;
            LiengGameState liengGameState = new LiengGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenLieng, liengGameState);
            writableConfiguration.set(LiengGameState.class, liengGameState);

            Class<Token> tokenBacay = Token.class;
            BacayGameState bacayGameState = new BacayGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenBacay, bacayGameState);
            writableConfiguration.set(BacayGameState.class, bacayGameState);

            Class<Token> tokenOE = Token.class;
            OEGameState oeGameState = new OEGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenOE, oeGameState);
            writableConfiguration.set(OEGameState.class, oeGameState);

            Class<Token> tokenMauBinh = Token.class;
            MauBinhGameState mauBinhGameState = new MauBinhGameState(writableConfiguration);
            dataStore.registerDataRefresher(tokenMauBinh, mauBinhGameState);
            writableConfiguration.set(MauBinhGameState.class, mauBinhGameState);
        }

        // The director drives the state context, starts at the root loading state, and consumes
        // the shared event queue.
        director = new Director(stateContext, loadingState2, eventQueue);
        // Set before director.start so that code reading GameUtils.getConfiguration() sees the
        // configuration from the first state onward.
        GameUtils.setConfiguration(configuration);
        director.start();
        // Called last, after every feature and state has been stored.
        openIDLogin.install();

    }

    /**
     * Subclasses add listeners by overriding stateContextListeners, not this method.
     */
    protected StateContext stateContext() {
        List<StateContextListener> list = stateContextListeners();
        List<StateContextListener> list2 = new ArrayList<StateContextListener>();
        // The listeners are copied into a new ArrayList because the default
        // Collections.emptyList() cannot be modified. This gives StateContextDefault a list it can
        // change.
        list2.addAll(list);
        return new StateContextDefault(list2);
    }

    /**
     * Default hook with no listeners.
     */
    protected List<StateContextListener> stateContextListeners() {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        // Called once per frame. All state updates and drawing go through the director.
        this.director.loop();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        // The director is resumed before the state is replaced, so the new loading state is the
        // one it runs.
        this.director.resume();
        // Wraps the current state in a LoadingState, passing that state as the first argument and
        // a listener that reports when loading is done.
        this.stateContext.setState(new LoadingState(configuration,this.stateContext.getState(), new LoadingListener() {

            @Override
            public boolean isLoaded() {
                // AssetManager.update loads one step per call and returns true only once every
                // queued asset has finished. Each poll therefore also moves loading forward.
                return GameClient.this.assetManager.update();
            }
        }));
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        // Disposing the asset manager unloads every asset it loaded, including textures loaded
        // through the custom loaders.
        this.assetManager.dispose();
    }
}
