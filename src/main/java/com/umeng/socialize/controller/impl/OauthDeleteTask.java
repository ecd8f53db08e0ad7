/*
 * Revokes a platform's authorization on the server and then updates local state to match.
 * runInBackground calls SocializeApi.deleteOauth for the stored platform. handleResult clears that
 * platform's OauthStore entry only on status 200; otherwise it reports the error with the platform
 * attached. In both cases it then calls the optional listener with the status and the owner's
 * entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthStore;

/**
 * 删除平台授权
 */
class OauthDeleteTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.SocializeClientListener listener;
	private final SocializeApi client;
	private final Context context;
	private final SHARE_MEDIA media;
	final ShareController owner;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	OauthDeleteTask(ShareController owner, SocializeListeners.SocializeClientListener onClientlistener,
			SocializeApi socializeClient, Context context, SHARE_MEDIA platform) {
		this.owner = owner;
		listener = onClientlistener;
		client = socializeClient;
		this.context = context;
		media = platform;

	}

	protected Integer runInBackground(Void... params) {

		return client.deleteOauth(context, media);
	}

	protected void handleResult(Integer status) {
		super.onPostExecute(status);
		// Local OAuth data is removed only after the server confirms with 200. A failed delete,
		// for example status 500, leaves the stored data in place.
		if (status == 200) {
			OauthStore.clearOauth(context, media);
		} else {
			ShareController.reportError(owner, media, status);
		}

		if (listener != null) {
			listener.onComplete(status, owner.entity);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}
}
