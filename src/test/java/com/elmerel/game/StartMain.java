package com.elmerel.game;

import com.badlogic.gdx.Gdx;

import game.client.GameClient;
import game.client.core.ui.screen.Director;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: AndroidLauncher on Robolectric, then frames at about 30 per second for
 * -Dstart.seconds (0 or unset: until stopped), printing each state the game enters. Not a test (surefire's default includes skip it):
 *
 * <pre>mvn -B test -Dtest=StartMain -Dstart.seconds=600 -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

	@Test
	public void start() throws InterruptedException {
		long seconds = Long.getLong("start.seconds", 0L);
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		DeviceFrames frames = DeviceFrames.surface(launcher);
		System.out.println("Started " + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight()
				+ (seconds > 0 ? ", running " + seconds + " s" : ", running until stopped"));
		Director director = director();
		long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
		Class<?> state = null;
		while (System.currentTimeMillis() < end) {
			frames.run(1);
			if (director.getCurrentStateType() != state) {
				state = director.getCurrentStateType();
				System.out.println("Frame " + Gdx.graphics.getFrameId() + ": " + (state == null ? "no state" : state.getSimpleName()));
			}
		}
		System.out.println("Stopped after " + Gdx.graphics.getFrameId() + " frames");
	}

	/** The game's Director, to print the state it shows. */
	private static Director director() {
		try {
			Field field = GameClient.class.getDeclaredField("director");
			field.setAccessible(true);
			return (Director) field.get(Gdx.app.getApplicationListener());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
