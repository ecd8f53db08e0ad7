/*
 * The three platform boxes of ShareActivity. Checking a platform that isn't authorized starts its
 * authorization through the share service; when that fails, is cancelled or gives no account, the
 * box goes back to unchecked.
 */
package fm.jihua.babe;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class ShareCheckListener implements CompoundButton.OnCheckedChangeListener, SocializeListeners.OauthCallbackListener {
	final ShareActivity activity;

	ShareCheckListener(ShareActivity activity) {
		this.activity = activity;
	}

	private SHARE_MEDIA platformOf(CompoundButton box) {
		if (box == activity.renrenCheck) {
			return SHARE_MEDIA.RENREN;
		}
		return box == activity.sinaCheck ? SHARE_MEDIA.SINA : SHARE_MEDIA.QZONE;
	}

	private CompoundButton boxOf(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.RENREN) {
			return activity.renrenCheck;
		}
		return platform == SHARE_MEDIA.SINA ? activity.sinaCheck : activity.qzoneCheck;
	}

	@Override
	public final void onCheckedChanged(CompoundButton box, boolean isChecked) {
		SHARE_MEDIA platform = platformOf(box);
		if (isChecked && !UMInfoAgent.isOauthed(activity, platform)) {
			activity.socialService.doOauthVerify(activity, platform, this);
		}
	}

	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA platform) {
		if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
			boxOf(platform).setChecked(false);
		}
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA platform) {
		boxOf(platform).setChecked(false);
		activity.showToast("授权失败");
	}
}
