/*
 * Keeps the activity in step with the shown index: onPageSelected stores it as startIndex, hides
 * menuLayout (GONE) and shows the babe at that index, while the other two callbacks are empty.
 */
package fm.jihua.babe;

import android.view.View;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final BabeShowActivity activity;

	PageChangeListener(BabeShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.startIndex = position;
		activity.menuLayout.setVisibility(View.GONE);
		activity.showBabe(position);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
