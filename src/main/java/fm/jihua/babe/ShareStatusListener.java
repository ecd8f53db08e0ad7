/*
 * Follows ShareActivity's multi-platform share: on success the user is told, view credits are
 * added and the screen closes; on failure the user is told and the screen stays.
 */
package fm.jihua.babe;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareStatusListener implements SocializeListeners.MulStatusListener {
	final ShareActivity activity;

	ShareStatusListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showToast("正在发送...");
	}

	@Override
	public final void onComplete(MultiStatus status, int stCode, SocializeEntity entity) {
		if (200 == stCode) {
			activity.showToast("分享成功");
			((App) activity.getApplication()).addVip();
			activity.finish();
		} else {
			activity.showToast("分享失败，请重试");
		}
	}
}
