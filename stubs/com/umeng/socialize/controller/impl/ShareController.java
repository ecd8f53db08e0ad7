/*
 * Stand-in for the social SDK's controller: the service of one entity. Each call starts the task
 * or callback of src/main/java/com/umeng/socialize/controller/impl that serves it, against
 * SocializeApi, the on-device replacement of the SDK's server.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthStore;
import com.umeng.socialize.view.AuthDialog;
import com.umeng.socialize.view.CommentList;
import com.umeng.socialize.view.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class ShareController implements UMSocialService {
	static final String TAG = "ShareController";
	final SocializeEntity entity;
	final SocializeApi client;
	SocializeConfig config = new SocializeConfig();

	public ShareController(SocializeEntity entity) {
		this.entity = entity;
		client = new SocializeApi(entity);
	}

	/** Logs a failed call of the entity, with the platform that it concerns, if any. */
	static void reportError(ShareController owner, SHARE_MEDIA media, int code) {
		Log.e(TAG, owner.entity.descriptor + (media == null ? "" : " on " + media) + " failed with " + code);
	}

	/** Gets the account info of a platform that has just been logged into, as a client result. */
	static void fetchAccountInfo(final ShareController owner, Context context, SHARE_MEDIA platform,
			final SocializeListeners.SocializeClientListener listener) {
		owner.getPlatformInfo(context, new SNSPair(platform, null), new SocializeListeners.PlatformInfoListener() {
			@Override
			public void onStart() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onComplete(int status, Map info) {
				if (listener != null) {
					listener.onComplete(status, owner.entity);
				}
			}
		});
	}

	int postCustomAccount(Context context, SnsAccount account) {
		return client.postCustomAccount(context, account);
	}

	/** Opens the share of the entity on a platform, authorizing the platform first when needed. */
	public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.DirectShareListener listener) {
		// Unlike the SDK, which posts the share to the platform itself, this stub only opens the
		// system share chooser with the descriptor as text, behind an AuthDialog when OauthStore
		// holds no account for the platform.
		Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, entity.descriptor), platform.toString());
		if (UMInfoAgent.isOauthed(context, platform)) {
			context.startActivity(intent);
		} else {
			new AuthDialog(context, platform, new DirectShareCallback(this, listener, context, intent)).show();
		}
	}

	@Override
	public void setConfig(SocializeConfig config) {
		this.config = config;
	}

	@Override
	public void getComments(Context context, SocializeListeners.FetchCommetsListener listener, long time) {
		new FetchCommentsTask(this, listener, client, context, time).execute();
	}

	@Override
	public void openComment(Context context, boolean anonymous) {
		// This stub ignores the anonymous argument and shows the comments in a CommentList,
		// fetched with time -1, which fetchComments takes as no limit, instead of opening the
		// SDK's own comment screen.
		getComments(context, new CommentList(context), -1);
	}

	@Override
	public void openUserCenter(Context context, int section) {
		// The section argument is ignored in this stub; in the SDK it chooses what the user center
		// shows.
		new UserCenter(context, this).show();
	}

	@Override
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.OauthCallbackListener listener) {
		new AuthDialog(context, platform, new MultiOauthCallback(this, context, listener, null)).show();
	}

	@Override
	public void postShareMulti(Context context, SNSPair[] pairs, UMShareMsg msg, SocializeListeners.MulStatusListener listener) {
		// Unlike the SDK, nothing is sent to any platform here: ShareMultiTask is given
		// SocializeApi, the on-device store, as its client.
		new ShareMultiTask(this, listener, client, context, pairs, msg, new HashMap()).execute();
	}

	public void postShare(Context context, SHARE_MEDIA platform, String content, SocializeListeners.SnsPostListener listener) {
		new SnsPostTask(this, listener, platform, content, OauthStore.getUid(context, platform), client, context).execute();
	}

	/** Logs into a platform, then fetches its account info. */
	public void login(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		doOauthVerify(context, platform, new OauthLoginCallback(this, context, listener));
	}

	/** The login dialog: hasContent says whether the caller has content of its own to share after it. */
	public void openLoginDialog(Context context, SHARE_MEDIA platform, boolean hasContent) {
		AuthDialog dialog = new AuthDialog(context, platform, new MultiOauthCallback(this, context, null, null));
		dialog.setLoginListener(new LoginCallback(this, dialog, context), hasContent);
		dialog.show();
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		new OauthDeleteTask(this, listener, client, context, platform).execute();
	}

	public void getPlatformInfo(Context context, SNSPair pair, SocializeListeners.PlatformInfoListener listener) {
		new PlatformInfoTask(this, listener, client, context, pair).execute();
	}

	public void getFriends(Context context, SHARE_MEDIA platform, SocializeListeners.FetchFriendsListener listener) {
		new FetchFriendsTask(this, listener, client, context, platform, OauthStore.getUid(context, platform)).execute();
	}

	public void checkPairStatus(Context context, SNSPair pair, String[] accessKey, SocializeListeners.MulStatusListener listener) {
		new SnsPairStatusTask(this, listener, client, context, pair, accessKey, pair.media).execute();
	}

	public void submitCustomAccount(Context context, SnsAccount account, SocializeListeners.SocializeClientListener listener) {
		new CustomAccountTask(this, listener, context, account).execute();
	}

	public void loadEntity(Context context, SocializeListeners.SocializeClientListener listener) {
		new ClientLoadTask(this, listener, client, context).execute();
	}

	public void syncEntity(Context context, SocializeListeners.SocializeClientListener listener) {
		new ClientSyncTask(this, listener, client, context).execute();
	}

	public void clearEntity(Context context, SocializeListeners.SocializeClientListener listener) {
		new ClientClearTask(this, listener, client, context).execute();
	}
}
