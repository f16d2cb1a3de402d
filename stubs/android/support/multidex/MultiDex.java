package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the Android Support MultiDex library (an AAR, com.android.support:multidex). The
 * runtimes this program runs on (API 21+, and Robolectric's JVM) load every dex file themselves,
 * which is what the real install does there too: nothing.
 */
public final class MultiDex {

	private MultiDex() {
	}

	public static void install(Context context) {
	}
}
