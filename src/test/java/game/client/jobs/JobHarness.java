package game.client.jobs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.elmerel.game.AndroidLauncher;
import com.elmerel.game.DeviceFrames;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.core.ui.screen.State;
import game.client.core.ui.screen.StateContext;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.ingame.RankResultActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.server.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A job test's program: a fresh StandInServer on the free 127.0.0.1 ports it binds (the client's
 * ServerConfig reads them from the same system properties), AndroidLauncher built by Robolectric
 * and frames pumped through DeviceFrames, and the user's hand on the libGDX stage. Use it inside a
 * RobolectricTestRunner test; call stop() at the end (when start() gave a harness).
 */
public final class JobHarness {

	/** How long the harness waits for a job's answer before giving up: generous for a loaded machine. */
	public static final long WAIT_SECONDS = 120;

	private final StandInServer server;
	private AndroidLauncher launcher;
	private ActivityController<AndroidLauncher> controller;
	private DeviceFrames frames;

	private JobHarness(StandInServer server) {
		this.server = server;
	}

	/**
	 * A fresh server, the program started on it, frames until LoginState is built. When the start
	 * fails, what was started is stopped.
	 */
	public static JobHarness start() {
		JobHarness harness = new JobHarness(startServer());
		try {
			harness.launch();
		} catch (RuntimeException | Error e) {
			harness.stop();
			throw e;
		}
		return harness;
	}

