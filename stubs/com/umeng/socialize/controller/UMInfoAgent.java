/*
 * Stand-in for the social SDK: a platform is authorized when OauthStore holds an account for it.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthStore;

public final class UMInfoAgent {
	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return !TextUtils.isEmpty(OauthStore.getUid(context, platform));
	}
}
