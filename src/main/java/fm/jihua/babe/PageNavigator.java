/*
 * Turns swipes into page changes: each swipe asks viewer.showImage for the neighbouring index and,
 * only if that returns true, snaps the scroll layout to its last child (left swipe) or first child
 * (right swipe).
 */
package fm.jihua.babe;

final class PageNavigator extends SwipeCallback {
	final ImageViewer viewer;
	PageNavigator(ImageViewer viewer) {
	this.viewer = viewer;
	}
		
	@Override
	public final void onSwipeLeft() {
		if (viewer.showImage(viewer.currentIndex + 1)) {
			viewer.scrollLayout.snapToScreen(viewer.scrollLayout.getChildCount() - 1);
		}
	}
		
	@Override
	public final void onSwipeRight() {
		if (viewer.showImage(viewer.currentIndex - 1)) {
			viewer.scrollLayout.snapToScreen(0);
		}
	}
}
