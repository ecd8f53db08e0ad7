/*
 * Checks authorization status for one SNSPair together with an array of OAuth bundle strings.
 * runInBackground forwards both to SocializeApi.checkPairStatus. handleResult reports a non-200
 * overall status against the separately supplied media. It then passes the MultiStatus and that
 * status to the listener with the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 通过Pair判断是否授权
 */
class SnsPairStatusTask extends AsyncTask<Void, Void, MultiStatus> {

	private final SocializeListeners.MulStatusListener listener;
	private final SocializeApi client;
	private final Context context;
	private final SNSPair pair;
	private final String[] oauth_bunddles;
	final ShareController owner;
	/**
	 * Used only to tag the error report and never sent to checkPairStatus. Nothing here checks
	 * that it matches the platform held in pair.
	 */
	private final SHARE_MEDIA media;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	SnsPairStatusTask(ShareController owner,
			SocializeListeners.MulStatusListener listener, SocializeApi client,
			Context context, SNSPair pair, String[] oauth_bunddles, SHARE_MEDIA media) {
		super();
		this.owner = owner;
		this.listener = listener;
		this.client = client;
		this.context = context;
		this.pair = pair;
		this.oauth_bunddles = oauth_bunddles;
		this.media = media;
	}

	protected MultiStatus runInBackground(Void... params) {

		return client.checkPairStatus(context, pair, oauth_bunddles);
	}

	protected void handleResult(MultiStatus status) {
		super.onPostExecute(status);
		// Only the overall status is checked here. Per-platform codes inside the MultiStatus are
		// not reported one by one, unlike the multi-share task.
		if (200 != status.getStCode()) {
			ShareController.reportError(owner, media, status.getStCode());
		}

		if (listener != null) {
			listener.onComplete(status, status.getStCode(), owner.entity);
		}
	}

	@Override
	protected MultiStatus doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(MultiStatus result) {
		handleResult(result);
	}
}
