/*
 * Loads comments in the background and maps the outcome to a status code for FetchCommetsListener.
 * runInBackground asks SocializeApi.fetchComments for comments using the stored time value. A
 * SocializeException is turned into a logged error and a null list. handleResult then completes
 * the listener and always passes the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;

/**
 * 异步任务，获取评论
 */
class FetchCommentsTask extends AsyncTask<Void, Void, List> {

	final ShareController owner;
	private final SocializeListeners.FetchCommetsListener listener;
	private final SocializeApi client;
	private final Context context;
	/**
	 * Passed unchanged to fetchComments.
	 */
	private final long time;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	FetchCommentsTask(ShareController owner, SocializeListeners.FetchCommetsListener
			listener, SocializeApi client, Context context, long
			time) {
		this.owner = owner;
		this.listener = listener;
		this.client = client;
		this.context = context;
		this.time = time;
	}

	protected List runInBackground(Void... params) {
		List list = null;
		try {
			list = client.fetchComments(context, time);
		}  catch (SocializeException e) {
			Log.e(ShareController.TAG, e.toString());
		}
		return list;
	}

	protected void handleResult(List list) {
		super.onPostExecute(list);
		if (listener != null) {
			// An empty list still counts as success and reports 200 with that list. Only a null
			// list, which is also what a caught exception leaves, reports -102 with null.
			if (list != null) {
				listener.onComplete(200, list, owner.entity);

			} else {
				listener.onComplete(-102, null,
						owner.entity);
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
