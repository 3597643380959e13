package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK's AppEventsLogger: app activations are not reported anywhere.
 */
public class AppEventsLogger {
	public static void activateApp(Context context, String applicationId) {
	}
}
