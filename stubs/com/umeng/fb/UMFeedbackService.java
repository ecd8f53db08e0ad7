/*
 * Stand-in for the vendor's feedback SDK (its server can't be had): a plain feedback screen, a
 * text box and a send button, that keeps what is sent on the device in the settings store
 * "umeng_feedback". No reply ever comes, so reply notifications are only noted in the log.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

public final class UMFeedbackService {
	public static final String STORE = "umeng_feedback";

	public static void openUmengFeedbackSDK(final Context context) {
		final EditText text = new EditText(context);
		text.setMinLines(4);
		new AlertDialog.Builder(context).setTitle("用户反馈").setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences store = context.getSharedPreferences(STORE, 0);
						int count = store.getInt("count", 0);
						store.edit().putString("feedback" + count, text.getText().toString()).putInt("count", count + 1).commit();
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.i("UMFeedbackService", "replies would be shown as " + type);
	}
}
