/*
 * Loads the next page when the grid is scrolled near its bottom, until an empty page has come.
 */
package fm.jihua.babe;

final class BabeLoadMoreListener implements PageSwipeListener {
	final BabeActivity activity;

	BabeLoadMoreListener(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNext() {
		if (activity.loadingEnabled) {
			activity.loadBabes();
		}
	}

	@Override
	public final void onPrevious() {
		// The grid only grows downward: there is no earlier page to load.
	}
}
