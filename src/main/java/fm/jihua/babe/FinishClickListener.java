/*
 * Dialog click handler that finishes the owning ChooseProvinceActivity, whichever button was
 * pressed.
 */
package fm.jihua.babe;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    FinishClickListener(ChooseProvinceActivity activity) {
        this.activity = activity;
    }
	final ChooseProvinceActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
