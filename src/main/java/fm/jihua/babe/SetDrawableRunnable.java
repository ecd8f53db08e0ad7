/*
 * Puts the task's loaded drawable, which may be null, onto its CachedImageView.
 */
package fm.jihua.babe;

final class SetDrawableRunnable implements Runnable {
	final ImageLoadTask task;

	SetDrawableRunnable(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.view.setImageDrawable(task.drawable);
	}
}