	/** The server binds any free ports; the client's ServerConfig is pointed at the ones it got. */
	private static StandInServer startServer() {
		try {
			StandInServer server = new StandInServer(0, 0);
			server.start();
			System.setProperty("game.server.port", String.valueOf(server.tcpPort()));
			System.setProperty("game.http.port", String.valueOf(server.httpPort()));
			ServerConfig.setProduction();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the program (again: the next start keeps the app's preferences) and runs frames
	 * until LoginState is built.
	 */
	public void launch() {
		if (launcher != null) {
			ServerConnector connector = configuration().get(ServerConnector.class);
			if (connector != null) {
				connector.disconnect();
			}
		}
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		frames = DeviceFrames.surface(launcher);
		runUntil(() -> state() instanceof LoginState && state().isInited());
	}

	/** The user opens another app from the game (a store page, a share sheet) and comes back. */
	public void leaveAndReturn() {
		controller.pause();
		controller.resume();
		frames(1);
	}

	public StandInServer server() {
		return server;
	}

	public AndroidLauncher launcher() {
		return launcher;
	}

	public Configuration configuration() {
		return GameUtils.getConfiguration();
	}

	public Stage stage() {
		return configuration().get(Stage.class);
	}

	/** The Director's current state. */
	public State state() {
		try {
			Field field = GameClient.class.getDeclaredField("stateContext");
			field.setAccessible(true);
			return ((StateContext) field.get(Gdx.app.getApplicationListener())).getState();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void frames(int count) {
		frames.frames(count);
	}

	/** Frames (a few ms apart, for the network's threads) until the condition holds or the seconds are up. */
	public void waitFor(BooleanSupplier condition, long seconds) {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			frames.frame();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Frames until the condition holds, failing when it does not within WAIT_SECONDS. */
	public void runUntil(BooleanSupplier condition) {
		waitFor(condition, WAIT_SECONDS);
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached in " + WAIT_SECONDS + " s; state " + state().getClass().getSimpleName());
		}
	}

	/** Every actor of the type at or below the given one (depth first). */
	@SuppressWarnings("unchecked")
	public static <T> void collect(Actor actor, Class<?> type, List<T> found) {
		if (type.isInstance(actor)) {
			found.add((T) actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, found);
			}
		}
	}

	/**
	 * Stacks the stand-in server's next deal (game.server.deck, used once): the parts in order,
	 * seat by seat in position order, then any draws.
	 */
	@SafeVarargs
	public static void stack(List<Card>... parts) {
		List<Card> deck = new ArrayList<>();
		for (List<Card> part : parts) {
			deck.addAll(part);
		}
		System.setProperty("game.server.deck", CardEncryptors.getCharCardEncryptor().encode(deck));
	}

	/** A field of the object, declared in its class or a class it extends, read by reflection. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		try {
			Class<?> type = object.getClass();
			while (true) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return (T) field.get(object);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user's token as the client holds it (name, gold, coin). */
	public Token token() {
		return configuration().get(DataStore.class).getData(Token.class);
	}

	/** The label of this text on the stage with every actor above it visible, or null. */
	public Label shown(String text) {
		return find(Label.class, label -> text.contentEquals(label.getText()) && label.getStage() != null && visible(label));
	}

	public static boolean visible(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (!a.isVisible()) {
				return false;
			}
		}
		return true;
	}

	/** How many results of this type show their image, on a visible parent. */
	public int visibleRanks(Class<? extends RankResultActor<?>> type) {
		List<RankResultActor<?>> shown = new ArrayList<>();
		collect(stage().getRoot(), type, shown);
		int visible = 0;
		for (RankResultActor<?> result : shown) {
			Actor image = result.getChildren().first();
			if (result.isVisible() && image.isVisible() && ((Image) image).getDrawable() != null
					&& result.getParent().isVisible()) {
				visible++;
			}
		}
		return visible;
	}

	/** Where the cards lie on the stage, given their places in the hand's group, left to right. */
	public static List<Vector2> stagePlaces(Group hand, List<Actor> cards) {
		List<Vector2> places = new ArrayList<>();
		for (Actor card : cards) {
			places.add(hand.localToStageCoordinates(new Vector2(card.getX(), card.getY())));
		}
		places.sort((a, b) -> Float.compare(a.x, b.x));
		return places;
	}

	/** The cards to beat at the stand-in server's seated table of the game (null at a round's start). */
	public Set<Card> tableTop(GameType gameType) {
		for (Object table : JobHarness.<Map<GameType, List<?>>>field(server, "tables").get(gameType)) {
			if (!JobHarness.<List<?>>field(table, "seats").isEmpty()) {
				List<Card> top = field(field(table, "game"), "top");
				return top == null ? null : new HashSet<>(top);
			}
		}
		return null;
	}

	/** The first actor on the stage (depth first, drawing order) that the test accepts, or null. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T find(Class<T> type, Predicate<T> test) {
		return (T) find(stage().getRoot(), a -> type.isInstance(a) && test.test((T) a));
	}

	private static Actor find(Actor actor, Predicate<Actor> test) {
		if (test.test(actor)) {
			return actor;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The actor of that name, or null. */
	public Actor find(String actorName) {
		return stage().getRoot().findActor(actorName);
	}

	/** The topmost actor (last in drawing order) that the test accepts, or null. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T findTop(Class<T> type, Predicate<T> test) {
		Actor[] top = new Actor[1];
		find(stage().getRoot(), a -> {
			if (type.isInstance(a) && test.test((T) a)) {
				top[0] = a;
			}
			return false;
		});
		return (T) top[0];
	}

	/** The topmost label (a button's too) showing exactly this text, or null. */
	public Label findText(String text) {
		return findTop(Label.class, label -> text.contentEquals(label.getText()));
	}

	/** The topmost text field showing this text (its placeholder while empty), or null. */
	public TextField findField(String text) {
		return findTop(TextField.class, field -> text.equals(field.getText()));
	}

	/** The image on the stage showing this atlas region, or null. */
	public Image findImage(TextureRegion region) {
		return find(Image.class, image -> image.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) image.getDrawable()).getRegion() == region);
	}

	public GameAssetLoader assets() {
		return configuration().get(GameAssetLoader.class);
	}

	/**
	 * A tap at the actor's centre: touchDown and touchUp fired at it (its parents' listeners
	 * see them bubble, as a Button's ClickListener does for its label), then one frame.
	 */
	public void click(Actor actor) {
		if (actor == null) {
			throw new AssertionError("nothing to click");
		}
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		fire(actor, InputEvent.Type.touchDown, centre);
		fire(actor, InputEvent.Type.touchUp, centre);
		frames(1);
	}

	public void click(String text) {
		Label label = findText(text);
		if (label == null) {
			throw new AssertionError("no \"" + text + "\" on the stage");
		}
		click(label);
	}

	/**
	 * A one-finger drag: touchDown at the actor's centre, ten moves to the other actor's centre,
	 * touchUp there, then one frame.
	 */
	public void drag(Actor actor, Actor onto) {
		Vector2 from = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Vector2 to = onto.localToStageCoordinates(new Vector2(onto.getWidth() / 2, onto.getHeight() / 2));
		fire(actor, InputEvent.Type.touchDown, from);
		for (int i = 1; i <= 10; i++) {
			fire(actor, InputEvent.Type.touchDragged, new Vector2(from).lerp(to, i / 10f));
		}
		fire(actor, InputEvent.Type.touchUp, to);
		frames(1);
	}

	private void fire(Actor actor, InputEvent.Type type, Vector2 at) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(stage());
		event.setStageX(at.x);
		event.setStageY(at.y);
		event.setPointer(0);
		event.setButton(0);
		actor.fire(event);
	}

