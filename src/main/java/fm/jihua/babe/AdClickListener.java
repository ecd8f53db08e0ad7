/*
 * The promotion entry button: shows the promotion in its place.
 */
package fm.jihua.babe;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
	final BabeActivity activity;

	AdClickListener(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAd();
	}
}
