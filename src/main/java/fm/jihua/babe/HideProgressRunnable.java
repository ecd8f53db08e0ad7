/*
 * Hides one tile's progress view by setting it to GONE, so it takes no layout space; always
 * posted via runOnUiThread.
 */
package fm.jihua.babe;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final GridLoadCallback parent;
	private final View view;

	HideProgressRunnable(GridLoadCallback gridloadcallback, View view1) {
		parent = gridloadcallback;
		view = view1;
	}

	@Override
	public final void run() {
		view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}
}
