package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (crash reporting SDK, not published to Maven Central): no kit is started and
 * nothing is reported.
 */
public final class Fabric {

	private Fabric() {
	}

	/**
	 * Returns nothing here, where Fabric's with returns the Fabric instance.
	 */
	public static void with(Context context, Object... kits) {
	}
}
