/*
 * Blocks the screen with one modal progress dialog at a time. unblock may be called from any
 * thread: Dialog.dismiss hands itself to the dialog's own thread.
 */
package fm.jihua.babe;

import android.app.Activity;
import android.app.ProgressDialog;

public final class UIUtil {
	private static ProgressDialog dialog;

	public static void block(Activity activity) {
		block(activity, "正在加载..");
	}

	public static synchronized void block(Activity activity, String message) {
		unblock();
		dialog = ProgressDialog.show(activity, null, message, true, false);
	}

	public static synchronized void unblock() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
