/*
 * The menu toggle image: shows or hides the comment shortcuts.
 */
package fm.jihua.babe;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
	final BabeActivity activity;

	CommentClickListener(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.toggleMenu();
	}
}
