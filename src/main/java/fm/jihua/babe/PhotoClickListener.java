/*
 * Opens the tapped grid photo by passing the overall position, fixed when the tile was created, to
 * the activity's openShow.
 */
package fm.jihua.babe;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
	private final int position;
	final BabesLoadedRunnable parent;

	PhotoClickListener(BabesLoadedRunnable parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		parent.owner.activity.openShow(position);
	}
}
