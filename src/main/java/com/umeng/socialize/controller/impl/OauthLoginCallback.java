/*
 * Continues a login once authorization returns. onComplete reads the "uid" from the bundle. When
 * it is non-empty, it asks ShareController.fetchAccountInfo to load the account for that platform
 * and passes the client listener along. When it is empty, it shows a long toast asking the user to
 * retry. onError is empty, so an authorization error produces no toast and no listener call.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/** 授权完成后的回调
 */
class OauthLoginCallback implements SocializeListeners.OauthCallbackListener {

	final ShareController owner;
	private final Context context;
	private final SocializeListeners.SocializeClientListener listener;


	OauthLoginCallback(ShareController owner, Context context,
					   SocializeListeners.SocializeClientListener onClientlistener) {
		this.owner = owner;
		this.context = context;
		this.listener = onClientlistener;
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		String wid = value.getString("uid");
		if (!TextUtils.isEmpty(wid)) {
			ShareController.fetchAccountInfo(owner, context, platform, listener);
		} else {
			Toast.makeText(context, "授权失败,请重试！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(SocializeException socializeException, SHARE_MEDIA platform) {
	}

}
