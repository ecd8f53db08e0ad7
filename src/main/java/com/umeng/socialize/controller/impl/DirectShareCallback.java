/*
 * Handles the result of an OAuth step that has to finish before a direct share can open.
 * onComplete reads the "uid" entry from the returned bundle and always forwards it to the
 * DirectShareListener, even when it is empty. Only a non-empty uid is stored with OauthStore and
 * causes the prepared intent to be started. onError reports a null uid to the listener and
 * launches nothing.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthStore;

/** 直接分享回调函数
 */
class DirectShareCallback implements SocializeListeners.OauthCallbackListener {

	private final SocializeListeners.DirectShareListener listener;
	final ShareController owner;
	private final Context context;
	private final Intent intent;

	DirectShareCallback(ShareController owner, SocializeListeners.DirectShareListener listener,
			Context context, Intent intent) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
		this.intent = intent;

	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The bundle is dereferenced without a null check, so value must be non-null.
		String wid = value.getString("uid");


		if (listener != null) {
			listener.onOauthComplete(wid, platform);
		}

		if (!TextUtils.isEmpty(wid)) {
			// 保存授权信息
			OauthStore.saveUid(context, platform, wid);

			Log.d(ShareController.TAG, "do oauth successed " + platform);
			context.startActivity(intent);
		}
	}

	@Override
	public void onError(SocializeException socializeException, SHARE_MEDIA platform) {
		if (listener != null) {
			listener.onOauthComplete(null, platform);
		}
	}

}
