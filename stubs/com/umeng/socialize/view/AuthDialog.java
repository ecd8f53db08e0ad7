/*
 * Stand-in for the social SDK's sign-in to a platform (a sign-in service, not rebuilt): a dialog
 * asking for an account name. OK hands the OAuth listener a Bundle with the uid and fresh access
 * keys, and tells a login listener how the login went; cancelling hands the OAuth listener an error.
 */
package com.umeng.socialize.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.UUID;

public class AuthDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
	final SHARE_MEDIA platform;
	final SocializeListeners.OauthCallbackListener listener;
	SocializeListeners.LoginListener loginListener;
	boolean hasContent;
	final EditText account;

	public AuthDialog(Context context, SHARE_MEDIA platform, SocializeListeners.OauthCallbackListener listener) {
		super(context);
		this.platform = platform;
		this.listener = listener;
		setTitle("授权 " + platform);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		account = new EditText(context);
		account.setHint("账号");
		layout.addView(account);
		Button ok = new Button(context);
		ok.setText("授权");
		ok.setOnClickListener(this);
		layout.addView(ok);
		setContentView(layout);
		setOnCancelListener(this);
	}

	/** Makes this the login dialog: hasContent says whether its caller has content of its own to share. */
	public void setLoginListener(SocializeListeners.LoginListener loginListener, boolean hasContent) {
		this.loginListener = loginListener;
		this.hasContent = hasContent;
	}

	@Override
	public void onClick(View view) {
		String uid = account.getText().toString().trim();
		if (uid.length() == 0) {
			if (loginListener != null) {
				loginListener.loginFailed(400);
			}
			return;
		}
		dismiss();
		Bundle value = new Bundle();
		value.putString("uid", uid);
		value.putString("access_key", UUID.randomUUID().toString());
		value.putString("access_secret", UUID.randomUUID().toString());
		if (listener != null) {
			listener.onComplete(value, platform);
		}
		if (loginListener != null) {
			loginListener.loginSuccessed(platform, hasContent);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null) {
			listener.onError(new SocializeException("authorization cancelled"), platform);
		}
	}
}
