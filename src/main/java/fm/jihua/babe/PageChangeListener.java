/*
 * Keeps the activity in step with the shown index: a(int) stores it as startIndex, hides
 * menuLayout (GONE) and shows the babe at that index, while the other two callbacks are empty.
 */
package fm.jihua.babe;

final class PageChangeListener implements android.support.v4.view.ac {
	final BabeShowActivity activity;

	PageChangeListener(BabeShowActivity babeshowactivity) {
		activity = babeshowactivity;
	}

	@Override
	public final void a(int i) {
		activity.startIndex = i;
		activity.menuLayout.setVisibility(8);
		activity.showBabe(i);
	}

	@Override
	public final void a(int i, float f) {
	}

	@Override
	public final void b(int i) {
	}
}
