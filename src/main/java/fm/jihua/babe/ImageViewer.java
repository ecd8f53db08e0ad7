/*
 * Full-screen viewer that pages through a serialized list of Babe items passed in the intent,
 * starting at INDEX. showImage keeps only the current ZoomableImageView inside a touch-disabled
 * ScrollLayout and loads the new image from its URL. Paging callbacks come from PageNavigator, and
 * the zoom buttons are handled by ZoomButtonListener.
 */
package fm.jihua.babe;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ZoomControls;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ImageViewer extends BaseActivity {
	final String tag= "ImageViewer";
	ScrollLayout scrollLayout;
	List babes;
	int currentIndex= 0;
	ZoomableImageView zoomableImageView;
	public SwipeCallback listener= new PageNavigator(this);

	final boolean showImage(int index) {
		// An out-of-range index returns false and leaves the views unchanged.
		if (index < 0 || index >= babes.size()) {
			return false;
		}
		// clear other view
		for (int i= scrollLayout.getChildCount() - 1; i >= 0; i--) {
			final View view= scrollLayout.getChildAt(i);
			if (view != zoomableImageView) {
				scrollLayout.removeViewAt(i);
			}
		}

		UIUtil.block(this);
		zoomableImageView= new ZoomableImageView(this);
		Babe babe= (Babe) babes.get(index);
		zoomableImageView.setPageListener(listener);
		zoomableImageView.setListener(new ImageViewerCallback(this));

		// The tag is the id followed by "large", which keeps the full-size image under its own
		// key; 0 is passed as the fallback resource.
		zoomableImageView.load(babe.id+"large", Uri.parse(babe.imageUrl), 0);
		boolean forward= (index > currentIndex);
		// Moving forward puts the new view after the old one (slot 1). Moving back, or the first
		// call where index equals currentIndex, puts it at slot 0.
		scrollLayout.addView(zoomableImageView, forward ? 1 : 0);
		if (index > currentIndex) {
		    final int startIndex= forward ? 0 : 1;
			scrollLayout.setCurrentScreen(startIndex);
		}
		currentIndex= index;
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_viewer);
		MobclickAgent.onEvent(this, "enter_image_viewer");
		try {
			scrollLayout= (ScrollLayout) findViewById(R.id.scrollLayout1);
			scrollLayout.disableTouch();
			babes= (List) getIntent().getSerializableExtra("BABES");
			currentIndex= getIntent().getIntExtra("INDEX", 0);
			MobclickAgent.onEvent(this, "event_image_viewer_index", "not_zero:" + (currentIndex > 0));
			
			showImage(currentIndex);

			ZoomControls zoom= (ZoomControls) findViewById(R.id.ZoomControls01);
			zoom.setOnZoomInClickListener(new ZoomButtonListener(this, true));
			zoom.setOnZoomOutClickListener(new ZoomButtonListener(this, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
