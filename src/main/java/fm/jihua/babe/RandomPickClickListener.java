/*
 * Starts a random school pick: it logs an analytics event, blocks the UI with a message, then runs
 * the database lookup on a new thread so the UI thread is not held.
 */
package fm.jihua.babe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RandomPickClickListener implements View.OnClickListener {
	final ChooseProvinceActivity activity;

	RandomPickClickListener(ChooseProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(activity, "babe_firstview_random");
		UIUtil.block(activity, "\u6B63\u5728\u4E3A\u60A8\u6311\u9009..");
		new Thread(new RandomPickTask(this)).start();
	}
}
