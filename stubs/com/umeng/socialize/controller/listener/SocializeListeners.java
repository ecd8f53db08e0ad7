/*
 * Stand-in for the social SDK: the callbacks of its calls.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;
import java.util.Map;

public final class SocializeListeners {
	public interface FetchCommetsListener {
		void onStart();

		void onComplete(int status, List comments, SocializeEntity entity);
	}

	public interface MulStatusListener {
		void onStart();

		void onComplete(MultiStatus status, int stCode, SocializeEntity entity);
	}

	public interface SocializeClientListener {
		void onStart();

		void onComplete(int status, SocializeEntity entity);
	}

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}

	public interface FetchFriendsListener {
		void onStart();

		void onComplete(int status, List friends);
	}

	public interface PlatformInfoListener {
		void onStart();

		void onComplete(int status, Map info);
	}

	public interface OauthCallbackListener {
		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onError(SocializeException e, SHARE_MEDIA platform);
	}

	public interface DirectShareListener {
		void onOauthComplete(String uid, SHARE_MEDIA platform);
	}

	public abstract static class LoginListener {
		public abstract void loginSuccessed(SHARE_MEDIA platform, boolean hasContent);

		public abstract void loginFailed(int status);
	}
}
