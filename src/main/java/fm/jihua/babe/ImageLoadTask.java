/*
 * Loads one image for a CachedImageView, choosing the source by disk-cache state and URI scheme,
 * and always posts the result through the view's handler via SetDrawableRunnable.
 */
package fm.jihua.babe;

import android.graphics.drawable.Drawable;
import android.net.Uri;

final class ImageLoadTask implements Runnable {
	Drawable drawable;
	Uri uri;
	int resId;
	String tag;
	final CachedImageView view;

	public ImageLoadTask(CachedImageView view, String tag, Uri uri, int resId) {
		this.view = view;
		this.tag = tag;
		this.uri = uri;
		this.resId = resId;
	}

	@Override
	public final void run() {
		// Uncached images come from a local file or the network; the placeholder shows meanwhile
		if (!view.diskCache.exists(tag)) {
			if (uri.getScheme() != null && uri.getScheme().equals("file")) {
				drawable = view.loadFromUri(tag, uri, resId);
			} else if (uri.toString().length() != 0) {
				// A resId of 0 means there is no placeholder to show.
				if (resId != 0) {
					view.handler.post(new SetPlaceholderRunnable(this));
				}
				drawable = view.loadDrawable(tag, uri.toString(), resId);
			}
		} else {
			drawable = view.loadDrawable(tag, uri.toString(),resId);
		}
		view.handler.post(new SetDrawableRunnable(this));
	}
}
