/*
 * Fetches platform info for one SNSPair off the UI thread. runInBackground returns whatever map
 * SocializeApi.fetchPlatformInfo produces, and handleResult turns it into a status for
 * PlatformInfoListener. A null map becomes -102, and any non-null map, even an empty one, becomes
 * 200. Nothing is sent to ShareController.reportError.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class PlatformInfoTask extends AsyncTask<Void, Void, Map> {

	PlatformInfoTask(ShareController owner,
			SocializeListeners.PlatformInfoListener infoListener,
			SocializeApi socializeClient, Context mContext, SNSPair pair) {
		this.owner = owner;
		listener = infoListener;
		client = socializeClient;
		context = mContext;
		snsPair = pair;
	}

	final ShareController owner;
	private final SocializeListeners.PlatformInfoListener listener;
	private final SocializeApi client;
	private final Context context;
	private final SNSPair snsPair;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	protected Map runInBackground(Void... params) {

		return client.fetchPlatformInfo(context, snsPair);
	}

	protected void handleResult(Map info) {
		super.onPostExecute(info);
		if (listener != null) {
			int code = (info == null) ? -102
					: 200;
			listener.onComplete(code, info);
		}
	}

	@Override
	protected Map doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Map result) {
		handleResult(result);
	}

}
