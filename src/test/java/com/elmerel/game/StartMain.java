/*
 * Runs the whole program for watching rather than asserting. It starts StandInServer, launches
 * AndroidLauncher on Robolectric, creates the surface, then loops over one-second batches of
 * frames until the deadline, printing each change of the Director's current state. The first time
 * the login state appears, it prints the first game server from the stored ServerMetaData and
 * which of three login labels the stage shows. The Director is read by reflection from
 * GameClient's director field on the running listener, so it can only be fetched after the surface
 * exists.
 */
package com.elmerel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.ServerMetaData;
import game.client.core.connector.ServerConfig;
import game.client.core.ui.screen.Director;
import game.client.screen.outgame.login.LoginState;
import game.server.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the stand-in game server (stubs/game/server) on 127.0.0.1 at
 * -Dgame.server.port / -Dgame.http.port (7575 / 7576), AndroidLauncher on Robolectric, then frames at about 30 per second for
 * -Dstart.seconds (0 or unset: until stopped), printing each state the game enters. Not a test (surefire's default includes skip it):
 *
 * <pre>mvn -B test -Dtest=StartMain -Dstart.seconds=600 -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

	@Test
	public void start() throws InterruptedException, IOException {
		// Unset reads as 0, which the deadline below turns into no limit.
		long seconds = Long.getLong("start.seconds", 0L);
		StandInServer server = new StandInServer(Integer.getInteger("game.server.port", 7575), Integer.getInteger("game.http.port", 7576));
		server.start();
		// Prints the address the client connects to, read from ServerConfig rather than from the
		// ports passed above.
		System.out.println("Stand-in server on " + ServerConfig.SERVER + ":" + ServerConfig.PORT);
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		DeviceFrames frames = DeviceFrames.surface(launcher);
		System.out.println("Started " + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight()
				+ (seconds > 0 ? ", running " + seconds + " s" : ", running until stopped"));
		Director director = director();
		// Long.MAX_VALUE keeps the loop going until the process is stopped.
		long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
		// Starts as null, so a startup with no state prints nothing until a first state appears.
		Class<?> state = null;
		boolean loginShown = false;
		while (System.currentTimeMillis() < end) {
			// Each pass frames for about one second, so states are sampled once per second and a
			// state entered and left within one batch is not printed.
			frames.run(1);
			// Class objects are compared by reference, which works because a loaded class has a
			// single Class instance.
			if (director.getCurrentStateType() != state) {
				state = director.getCurrentStateType();
				System.out.println("Frame " + Gdx.graphics.getFrameId() + ": " + (state == null ? "no state" : state.getSimpleName()));
			}
			// loginShown limits the metadata and button report to the first time the login state
			// is seen.
			if (!loginShown && state == LoginState.class) {
				loginShown = true;
				ServerMetaData meta = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class);
				// No metadata, a null server list and an empty list all end as null and print
				// "none".
				GameServer first = meta == null || meta.getServers() == null || meta.getServers().isEmpty() ? null : meta.getServers().iterator().next();
				System.out.println("Server metadata: " + (first == null ? "none" : "game server " + first.getIp() + ":" + first.getPort()));
				System.out.println("Login screen buttons: " + buttons("Đăng nhập", "Đăng ký", "Chơi ngay"));
			}
		}
		System.out.println("Stopped after " + Gdx.graphics.getFrameId() + " frames");
		server.stop();
	}

	/** The given button labels that the stage shows. */
	private static String buttons(String... texts) {
		// Searches the whole stage tree once per label and joins the labels found with commas,
		// e.g. the first and third found out of three give "Đăng nhập, Chơi ngay".
		Stage stage = GameUtils.getConfiguration().get(Stage.class);
		StringBuilder shown = new StringBuilder();
		for (String text : texts) {
			if (shows(stage.getRoot(), text)) {
				shown.append(shown.length() == 0 ? "" : ", ").append(text);
			}
		}
		return shown.toString();
	}

	/**
	 * Depth-first search that returns true at the first Label in the subtree whose text equals the
	 * given one; contentEquals compares against the label's CharSequence directly.
	 */
	private static boolean shows(Actor actor, String text) {
		if (actor instanceof Label && text.contentEquals(((Label) actor).getText())) {
			return true;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				if (shows(child, text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The game's Director, to print the state it shows. */
	private static Director director() {
		try {
			Field field = GameClient.class.getDeclaredField("director");
			field.setAccessible(true);
			// Reads the field from whatever listener Gdx.app holds, so the launcher must already
			// be set up.
			return (Director) field.get(Gdx.app.getApplicationListener());
		} catch (ReflectiveOperationException e) {
			// A reflection failure, such as the field being renamed, stops the run at once instead
			// of printing nothing.
			throw new IllegalStateException(e);
		}
	}
}
