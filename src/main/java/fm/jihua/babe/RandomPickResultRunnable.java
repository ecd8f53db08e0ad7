/*
 * On the UI thread, opens the picked school and then lifts the block that was shown when the pick
 * started.
 */
package fm.jihua.babe;

final class RandomPickResultRunnable implements Runnable {
	private final SchoolInfo school;
	final RandomPickTask task;

	RandomPickResultRunnable(RandomPickTask task, SchoolInfo school) {
		this.task = task;
		this.school = school;
	}

	@Override
	public final void run() {
		task.listener.activity.startBabeActivity(school);
		UIUtil.unblock();
	}
}
