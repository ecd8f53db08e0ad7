/*
 * Fans out an OAuth result to one primary listener and an optional array of extra listeners,
 * storing credentials on the way. onComplete saves the access key pair only when both parts are
 * non-empty, and saves the uid only when it is non-empty, before any listener is notified. onError
 * clears the platform's stored OAuth data first. The extra listeners are reached only through the
 * primary one: when listener is null, nobody is notified.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthStore;

class MultiOauthCallback implements SocializeListeners.OauthCallbackListener {

	final ShareController owner;
	private final Context context;
	private final SocializeListeners.OauthCallbackListener listener;
	private final SocializeListeners.OauthCallbackListener[] listeners;

	MultiOauthCallback(ShareController controller, Context mContext,
			SocializeListeners.OauthCallbackListener listener,
			SocializeListeners.OauthCallbackListener[] listeners) {
		this.owner = controller;
		this.context = mContext;
		this.listener = listener;
		this.listeners = listeners;
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {

		// A null bundle skips all storage but is still passed on unchanged to the listeners.
		if (value != null) {
			String wid = value.getString("uid");
			String access_key = value.getString("access_key");
			String access_secret = value.getString("access_secret");
			if (!TextUtils.isEmpty(access_key)
					&& !TextUtils.isEmpty(access_secret)) {
				OauthStore.saveAccessKey(context, platform, access_key,
						access_secret);
			}
			if (!TextUtils.isEmpty(wid)) {
				// 保存授权信息
				OauthStore.saveUid(context, platform, wid);

			}
		}
		if (listener != null) {
			listener.onComplete(value, platform);

			if (listeners != null) {
				// The loop variable shadows the listener field, so each call goes to an array
				// element, in array order, after the primary listener.
				for (SocializeListeners.OauthCallbackListener listener : listeners)
					listener.onComplete(value, platform);
			}

		}

	}


	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		OauthStore.clearOauth(context, platform);
		if (listener != null) {
			listener.onError(e, platform);
			if (listeners != null) {
				for (SocializeListeners.OauthCallbackListener listener : listeners)
					listener.onError(e, platform);
			}
		}
	}

}
