/*
 * On each tap, opens the UMFeedbackService feedback screen, using the activity as its context.
 */
package fm.jihua.babe;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

final class FeedbackClickListener implements View.OnClickListener {
	final ChooseProvinceActivity activity;

	FeedbackClickListener(ChooseProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UMFeedbackService.openUmengFeedbackSDK(activity);
	}
}
