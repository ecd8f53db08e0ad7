/*
 * Hides one tile's progress view by setting it to GONE, so it takes no layout space; always
 * posted via runOnUiThread.
 */
package fm.jihua.babe;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final GridLoadCallback parent;
	private final View view;

	HideProgressRunnable(GridLoadCallback parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public final void run() {
		view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}
}
