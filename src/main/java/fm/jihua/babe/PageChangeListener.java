/*
 * Keeps the activity in step with the shown index: onPageSelected stores it as startIndex, hides
 * menuLayout (GONE) and shows the babe at that index, while the other two callbacks are empty.
 */
package fm.jihua.babe;

import android.view.View;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final BabeShowActivity activity;

	PageChangeListener(BabeShowActivity babeshowactivity) {
		activity = babeshowactivity;
	}

	@Override
	public final void onPageSelected(int i) {
		activity.startIndex = i;
		activity.menuLayout.setVisibility(View.GONE);
		activity.showBabe(i);
	}

	@Override
	public final void onPageScrolled(int i, float f, int pixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}
}
