/*
 * A horizontal pager: children sit side by side at the container's exact size, and the view
 * scrolls in steps of one page width. onInterceptTouchEvent decides when a drag has started, which
 * is once the finger has moved past the touch slop and more sideways than up or down. onTouchEvent
 * then follows the finger with scrollBy and, on release, picks a page from the fling speed.
 * snapToScreen starts a Scroller animation that computeScroll advances frame by frame. A
 * background drawable set on this view is painted in onDraw with a parallax offset instead of as
 * the normal background.
 */
package fm.jihua.babe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
	// touch state 
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	// scroll state
	private int initialScreen = 0;
	private int currentScreen;
	private int touchState = TOUCH_STATE_REST;
	private int touchSlop;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Total width of the visible children, set in onLayout and used by onDraw as the scrollable
	 * range for the parallax.
	 */
	private int contentWidth = 0; //内容宽度

	// 利用Scroller实现滚动  
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private Context context;
	private Drawable backgroundDrawable;
	//当前被加载的view的数量，每次在addview的时候将其值+1，在removeAllViews的时候将其设为0  
    private int addedViewCount = 0;
	/**
	 * 是否最后一个屏幕锁定在那时。指在最后屏幕继续向左滑动的时候，会定格停在最后一个屏幕。
	 */
	private boolean lockedAtEnd;
	/**
	 * When true, both touch handlers fall back to the ViewGroup defaults, so dragging no longer
	 * pages; no method here sets it back to false.
	 */
	private boolean touchDisabled = false;

	/**
	 * When true, snapToScreen wraps indexes past either end instead of clamping them.
	 */
	private boolean circularScroll = false;
	
	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		scroller = new Scroller(context);
		currentScreen = initialScreen;
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	/**
	 * Adding half a width before dividing rounds to the nearest page: with width 480, scrollX 700
	 * gives 940/480 = 1, and scrollX 740 gives 980/480 = 2. A negative x leaves -1, which
	 * snapToScreen clamps to 0 or wraps to the last page.
	 */
	private void snapToNearestScreen() {
		int width = getWidth();
		int targetScreen = -1;
		int x = getScrollX() + width / 2;
		if (x >= 0) {
			targetScreen = x / width;
		}
		snapToScreen(targetScreen);
	}

	/** 禁止滑动 */
	public final void disableTouch() {
		touchDisabled = true;
	}
	
	/** 根据指定的屏幕索引，平滑的缓慢切换  */
	public final void snapToScreen(int targetScreen) {
		if (circularScroll) {
			// With 3 children, 3 wraps to 0 and -1 wraps to 2.
			if (targetScreen > getChildCount() - 1) { targetScreen = 0; }
			if (targetScreen < 0) { targetScreen = getChildCount() - 1; }
		} else {
			// With no children, min gives -1 and max lifts it to 0.
			targetScreen = Math.max(0, Math.min(targetScreen, getChildCount() - 1));
		}
		// If the view already sits at the target offset, nothing animates and currentScreen is
		// left unchanged. The duration is 2 ms per pixel, so a delta of 300 takes 600 ms.
		if (getScrollX() != (targetScreen * getWidth())) {
			final int delta = (targetScreen * getWidth()) - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 1000)); // 2 ms per pixel, at most 1 s
			currentScreen = targetScreen;
			invalidate();
		}
	}
	
	/** 将指当前视图切换到指定的视图	*/
	public final void setCurrentScreen(int newScreen) {
		// Jumps straight to the clamped page without animating.
		currentScreen = Math.max(0, Math.min(newScreen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
	}
	
	@Override
	public void computeScroll() {
		// Runs during drawing; while the Scroller is active it applies the next position and asks
		// for another frame, so the animation continues until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	public void addView(View child, int index) {
		super.addView(child,index);
		//当调用本类的addview方法in的时候，将子view数+1因为每当添加一个view，其个数都会增多  
		try {
			// Only adds made through this overload are counted; removeAllViews resets the count.
			addedViewCount++;
		} catch (Exception e) {
			Log.e("ScrollLayout", "ScrollLayout addView Exception:" + e.getMessage());
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Log.d("ScrollLayout", "onDraw");
		super.onDraw(canvas);
		if (backgroundDrawable != null) {
			int sx = getScrollX();
			int sy = getScrollY();
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			// The scrolled fraction of the content, times the background's extra width. For
			// example, contentWidth 1440, w 480, background 800 and scrollX 480 give 0.5 × 320 =
			// 160, so the bounds become -160..640.
			int m = (int) ((((float) getScrollX()) / (((float) contentWidth) - ((float) w))) * (backgroundDrawable.getIntrinsicWidth() - w));
			Log.d("ScrollLayout", String.valueOf(m));
			Log.d("ScrollLayout", String.valueOf(m + w));
			Log.d("ScrollLayout", String.valueOf(h));
			// A background narrower than the view is stretched to fill it.
			if (backgroundDrawable.getIntrinsicWidth() < w)
				backgroundDrawable.setBounds(0, 0, w, h);
			else
				backgroundDrawable.setBounds(-m, 0, -m + backgroundDrawable.getIntrinsicWidth(), h);
			// The canvas is in scrolled coordinates, so it is shifted by the scroll offset to keep
			// the background fixed to the view's frame, and then shifted back.
			if ((sx | sy) == 0) {
				backgroundDrawable.draw(canvas);
			} else {
				canvas.translate(getScrollX(), getScrollY());
				backgroundDrawable.draw(canvas);
				canvas.translate(-getScrollX(), -getScrollY());
			}
		}
	}
	
	//是否需要处理，默认是false即不处理，之后又很多判断
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.i("ScrollLayout", "onInterceptTouchEvent-slop:" + touchSlop);
		if (touchDisabled)
			return super.onInterceptTouchEvent(ev);				
		final int action = ev.getAction();
		// Once a drag is under way, every move is taken from the children.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}		
		final float x = ev.getX();
		final float y = ev.getY();		
		switch (action) {
		case MotionEvent.ACTION_MOVE: {		
			final int xDiff = (int) Math.abs(lastTouchX - x);
			final int yDiff = (int) Math.abs(lastTouchY - y);
			// 此条件为true会被滑动
			if ((xDiff > touchSlop) && (yDiff <= xDiff)) {
				touchState = TOUCH_STATE_SCROLLING;
			}			
			break;
		}
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			lastTouchY = y;
			// If a snap animation is still running on touch down, the gesture is intercepted at
			// once.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}	
		// Returning true sends the rest of the gesture to onTouchEvent.
		return touchState != TOUCH_STATE_REST;		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		int currentChildLeft = 0;
		// Each visible child is placed right after the previous one, so with equal widths child i
		// starts at i × width, which matches the offsets snapToScreen uses; GONE children take no
		// space.
		for (int childIndex = 0; childIndex < childCount; ++childIndex) {
			final View child = getChildAt(childIndex);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				child.layout(currentChildLeft, 0, currentChildLeft + childWidth, child.getMeasuredHeight());
				currentChildLeft += childWidth;
			}
		}
		contentWidth = currentChildLeft;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		Log.i("ScrollLayout", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// wrap_content or match_parent inside a loosely sized parent gives a non-EXACTLY spec and
		// throws here.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Reapplying the offset after measuring keeps the current page in view when the width
		// changes.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean processed = false;
		if (touchDisabled) {
			processed = super.onTouchEvent(event);
		} else {
			// Created lazily and recycled on ACTION_UP.
			if (velocityTracker == null) { velocityTracker = VelocityTracker.obtain(); }
			velocityTracker.addMovement(event);
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();		
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.i("ScrollLayout", "event down!");
				// Touching during an animation stops it where it is, so the drag starts from the
				// current offset.
				if (!scroller.isFinished()) { scroller.abortAnimation(); }
				lastTouchX = x;
				lastTouchY = y;
				break;		
			case MotionEvent.ACTION_MOVE:			
				// deltaX is positive when the finger moves left, which scrolls toward the next
				// page. There is no clamp, so the drag can go past either end until the release
				// snaps back.
				int deltaX = (int) (lastTouchX - x);
				lastTouchX = x;
				lastTouchY = y;
				scrollBy(deltaX, 0);
				break;
			case MotionEvent.ACTION_UP:
				Log.i("ScrollLayout", "event : up");
				final VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is in pixels per second; a positive value means the finger moved right,
				// toward the previous page.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				Log.i("ScrollLayout", "velocityX:" + velocityX);
				// 根据速度值滚动屏幕
				if (velocityX > SNAP_VELOCITY) {
					Log.i("ScrollLayout", "snap left");
					if (currentScreen > 0) {
						snapToScreen(currentScreen - 1);
					} else if (currentScreen == 0) {
						snapToNearestScreen();
					}
				} else if (velocityX < -SNAP_VELOCITY) {
					Log.i("ScrollLayout", "snap right");
					if (currentScreen < (getChildCount() - 1)) {
						snapToScreen(currentScreen + 1);
					} else if (currentScreen == getChildCount() - 1) {
						// When lockedAtEnd is true, a fast fling past the last page makes no snap
						// call, so the offset stays where the drag left it.
						if (!lockedAtEnd) { snapToNearestScreen(); }
					}
				} else {
					snapToNearestScreen();
				}
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				touchState = TOUCH_STATE_REST;
				break;
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
				break;
			}
			processed = true;		
		}
		return processed;
	}
	
	/**
	 * Compared with the pixels-per-second velocity from computeCurrentVelocity(1000).
	 */
	private static final int SNAP_VELOCITY = 600;
	
	@Override
	public void removeAllViews() {
		super.removeAllViews();
		//取得其父元素，然后取得tag为scroller的layout，清除其所有view，然后将count置为0  
        ViewGroup scrollLayoutRoot = (ViewGroup)((View)this.getParent()).findViewWithTag("scroller");
        if(scrollLayoutRoot!=null) {
        	scrollLayoutRoot.removeAllViews();
        	addedViewCount =0;
        }
	}
	
	@Override
	public void removeView(View view) {
		super.removeView(view);
		// When one child is left, the view returns to the first page; with any other count
		// currentScreen is kept.
		if (this.getChildCount() == 1) {currentScreen = 0;}
	}
	
	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
		if (this.getChildCount() == 1) {currentScreen = 0;}
	}
	
	@Override
	public void removeViewInLayout(View view) {
		super.removeViewInLayout(view);
		if (this.getChildCount() == 1) {currentScreen = 0;}
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		backgroundDrawable = d;
		// The real background becomes transparent, so only the parallax drawing in onDraw shows
		// the drawable.
		super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

}
