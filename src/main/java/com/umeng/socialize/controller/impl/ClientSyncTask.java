/*
 * Synchronizes the client on a background thread through SocializeApi.syncClient and returns its
 * integer status. onPreExecute and handleResult both run on the UI thread around that call, so
 * listener callbacks and error reporting never run on the worker thread.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 同步Client
 */
class ClientSyncTask extends AsyncTask<Void, Void, Integer> {
	private final SocializeListeners.SocializeClientListener listener;
	private final SocializeApi client;
	private final Context context;
	final ShareController owner;

	ClientSyncTask(ShareController owner, SocializeListeners.SocializeClientListener onClientlistener, SocializeApi socializeClient, Context context) {
		this.owner = owner;
		listener = onClientlistener;
		client = socializeClient;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	protected Integer runInBackground(Void... params) {

		return client.syncClient(context);
	}

	/**
	 * Error reporting comes before onComplete. A non-200 code such as 404 therefore reaches
	 * ShareController.reportError, with no platform, before the listener sees it. A null listener
	 * only skips the callback.
	 */
	protected void handleResult(Integer stCode) {
		super.onPostExecute(stCode);
		if (200 != stCode) {
			ShareController.reportError(owner, null, stCode);
		}

		if (listener != null) {
			listener.onComplete(stCode, owner.entity);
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
