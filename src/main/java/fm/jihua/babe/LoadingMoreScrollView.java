/*
 * A ScrollView that reports scroll changes to a PageSwipeListener, calling onNext when the user
 * scrolls down near the bottom of its single child and onPrevious when the user scrolls up near
 * its top.
 */
package fm.jihua.babe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LoadingMoreScrollView extends ScrollView {
	PageSwipeListener scrollListener;
	final int loadThreshold= ImageHlp.dpToPx(getContext(), 200);
	public String tag= "LoadingMoreScrollView";

	public LoadingMoreScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setScrollListener(PageSwipeListener listener) {
		this.scrollListener= listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener==null)return;
		View container= this.getChildAt(0);
		int containerHeight= container.getHeight();
		int myHeight= getHeight();
		// Fires only on downward scrolls near the end: with content 2000 px, view 800 px and
		// threshold 300 px, any t above 900 triggers.
		if (t>oldt && t+myHeight>containerHeight-loadThreshold) {
			scrollListener.onNext();
		}
		else if (t<oldt && t<loadThreshold) {
			scrollListener.onPrevious();
		}
		
	}
}
