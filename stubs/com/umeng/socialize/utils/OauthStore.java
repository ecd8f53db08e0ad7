/*
 * Stand-in for the social SDK: keeps each platform's authorization (account uid and access keys)
 * on the device, in the settings store "umeng_socialize_oauth".
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class OauthStore {
	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("umeng_socialize_oauth", 0);
	}

	public static void saveUid(Context context, SHARE_MEDIA platform, String uid) {
		store(context).edit().putString(platform + ".uid", uid).commit();
	}

	public static void saveAccessKey(Context context, SHARE_MEDIA platform, String key, String secret) {
		store(context).edit().putString(platform + ".key", key).putString(platform + ".secret", secret).commit();
	}

	public static String getUid(Context context, SHARE_MEDIA platform) {
		return store(context).getString(platform + ".uid", null);
	}

	public static String[] getAccessKey(Context context, SHARE_MEDIA platform) {
		SharedPreferences store = store(context);
		return new String[] { store.getString(platform + ".key", null), store.getString(platform + ".secret", null) };
	}

	public static void clearOauth(Context context, SHARE_MEDIA platform) {
		store(context).edit().remove(platform + ".uid").remove(platform + ".key").remove(platform + ".secret").commit();
	}
}
