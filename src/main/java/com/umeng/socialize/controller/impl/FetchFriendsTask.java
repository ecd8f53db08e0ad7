/*
 * Fetches the friend list for one platform and uid in the background and reports it to a
 * FetchFriendsListener. runInBackground calls SocializeApi.fetchFriends, and handleResult
 * translates the outcome: a returned list gives 200, and a null list gives -102. The listener
 * receives onStart first and onComplete last, both on the UI thread.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;

class FetchFriendsTask extends AsyncTask<Void, Void, List> {

	FetchFriendsTask(ShareController owner, SocializeListeners.FetchFriendsListener fetchFriendsListener,
			SocializeApi socializeClient, Context context, SHARE_MEDIA platform,
			String wid) {
		this.owner = owner;
		listener = fetchFriendsListener;
		client = socializeClient;
		this.context = context;
		media = platform;
		uid = wid;
	}

	final ShareController owner;
	private final SocializeListeners.FetchFriendsListener listener;
	private final SocializeApi client;
	private final Context context;
	private final SHARE_MEDIA media;
	private final String uid;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}


	/**
	 * Both NullPointerException and SocializeException from fetchFriends are logged and swallowed.
	 * Either one leaves list null, which handleResult reports as -102.
	 */
	protected List runInBackground(Void... params) {

		List list = null;
		try {
			list = client.fetchFriends(context, media, uid);
		} catch (NullPointerException e) {
			Log.e(ShareController.TAG, e.toString());
		}catch (SocializeException e) {
			Log.e(ShareController.TAG, e.toString());
		}
		return list;
	}

	protected void handleResult(List list) {
		super.onPostExecute(list);
		if (listener != null) {
			// Unlike the comments fetch, no entity is passed. An empty but non-null list still
			// reports 200.
			if (list != null) {
				listener.onComplete(200, list);
			} else {
				listener.onComplete(-102, null);
			}
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(List result) {
		handleResult(result);
	}
}
