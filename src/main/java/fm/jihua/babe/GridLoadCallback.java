/*
 * Receives the load-finished signal from a grid tile's image and hands hiding that tile's progress
 * view to the UI thread.
 */
package fm.jihua.babe;

import android.view.View;

final class GridLoadCallback implements CloseListener {
	private final View view;
	final BabesLoadedRunnable parent;

	GridLoadCallback(BabesLoadedRunnable parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public final void onLoaded() {
		parent.owner.activity.runOnUiThread(new HideProgressRunnable(this, view));
	}
}
