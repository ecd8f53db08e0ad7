/*
 * The comment badge in the title bar: opens the school's comments.
 */
package fm.jihua.babe;

import android.view.View;

final class TopbarClickListener implements View.OnClickListener {
	final BabeActivity activity;

	TopbarClickListener(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.controller.openComment(activity, false);
	}
}
