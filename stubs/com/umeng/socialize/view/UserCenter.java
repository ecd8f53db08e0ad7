/*
 * Stand-in for the social SDK's user center: lists the platforms with their authorization; a tap
 * authorizes a platform or removes its authorization through the service.
 */
package com.umeng.socialize.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.impl.ShareController;
import com.umeng.socialize.utils.OauthStore;

public class UserCenter implements DialogInterface.OnClickListener {
	private final Context context;
	private final ShareController controller;

	public UserCenter(Context context, ShareController controller) {
		this.context = context;
		this.controller = controller;
	}

	public void show() {
		SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
		String[] rows = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			String uid = OauthStore.getUid(context, platforms[i]);
			rows[i] = platforms[i] + (uid == null ? ": 未授权，点击授权" : ": " + uid + "，点击解除授权");
		}
		new AlertDialog.Builder(context).setTitle("个人中心").setItems(rows, this).setNegativeButton("关闭", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SHARE_MEDIA platform = SHARE_MEDIA.values()[which];
		if (OauthStore.getUid(context, platform) == null) {
			controller.doOauthVerify(context, platform, null);
		} else {
			controller.deleteOauth(context, platform, null);
		}
	}
}
