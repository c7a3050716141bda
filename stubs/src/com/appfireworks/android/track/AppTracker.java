/* Stand-in for the tracking library's AppTracker: logs the session's steps. No network is used. */
package com.appfireworks.android.track;

import android.content.Context;
import android.util.Log;

public class AppTracker {

	private static final String TAG = "AppTracker";

	public static void startSession(final Context pContext, final String pApiKey) {
		Log.i(TAG, "Session started");
	}

	public static void pause(final Context pContext) {
		Log.i(TAG, "Session paused");
	}

	public static void resume(final Context pContext) {
		Log.i(TAG, "Session resumed");
	}

	public static void closeSession(final Context pContext, final boolean pForce) {
		Log.i(TAG, "Session closed");
	}
}
