/*
 * Load callback that releases the UI block through UIUtil.unblock once loading finishes.
 */
package fm.jihua.babe;

final class ImageViewerCallback implements CloseListener {
	final ImageViewer viewer;
	ImageViewerCallback(ImageViewer viewer) {
	this.viewer = viewer;
	}
		
	@Override
	public final void onLoaded() {
		UIUtil.unblock();
	}
}
