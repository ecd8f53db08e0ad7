/*
 * Puts the task's loaded drawable, which may be null, onto its CachedImageView.
 */
package fm.jihua.babe;

final class SetDrawableRunnable implements Runnable {
	final ImageLoadTask task;

	SetDrawableRunnable(ImageLoadTask imageloadtask) {
		task = imageloadtask;
	}

	@Override
	public final void run() {
		task.view.setImageDrawable(task.drawable);
	}
}
