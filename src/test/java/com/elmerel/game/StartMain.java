package com.elmerel.game;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: AndroidLauncher on Robolectric, then frames at about 30 per second for
 * -Dstart.seconds (0 or unset: until stopped). Not a test (surefire's default includes skip it):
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
		frames.run(seconds);
		System.out.println("Stopped after " + Gdx.graphics.getFrameId() + " frames");
	}
}
