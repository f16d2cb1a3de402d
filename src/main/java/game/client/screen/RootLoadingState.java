/*
 * Runs the first loading screen. onEnter shows a background, a logo and a progress bar, starts
 * asset loading, and on non-web devices also requests server metadata. render then polls each
 * frame and fills the bar from the loader's progress until both the assets and the metadata flag
 * are done. At that point it finishes the loader and switches to the LoginState taken from the
 * Configuration. onResume and onLeave attach and detach the group on the screen layer. onEnter
 * must run before render, because render uses the progress bar and login state that onEnter
 * creates.
 */
package game.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.TypedOperationListener;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.ProgressBarActor;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.core.ui.screen.StateAbstract;
import game.client.screen.outgame.login.LoginState;

import java.util.Collections;
import java.util.List;

public class RootLoadingState extends StateAbstract {

	final Configuration configuration;

	private final GameAssetLoader gameAssetLoader;
	private ProgressBarActor progressBar;

	private final Stage stage;
	private final LayerScreen screenLayer;
	private final Group group;
	private LoginState loginState;

	boolean inited;

	private Image logo;

	public RootLoadingState(Configuration configuration) {
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		SpriteBatch spriteBatch = configuration.get(SpriteBatch.class);
		ScreenInfo sceneSize = configuration.get(ScreenInfo.class);
		this.stage = configuration.get(Stage.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		this.group = new Group();
	}

	@Override
	public void onResume() {
		screenLayer.addActor(group);
	}

	@Override
	public void onEnter(State from) {
		this.loginState = configuration.get(LoginState.class);
		// Runs before the logo, background and bar are built from the loader's textures, drawables
		// and font.
		this.gameAssetLoader.loadLoadingAsset();
		logo = new Image(gameAssetLoader.logoTexture);
		Image backGround = UI.createBackgroundImage(gameAssetLoader, stage.getWidth(), stage.getHeight());
		progressBar = new ProgressBarActor(gameAssetLoader.getProgressBackgroundDrawable(),
				gameAssetLoader.getProgressForegroundDrawable(), gameAssetLoader.sf15BitmapFont);
		progressBar.setWidth(224);

		progressBar.setY(120);
		// Centres the bar horizontally: on a stage 800 wide, x = (800 - 224) / 2 = 288. The logo
		// uses the same rule with its own width.
		progressBar.setX((stage.getWidth() - progressBar.getWidth()) / 2f);
		logo.setX((stage.getWidth() - logo.getWidth()) / 2f);
		logo.setY(250);
		group.addActor(backGround);
		group.addActor(logo);
		group.addActor(progressBar);
		screenLayer.addActor(group);
		// Web devices skip the metadata request and set the flag at once, so on the web render
		// waits only on the assets.
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
			configuration.get(ClientMetaDataResolver.class).resolveServerMetaData(new TypedOperationListener<ServerMetaData>() {

				@Override
				public void success(ServerMetaData t) {
					configuration.get(SystemDataStore.class).putData(ServerMetaData.class, t);
					// The metadata is stored in the SystemDataStore under its class before the
					// flag is raised.
					loadedClientMetaData = true;
				}

				@Override
				public void fail() {
					// Failure and error also raise the flag, so a failed request does not hold the
					// screen back from login; only success stores data.
					loadedClientMetaData = true;

				}

				@Override
				public void error(Throwable e) {
					loadedClientMetaData = true;

				}
			});
		} else {
			loadedClientMetaData = true;
		}
		// Asset loading starts after the UI is attached and the metadata request is issued; inited
		// is set last.
		this.gameAssetLoader.loadAssets();
		inited = true;
	}

	@Override
	public void back() {

	}

	@Override
	public void onLeave() {
		group.remove();
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		return Collections.emptyList();
	}

	/**
	 * Declared volatile so that a write from a metadata callback, if that callback runs on another
	 * thread, is visible to render.
	 */
	volatile boolean loadedClientMetaData;

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (gameAssetLoader.isLoaded() && loadedClientMetaData) {
			// On the finishing frame the screen is only cleared and the stage is not drawn;
			// assetsLoaded runs before the switch to login.
			progressBar.setProgress(1f);
			this.gameAssetLoader.assetsLoaded();
			stateContext.setState(loginState);
		} else {
			progressBar.setProgress(gameAssetLoader.getLoadedProgress());
			stage.act();
			stage.draw();
		}
	}

	@Override
	public String getStateId() {
		return "RootLoading";
	}

}
