package fm.jihua.babe;

final class ImageViewerCallback implements CloseListener {
	final ImageViewer viewer;
	ImageViewerCallback(ImageViewer imageviewer) {
	viewer = imageviewer;
	}
		
	@Override
	public final void onLoaded() {
		UIUtil.unblock();
	}
}
