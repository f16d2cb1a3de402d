package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app event logger: no event is sent anywhere.
 */
public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
	}
}
