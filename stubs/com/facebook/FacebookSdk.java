package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK (an AAR that needs a Facebook app id and the network):
 * initialising it does nothing.
 */
public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context applicationContext) {
	}
}
