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
	String url;
	final CachedImageView view;

	public ImageLoadTask(CachedImageView cachedimageview, String s, Uri uri1, int i) {
		view = cachedimageview;
		url = s;
		uri = uri1;
		resId = i;
	}

	@Override
	public final void run() {
		// Uncached images come from a local file or the network; the placeholder shows meanwhile
		if (!view.diskCache.exists(url)) {
			if (uri.getScheme() != null && uri.getScheme().equals("file")) {
				drawable = view.loadFromUri(url, uri, resId);
			} else if (uri.toString().length() != 0) {
				// A resId of 0 means there is no placeholder to show.
				if (resId != 0) {
					view.handler.post(new SetPlaceholderRunnable(this));
				}
				drawable = view.loadDrawable(url, uri.toString(), resId);
			}
		} else {
			drawable = view.loadDrawable(url, uri.toString(),resId);
		}
		view.handler.post(new SetDrawableRunnable(this));
	}
}
