/*
 * Submits a custom SnsAccount through the owning ShareController on a background thread.
 * runInBackground calls owner.postCustomAccount, and handleResult branches on the returned status.
 * On 200 it records the "custom" account type with AnalyticsUtils; any other value goes to
 * ShareController.reportError. The optional listener is told when the task starts and again at
 * completion, with the status and the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.AnalyticsUtils;

/**
 * 提交自定义账号
 */
class CustomAccountTask extends AsyncTask<Void, Void, Integer> {

	private final SocializeListeners.SocializeClientListener listener;
	private final Context context;
	private final SnsAccount account;
	final ShareController owner;

	 CustomAccountTask(ShareController owner, SocializeListeners.SocializeClientListener clientListener,Context context,
			SnsAccount account) {
		this.owner = owner;
		listener = clientListener;
		this.context = context;
		this.account = account;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	protected Integer runInBackground(Void... params) {
		return owner.postCustomAccount(context,account);
	}

	protected void handleResult(Integer status) {
		super.onPostExecute(status);
		// Analytics are recorded only on exactly 200, so success recording and error reporting
		// never both happen in one run.
		if (status == 200) {
			AnalyticsUtils.recordAccountType(context, "custom");
		} else {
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
