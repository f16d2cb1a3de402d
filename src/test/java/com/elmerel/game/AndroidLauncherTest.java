/*
 * Starts AndroidLauncher under Robolectric and drives it through DeviceFrames. The tests check
 * three things: frames advance libGDX's frame counter, connectivity broadcasts turn into
 * AndroidNetworkEvents on the game's EventQueue, and a purchase through the launcher reports not
 * started and pays nothing. Each test gets a fresh activity and surface from start(). That step
 * must come before any test body, because creating the surface runs the listener's create(), which
 * sets up the configuration the tests read.
 */
package com.elmerel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.badlogic.gdx.Gdx;

import game.client.GameUtils;
import game.client.api.event.Event;
import game.client.api.event.EventQueue;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.feature.IAPPurchaser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The launcher as the program starts it: the activity, then the device's surface and frames.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private AndroidLauncher launcher;
	private DeviceFrames frames;

	@Before
	public void start() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// Without this surface, create() has not run and GameUtils.getConfiguration() has nothing
		// to return.
		frames = DeviceFrames.surface(launcher);
	}

	@Test
	public void startsAndRendersFrames() {
		assertNotNull("GameClient.create() ran", GameUtils.getConfiguration());
		// Each frames() step calls onDrawFrame once, so three frames must advance the frame id by
		// exactly three.
		long first = Gdx.graphics.getFrameId();
		frames.frames(3);
		assertEquals(first + 3, Gdx.graphics.getFrameId());
	}

	@Test
	public void connectivityChangesReachTheGame() {
		EventQueue queue = GameUtils.getConfiguration().get(EventQueue.class);
		ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Drains whatever startup already queued, so the next take holds only what the broadcast
		// caused.
		queue.takeEvents();
		launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered through the main looper, so idling it runs the receiver
		// before the events are taken.
		shadowOf(Looper.getMainLooper()).idle();
		// With a connected wifi network the broadcast must yield exactly one network event, whose
		// type the string pins.
		assertEquals("[6]", networkTypes(queue.takeEvents()));

		shadowOf(connectivity).setActiveNetworkInfo(null);
		launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// With no active network the receiver must queue four network events, in this order.
		assertEquals("[6, 0, 2, 3]", networkTypes(queue.takeEvents()));
	}

	@Test
	public void purchaseIsNotPaid() {
		final List<String> paid = new ArrayList<String>();
		boolean started = launcher.purchaseItem("gold_1", "payload", new IAPPurchaser.PurcharseDataCallBack() {
			@Override
			public void getData(String result, String sign) {
				paid.add(result);
			}
		});
		frames.frames(1);
		assertFalse(started);
		assertTrue(paid.isEmpty());
		// A refused start must leave no pending purchase on the launcher.
		assertNull(launcher.purchase);
	}

	/**
	 * Keeps only AndroidNetworkEvents and renders their types as a list string such as "[6]", so
	 * other events queued meanwhile cannot change the comparison.
	 */
	private static String networkTypes(List<Event> events) {
		List<Integer> types = new ArrayList<Integer>();
		for (Event event : events) {
			if (event instanceof AndroidNetworkEvent) {
				types.add(((AndroidNetworkEvent) event).getType());
			}
		}
		return types.toString();
	}
}
