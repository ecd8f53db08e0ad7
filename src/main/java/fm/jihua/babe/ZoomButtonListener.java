package fm.jihua.babe;

import android.view.View;

final class ZoomButtonListener implements View.OnClickListener {

	final ImageViewer viewer;
	boolean zoomIn;
	public ZoomButtonListener(ImageViewer imageviewer, boolean isZoomIn) {
		viewer = imageviewer;
		zoomIn = isZoomIn;
	}
	@Override
	public final void onClick(View view) {
		if (zoomIn) {
			viewer.zoomableImageView.zoomTo(2.0F);
		} else {
			viewer.zoomableImageView.zoomTo(0.5F);
		}
	}
}
