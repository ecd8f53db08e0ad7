/*
 * Stand-in for the social SDK: records usage through the analytics stand-in.
 */
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class AnalyticsUtils {
	public static void recordAccountType(Context context, String type) {
		MobclickAgent.onEvent(context, "socialize_account_type", type);
	}
}
