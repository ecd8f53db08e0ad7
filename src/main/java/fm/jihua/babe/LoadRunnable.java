/*
 * Posted one second after BabeActivity opens: shows the every-fifth-visit image toast.
 */
package fm.jihua.babe;

final class LoadRunnable implements Runnable {
	final BabeActivity activity;

	LoadRunnable(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BabeActivity.showCountTip(activity);
	}
}
