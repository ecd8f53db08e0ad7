/*
 * The send button of ShareActivity: posts the text, with the babe's picture when it came from one,
 * to every checked platform in one multi-platform share. Nothing checked or an empty text is told
 * to the user and nothing is sent.
 */
package fm.jihua.babe;

import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;

import java.util.ArrayList;
import java.util.List;

final class ShareClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String text = activity.contentEdit.getText().toString().trim();
		List pairs = new ArrayList();
		if (activity.renrenCheck.isChecked()) {
			pairs.add(new SNSPair(SHARE_MEDIA.RENREN, text));
		}
		if (activity.sinaCheck.isChecked()) {
			pairs.add(new SNSPair(SHARE_MEDIA.SINA, text));
		}
		if (activity.qzoneCheck.isChecked()) {
			pairs.add(new SNSPair(SHARE_MEDIA.QZONE, text));
		}
		if (pairs.isEmpty()) {
			activity.showToast("请选择要分享到的平台");
			return;
		}
		if (TextUtils.isEmpty(text)) {
			activity.showToast("请输入要分享的内容");
			return;
		}
		UMShareMsg msg = new UMShareMsg();
		if (activity.fromBabe) {
			msg.imagePath = activity.picPath;
		}
		activity.socialService.postShareMulti(activity, (SNSPair[]) pairs.toArray(new SNSPair[pairs.size()]), msg, activity.shareListener);
	}
}
