/*
 * Loads the next page of the school's babes on its own thread, the offset being the babes already
 * shown, and hands the page to BabesLoadedRunnable on the UI thread. The activity counts as loading
 * from the moment the loader is made until BabesLoadedRunnable has laid the page out.
 */
package fm.jihua.babe;

import java.util.List;

final class LoadBabesRunnable implements Runnable {
	final BabeActivity activity;
	private final App app;

	LoadBabesRunnable(BabeActivity activity, App app) {
		this.activity = activity;
		this.app = app;
		activity.loading = true;
	}

	@Override
	public final void run() {
		List page = app.getDatabase().getBabes(activity.schoolId, activity.pageSize, activity.babes.size());
		activity.runOnUiThread(new BabesLoadedRunnable(this, page));
	}
}
