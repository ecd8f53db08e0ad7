/*
 * Stand-in for the social SDK: the service of one entity, as the app calls it.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

public interface UMSocialService {
	void setConfig(SocializeConfig config);

	void getComments(Context context, SocializeListeners.FetchCommetsListener listener, long time);

	void openComment(Context context, boolean anonymous);

	void openUserCenter(Context context, int section);

	void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.OauthCallbackListener listener);

	void postShareMulti(Context context, SNSPair[] pairs, UMShareMsg msg, SocializeListeners.MulStatusListener listener);
}
