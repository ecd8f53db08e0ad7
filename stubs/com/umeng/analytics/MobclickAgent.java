/*
 * Stand-in for the vendor's analytics SDK (no analytics service can be had): events and error
 * reporting are written to the log. Online parameters, which the vendor's server used to hand out,
 * are read from the device's settings store "umeng_online_config"; a missing key answers "" so
 * that the callers' defaults hold.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	static final String TAG = "MobclickAgent";
	public static final String CONFIG = "umeng_online_config";

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "event " + event + " " + label);
	}

	public static void onError(Context context) {
		Log.i(TAG, "error reporting on for " + context.getPackageName());
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online parameters: " + context.getSharedPreferences(CONFIG, 0).getAll());
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG, 0).getString(key, "");
	}
}
