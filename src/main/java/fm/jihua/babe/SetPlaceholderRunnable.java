/*
 * Sets the task's placeholder resource on its view, and is posted only when resId is non-zero.
 */
package fm.jihua.babe;

final class SetPlaceholderRunnable implements Runnable {
	final ImageLoadTask task;

	SetPlaceholderRunnable(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.view.setImageResource(task.resId);
	}
}
