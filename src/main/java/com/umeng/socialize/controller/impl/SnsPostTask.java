/*
 * Shares text to a single platform by wrapping it as a one-element multi-post. runInBackground
 * builds a UMShareMsg carrying only the wid and pairs the media with the content in a single
 * SNSPair. It then calls SocializeApi.multiPost and keeps just the overall status code.
 * handleResult reports a non-200 code with a null platform and tells the listener which media was
 * posted, along with the code and the owner's entity.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享到单个平台
 */
class SnsPostTask extends AsyncTask<Void, Void, Integer> {

    final ShareController owner;

    SnsPostTask(ShareController controller,
                SocializeListeners.SnsPostListener listener, SHARE_MEDIA media, String content,
                String uid, SocializeApi client, Context context) {
        this.owner = controller;
        this.listener = listener;
        this.media = media;
        this.content = content;
        this.wid = uid;
        this.client = client;
        this.context = context;
    }

    private final SocializeListeners.SnsPostListener listener;
    private final SHARE_MEDIA media;
    private final String content;
    private final String wid;
    private final SocializeApi client;
    private final Context context;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }

    protected Integer runInBackground(Void... params) {
        // Only wid is set on the message; the text to share travels in the SNSPair instead.
        UMShareMsg msg = new UMShareMsg();
        msg.wid = this.wid;
        SNSPair pair = new SNSPair(media,content);
        SNSPair[] snspairs = new SNSPair[]{pair};
        return client.multiPost(context, snspairs, msg).getStCode();
    }

    protected void handleResult(Integer stCode) {
        super.onPostExecute(stCode);
        if (200 != stCode) {
            // Unlike the per-platform reporting in the multi-share task, this error report carries
            // no platform. The listener still receives media.
            ShareController.reportError(owner, null, stCode);
        }
        if (listener != null) {
            listener.onComplete(media, stCode, owner.entity);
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
