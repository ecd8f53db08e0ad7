/*
 * Loads the next page when the grid is scrolled near its bottom, until an empty page has come.
 */
package fm.jihua.babe;

final class BabeLoadMoreListener implements PageSwipeListener {
	final BabeActivity activity;

	BabeLoadMoreListener(BabeActivity babeactivity) {
		activity = babeactivity;
	}

	@Override
	public final void onNext() {
		if (activity.loadingEnabled) {
			activity.loadComments();
		}
	}

	@Override
	public final void onPrevious() {
		// The grid only grows downward: there is no earlier page to load.
	}
}
