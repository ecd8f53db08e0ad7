/*
 * Shows the fetched comment count on the activity's menu toggle text, with "..." displayed while
 * the fetch is running.
 */
package fm.jihua.babe;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

final class CommentCountListener implements SocializeListeners.FetchCommetsListener {
	final BabeShowActivity activity;

	CommentCountListener(BabeShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(int status, List comments, SocializeEntity entity) {
		// Only status 200 updates the text, and any other status leaves "..." in place.
		if (200 == status) {
			int count = comments.size();
			// Large counts are capped for display: 150 comments show "99+", while 7 show "7".
			if (count > 99) {
				activity.menuToggleText.setText("99+");
				return;
			}
			activity.menuToggleText.setText(String.valueOf(count));
		}
	}

	@Override
	public final void onStart() {
		activity.menuToggleText.setText("...");
	}
}