	/** Fires a ChangeEvent at the actor, for listeners of changes (check boxes, select boxes). */
	public void change(Actor actor) {
		actor.fire(new ChangeEvent());
		frames(1);
	}

	/** Focuses the field (its focus listener runs, as when the user taps it) and types the text. */
	public void type(TextField field, String text) {
		stage().setKeyboardFocus(field);
		field.setText(text);
		frames(1);
	}

	/** The device's back key. */
	public void back() {
		stage().keyDown(Keys.BACK);
		stage().keyUp(Keys.BACK);
		frames(1);
	}

	/** Guest login from LoginState ("Chơi ngay"), then frames until SelectGameState is built. */
	public void playNow() {
		click("Chơi ngay");
		runUntil(() -> state() instanceof SelectGameState && state().isInited());
	}

	/**
	 * From SelectGameState: the game's icon, then play now on SelectTableState, then frames until
	 * the game's state is in. The icon of TLDL, SAM etc. is found by its atlas region.
	 */
	public State enterTable(GameType gameType) {
		if (!(state() instanceof SelectGameState)) {
			playNow();
		}
		click(findImage(gameIcon(gameType)));
		runUntil(() -> state() instanceof SelectTableState && state().isInited());
		frames(2);
		click(find(PlayNowActor.class, a -> true));
		runUntil(() -> !(state() instanceof SelectTableState) && state().isInited());
		return state();
	}

	/**
	 * At a table: the server drops the connection and "Đồng ý" in the lost-connection question
	 * logs in again, until the lobby or the table list is back.
	 */
	public void dropAndRejoin() {
		server.dropConnections();
		runUntil(() -> shown("MẤT KẾT NỐI") != null);
		click(shown("Đồng ý"));
		runUntil(() -> state() instanceof SelectGameState || state() instanceof SelectTableState);
	}

	public TextureRegion gameIcon(GameType gameType) {
		GameAssetLoader assets = assets();
		switch (gameType) {
		case PHOM:
			return assets.getSG_GamePhom();
		case TLMN:
			return assets.getSG_GameTLMN();
		case SAM:
			return assets.getSG_GameSam();
		case LIENG:
			return assets.getSG_GameLieng();
		case TLDL:
			return assets.getSG_GameTLDL();
		case BACAY:
			return assets.getSG_GameBacay();
		case OE:
			return assets.getSG_GameXocDia();
		case MB:
			return assets.getSG_GameMauBinh();
		default:
			throw new IllegalArgumentException("no icon for " + gameType);
		}
	}

	/** Disconnects the client (when the program got that far) and stops the server. */
	public void stop() {
		Configuration configuration = configuration();
		ServerConnector connector = configuration == null ? null : configuration.get(ServerConnector.class);
		if (connector != null) {
			connector.disconnect();
		}
		if (frames != null) {
			frames(2);
		}
		try {
			server.stop();
		} catch (IOException e) {
			// already stopped
		}
	}
}
