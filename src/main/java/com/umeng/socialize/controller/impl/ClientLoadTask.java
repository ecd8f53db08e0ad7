/*
 * Loads the client in the background and reports the status returned by SocializeApi.loadClient.
 * The task follows the AsyncTask order: onPreExecute signals onStart, doInBackground delegates to
 * runInBackground, and onPostExecute delegates to handleResult, which reports failures and then
 * completes the listener.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 加载Client
 */
class ClientLoadTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.SocializeClientListener listener;
	private final SocializeApi client;
	private final Context context;
	final ShareController owner;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	ClientLoadTask(ShareController owner,
			SocializeListeners.SocializeClientListener onClientlistener,
			SocializeApi socializeClient, Context context) {
		this.owner = owner;
		listener = onClientlistener;
		client = socializeClient;
		this.context = context;
	}

	protected Integer runInBackground(Void... params) {
		return client.loadClient(context);
	}

	/**
	 * A status of 200 skips reportError. Any other value, for example 500, is first passed to
	 * reportError with a null platform. The listener is then called with that same status in every
	 * case.
	 */
	protected void handleResult(Integer status) {
		super.onPostExecute(status);
		if (200 != status) {
			ShareController.reportError(owner, null, status);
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
