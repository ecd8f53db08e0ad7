/*
 * Runs on the thread started by RandomPickClickListener, asks the app database for a random school
 * with babes, and hands the result to the UI thread.
 */
package fm.jihua.babe;

final class RandomPickTask implements Runnable {
	final RandomPickClickListener listener;

	RandomPickTask(RandomPickClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		SchoolInfo school = ((App) listener.activity.getApplicationContext()).getDatabase().pickRandomSchoolWithBabes();
		listener.activity.runOnUiThread(new RandomPickResultRunnable(this, school));
	}
}
