/*
 * Button handler that doubles or halves the image's current scale around its zoom centre,
 * depending on the flag given at construction.
 */
package fm.jihua.babe;

import android.view.View;

final class ZoomButtonListener implements View.OnClickListener {

	final ImageViewer viewer;
	boolean zoomIn;
	public ZoomButtonListener(ImageViewer viewer, boolean isZoomIn) {
		this.viewer = viewer;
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
