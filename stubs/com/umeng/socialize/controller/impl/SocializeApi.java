/*
 * Replacement of the social SDK's server (which can't be had), working on the device: it keeps
 * each entity's comments and share count under its descriptor, and each platform's known accounts,
 * in the settings store "umeng_socialize_server". A platform counts as authorized for this user
 * when OauthStore holds an account for it.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SocializeApi {
	static final int OK = 200;
	static final int BAD_REQUEST = 400;
	static final int NOT_AUTHORIZED = 401;
	private final SocializeEntity entity;

	SocializeApi(SocializeEntity entity) {
		this.entity = entity;
	}

	private static SharedPreferences server(Context context) {
		return context.getSharedPreferences("umeng_socialize_server", 0);
	}

	private static JSONArray array(Context context, String key) {
		try {
			return new JSONArray(server(context).getString(key, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private String commentsKey() {
		return "comments:" + entity.descriptor;
	}

	private String sharesKey() {
		return "shares:" + entity.descriptor;
	}

	/** Posts the share to each platform; its text becomes one comment of the entity when any platform took it. */
	MultiStatus multiPost(Context context, SNSPair[] pairs, UMShareMsg msg) {
		synchronized (SocializeApi.class) {
			Map codes = new HashMap();
			Set texts = new LinkedHashSet();
			String author = msg.wid;
			for (SNSPair pair : pairs) {
				String uid = OauthStore.getUid(context, pair.media);
				// Unlike the SDK's server, no platform is reached: a pair counts as posted (200)
				// only when OauthStore holds an account for its platform, and otherwise it gets
				// 401.
				if (TextUtils.isEmpty(uid)) {
					codes.put(pair.media, NOT_AUTHORIZED);
					continue;
				}
				codes.put(pair.media, OK);
				texts.add(pair.content);
				addUser(context, pair.media, uid);
				author = author == null ? uid : author;
			}
			// For example, RENREN with an account and SINA without gives an overall 200, with
			// SINA's own code at 401; an empty pairs array gives 400, and pairs with no authorized
			// platform give 401.
			MultiStatus status = new MultiStatus(texts.isEmpty() ? (pairs.length == 0 ? BAD_REQUEST : NOT_AUTHORIZED) : OK);
			status.getPlatformCode().putAll(codes);
			if (!texts.isEmpty()) {
				JSONArray comments = array(context, commentsKey());
				for (Object text : texts) {
					try {
						comments.put(new JSONObject().put("text", author + ": " + text + (msg.imagePath == null ? "" : " [图片]"))
								.put("time", System.currentTimeMillis()));
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}
				int shares = server(context).getInt(sharesKey(), 0) + 1;
				server(context).edit().putString(commentsKey(), comments.toString()).putInt(sharesKey(), shares).commit();
			}
			return status;
		}
	}

	/** The entity's comments, newest first; a time above zero keeps only those posted before it. */
	List fetchComments(Context context, long time) throws SocializeException {
		JSONArray comments = array(context, commentsKey());
		List list = new ArrayList();
		for (int i = comments.length() - 1; i >= 0; i--) {
			JSONObject comment = comments.optJSONObject(i);
			if (comment == null) {
				throw new SocializeException("comment " + i + " of " + entity.descriptor + " is damaged");
			}
			if (time <= 0 || comment.optLong("time") < time) {
				list.add(comment.optString("text"));
			}
		}
		return list;
	}

	int loadClient(Context context) {
		entity.commentCount = array(context, commentsKey()).length();
		entity.shareCount = server(context).getInt(sharesKey(), 0);
		return OK;
	}

	int syncClient(Context context) {
		synchronized (SocializeApi.class) {
			server(context).edit().putInt(sharesKey(), Math.max(entity.shareCount, server(context).getInt(sharesKey(), 0))).commit();
			return loadClient(context);
		}
	}

	int clearClient(Context context) {
		server(context).edit().remove(commentsKey()).remove(sharesKey()).commit();
		entity.commentCount = 0;
		entity.shareCount = 0;
		return OK;
	}

	int deleteOauth(Context context, SHARE_MEDIA platform) {
		String uid = OauthStore.getUid(context, platform);
		if (TextUtils.isEmpty(uid)) {
			return NOT_AUTHORIZED;
		}
		synchronized (SocializeApi.class) {
			server(context).edit().putString("users:" + platform, new JSONArray(otherUsers(context, platform, uid)).toString()).commit();
		}
		return OK;
	}

	Map fetchPlatformInfo(Context context, SNSPair pair) {
		String uid = OauthStore.getUid(context, pair.media);
		if (TextUtils.isEmpty(uid)) {
			return null;
		}
		Map info = new HashMap();
		info.put("uid", uid);
		info.put("platform", pair.media.toString());
		info.put("name", server(context).getString("account:" + uid, uid));
		return info;
	}

	/** The other accounts known on the platform. */
	List fetchFriends(Context context, SHARE_MEDIA platform, String uid) throws SocializeException {
		if (TextUtils.isEmpty(uid)) {
			throw new SocializeException(platform + " is not authorized");
		}
		return otherUsers(context, platform, uid);
	}

	/** The accounts known on the platform, but for uid. */
	private static List otherUsers(Context context, SHARE_MEDIA platform, String uid) {
		JSONArray users = array(context, "users:" + platform);
		List others = new ArrayList();
		for (int i = 0; i < users.length(); i++) {
			if (!uid.equals(users.optString(i))) {
				others.add(users.optString(i));
			}
		}
		return others;
	}

	/** 200 when the platform is authorized with exactly the given access keys. */
	MultiStatus checkPairStatus(Context context, SNSPair pair, String[] accessKey) {
		boolean paired = !TextUtils.isEmpty(OauthStore.getUid(context, pair.media))
				&& Arrays.equals(accessKey, OauthStore.getAccessKey(context, pair.media));
		MultiStatus status = new MultiStatus(paired ? OK : NOT_AUTHORIZED);
		status.getPlatformCode().put(pair.media, status.getStCode());
		return status;
	}

	int postCustomAccount(Context context, SnsAccount account) {
		if (TextUtils.isEmpty(account.usid)) {
			return BAD_REQUEST;
		}
		server(context).edit().putString("account:" + account.usid, account.userName).commit();
		return OK;
	}

	private static void addUser(Context context, SHARE_MEDIA platform, String uid) {
		JSONArray users = array(context, "users:" + platform);
		for (int i = 0; i < users.length(); i++) {
			if (uid.equals(users.optString(i))) {
				return;
			}
		}
		server(context).edit().putString("users:" + platform, users.put(uid).toString()).commit();
	}
}
