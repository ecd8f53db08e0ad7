/*
 * Posts one UMShareMsg to several platforms in a single multiPost call and reports failures
 * platform by platform. handleResult merges the caller's extras into the per-platform code map and
 * walks every entry. It sends each non-200 code to ShareController.reportError with its platform.
 * It then gives the listener the whole MultiStatus, its overall status and the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;

/**
 * 分享到多个平台
 */
class ShareMultiTask extends AsyncTask<Void, Void, MultiStatus> {
	private final SocializeListeners.MulStatusListener listener;
	private final SocializeApi client;
	private final Context context;
	private final SNSPair[] pairs;
	private final UMShareMsg msg;
	/**
	 * Extra platform-to-code entries supplied by the caller. Because putAll overwrites, an entry
	 * here replaces the code that multiPost returned for the same platform.
	 */
	private final Map extras;
	final ShareController owner;

	ShareMultiTask(ShareController owner, SocializeListeners.MulStatusListener listener,
			SocializeApi client, Context context, SNSPair[] pairs,
			UMShareMsg msg, Map extras) {
		this.owner = owner;
		this.listener = listener;
		this.client = client;
		this.context = context;
		this.pairs = pairs;
		this.msg = msg;
		this.extras = extras;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	protected MultiStatus runInBackground(Void... params) {
		return client.multiPost(context, pairs, msg);
	}

	protected void handleResult(MultiStatus msgStatus) {
		super.onPostExecute(msgStatus);
		Map platformCodes = msgStatus.getPlatformCode();
		platformCodes.putAll(extras);

		//分享错误需要循环判断
		for(Iterator it = platformCodes.keySet().iterator(); it.hasNext();) {
			// Every key must be a SHARE_MEDIA and every value an Integer; otherwise these casts
			// throw ClassCastException.
			SHARE_MEDIA media = (SHARE_MEDIA) it.next();
			int code = ((Integer) platformCodes.get(media)).intValue();
			if(200 != code) {
				ShareController.reportError(owner, media, code);
			}
		}

		if (listener != null) {
			listener.onComplete(msgStatus,	msgStatus.getStCode(), owner.entity);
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
