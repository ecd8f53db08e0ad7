/*
 * Receives the school's comments fetched in BabeActivity.onResume and shows their count on the
 * badge; any status but 200 leaves the badge as it was.
 */
package fm.jihua.babe;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

final class FetchCommentsListener implements SocializeListeners.FetchCommetsListener {
	final BabeActivity activity;

	FetchCommentsListener(BabeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(int status, List comments, SocializeEntity entity) {
		if (200 == status) {
			activity.commentCount = comments.size();
			activity.updateBadge();
		}
	}

	@Override
	public final void onStart() {
		// The badge keeps its last count until the fetch completes.
	}
}
