/*
 * Passes the image view's load-finished callback to its page, hiding the fragment's loading view
 * and then calling UIUtil.unblock.
 */
package fm.jihua.babe.viewer;

import fm.jihua.babe.CloseListener;
import fm.jihua.babe.UIUtil;

final class ImageCloseCallback implements CloseListener {

	final ImagePageFragment fragment;

	ImageCloseCallback(ImagePageFragment frag) {
		fragment = frag;
	}

	@Override
	public final void onLoaded() {
		fragment.hideLoading();
		UIUtil.unblock();
	}
}
