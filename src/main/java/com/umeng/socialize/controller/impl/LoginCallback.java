/*
 * Reacts to the outcome of a login started from an AuthDialog. On success, hasContent decides the
 * next step: true closes the dialog, and false hands the platform to the owner's directShare with
 * a null third argument. On failure, a short toast shows the umeng_socialize_tip_loginfailed
 * string resource, looked up by name through ResourceUtils. The status argument is not used.
 */
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.ResourceUtils;
import com.umeng.socialize.common.ResourceUtils.ResourceType;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.view.AuthDialog;

/**
 * 授权登录的回调
 */
class LoginCallback extends SocializeListeners.LoginListener {

	LoginCallback(ShareController owner, AuthDialog authDialog, Context context) {
		this.owner = owner;
		this.authDialog = authDialog;
		this.context = context;
	}

	final ShareController owner;
	private final AuthDialog authDialog;
	private final Context context;

	@Override
	public void loginSuccessed(SHARE_MEDIA platform, boolean hasContent) {
		if (hasContent) {
			authDialog.dismiss();
		} else {
			owner.directShare(context, platform, null);
		}

	}


	@Override
	public void loginFailed(int status) {
		String msg = context
				.getResources()
				.getString(
						ResourceUtils.getResourceId(context, ResourceType.STRING,
								"umeng_socialize_tip_loginfailed"));

		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
