/*
 * Posted by SharePic once its picture is set: redraws the view.
 */
package fm.jihua.babe;

import android.view.View;

final class InvalidateRunnable implements Runnable {
	final View view;

	InvalidateRunnable(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.invalidate();
	}
}
