/*
 * Image view that fits a loaded image to the view, then lets the user drag it, pinch-zoom it and
 * double-tap it by rewriting drawMatrix and pushing it through setImageMatrix. baseMatrix holds
 * the fitted transform and is the reference for double-tap scale. savedMatrix snapshots drawMatrix
 * when a gesture starts, and each move rebuilds drawMatrix from that snapshot. loadDrawable refits
 * whenever the view already has a width, and onSizeChanged fits on the first non-zero width if no
 * matrix exists yet. On finger lift, the image's horizontal position decides whether pageListener
 * gets a swipe.
 */
package fm.jihua.babe;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class ZoomableImageView extends CachedImageView {
	Matrix savedMatrix = new Matrix();
	Matrix baseMatrix = new Matrix();
	/**
	 * Current gesture: NONE, DRAG (one finger) or ZOOM (two fingers more than 10 px apart).
	 */
	int touchMode = NONE;
	/**
	 * True while the image sits at its fitted scale. Dragging is then horizontal only.
	 */
	boolean fitToScreen = true;
	/**
	 * Finger position at the DOWN that started the current drag.
	 */
	PointF lastPoint = new PointF();
	/**
	 * Pivot for zooming: the view centre after a fit, or the two-finger midpoint once a pinch
	 * starts.
	 */
	PointF midPoint = new PointF();
	/**
	 * Finger spacing at the start of a pinch. The pinch scale is the later spacing divided by this
	 * value.
	 */
	float oldDist = 1f;
	int imageWidth = 0;
	int imageHeight = 0;
	float maxScale = 5f;
	String tag = "ZoomableImageView";

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int tapSlop;
	/**
	 * The slop is squared so the double-tap distance test needs no square root.
	 */
	int tapSlopSquared;
	private final static int doubleTapTimeout = ViewConfiguration
			.getDoubleTapTimeout();
	/**
	 * Copies of the previous DOWN and UP, used to detect a double tap.
	 */
	MotionEvent lastDownEvent;
	MotionEvent lastUpEvent;

	Matrix drawMatrix;
	
	SwipeCallback pageListener;
	
	public ZoomableImageView(Context context) {
		super(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Distance between pointers 0 and 1, so the event must carry at least two pointers. For
	 * example, (0,0) and (30,40) give 50.
	 */
	private static float getSpacing(MotionEventWrapper event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Scales the image uniformly so it fits the view, then centres it. For example, a 240x200
	 * image in a 480x800 view gets scale min(2, 4) = 2, a scaled size of 480x400 and an offset of
	 * (240-240, 400-200) = (0, 200).
	 */
	private void fitImage() {
		fitToScreen = true;
		drawMatrix = new Matrix();
		int width = getWidth(), height = getHeight(), midX = width / 2, midY = height / 2;
		float scale = Math.min(width / (float) imageWidth, height	/ (float) imageHeight);
		int deltaX = (int) (imageWidth * scale / 2);
		int deltaY = (int) (imageHeight * scale / 2);
		midPoint.set(midX, midY);
		drawMatrix.setScale(scale, scale);
		drawMatrix.postTranslate(midX - deltaX, midY - deltaY);
		// The copy is kept as the fitted reference for double-tap scale.
		baseMatrix.set(drawMatrix);

		// The tap slop is read only here. Before the first fit tapSlopSquared is 0, so no tap can
		// pass the "< tapSlopSquared" test.
		tapSlop = ViewConfiguration.get(getContext()).getScaledDoubleTapSlop();
		tapSlopSquared = tapSlop * tapSlop;
	}

	private void postScaleAt(float scaleX, float scaleY, float pivotX, float pivotY) {
		drawMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
	}

	@Override
	public final Drawable loadDrawable(String tag, String url, int loadingImage) {
		Drawable d = super.loadDrawable(tag, url, loadingImage);
		// Records the intrinsic size. If the view has no width yet, the fit waits for
		// onSizeChanged.
		imageWidth = d.getIntrinsicWidth();
		imageHeight = d.getIntrinsicHeight();
		if (getWidth() != 0) {
			fitImage();
		}
		return d;
	}

	/**
	 * Multiplies the current scale around midPoint, so 2.0 doubles and 0.5 halves whatever zoom is
	 * showing. It also marks the image as no longer fitted.
	 */
	public final void zoomTo(float scale) {
		fitToScreen = false;
		postScaleAt(scale, scale, midPoint.x, midPoint.y);
		setImageMatrix(drawMatrix);
	}
	
	public final void setPageListener(SwipeCallback listener) {
		pageListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Fits only when the width first changes from zero and nothing has set drawMatrix yet, so
		// later resizes keep the user's zoom.
		if (w != 0 && (oldw == 0) && (drawMatrix == null)) {
			fitImage();
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final MotionEventWrapper e = MotionEventWrapper.create(event);
		//Dump event
		{
			// Logs the action name, the pointer id for pointer up/down actions, and every
			// pointer's id and coordinates.
			String names[] = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN",
					"POINTER_UP", "7?", "8?", "9?" };
			StringBuilder sb = new StringBuilder();
			int action = e.getAction();
			int actionCode = action & MotionEvent.ACTION_MASK;
			sb.append("event ACTION_").append(names[actionCode]);
			if (actionCode == MotionEvent.ACTION_POINTER_DOWN
					|| actionCode == MotionEvent.ACTION_POINTER_UP) {
				sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
				sb.append(")");
			}
			sb.append("[");
			for (int i = 0; i < e.getPointerCount(); i++) {
				sb.append("#").append(i);
				sb.append("(pid ").append(e.getPointerId(i));
				sb.append(")=").append((int) e.getX(i));
				sb.append(",").append((int) e.getY(i));
				if (i + 1 < e.getPointerCount())
					sb.append(";");
			}
			sb.append("]");
			Log.d(tag, sb.toString());
		}
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			// Check for a double tap
			final MotionEvent firstUp = lastUpEvent;
			final MotionEvent firstDown = lastDownEvent;
			// A double tap needs the new DOWN within doubleTapTimeout of the previous UP, and
			// within the slop of the previous DOWN, measured as a squared integer distance.
			if (firstDown != null && firstUp != null) {
				// Complete sequence required for a double tap is:
				// <DOWN> <UP> <DOWN> <MOVE*> <UP>
				final boolean isDoubleTap = event.getEventTime()
						- firstUp.getEventTime() <= doubleTapTimeout
						&& ((int) firstDown.getX() - (int) event.getX())
								* ((int) firstDown.getX() - (int) event.getX())
								+ ((int) firstDown.getY() - (int) event.getY())
								* ((int) firstDown.getY() - (int) event.getY()) < tapSlopSquared;
				if (isDoubleTap) {
					// Double tap event found!
					float[] values = new float[9];
					drawMatrix.getValues(values);
					float[] baseValues = new float[9];
					baseMatrix.getValues(baseValues);
					// Zoom is measured relative to the fitted scale. At fit it is 1, and 1 <= 1 <
					// 1.5 zooms to 2x; at 1.5x or more, or below 1x, the view returns to the
					// fitted matrix.
					float currentScale = values[Matrix.MSCALE_X]
							/ baseValues[Matrix.MSCALE_X];
					// Both outcomes start from the fitted matrix, so the 2x zoom is 2x of the fit,
					// not of the current zoom.
					drawMatrix.set(baseMatrix);
					if (currentScale >= 1 && currentScale < 1.5) {
						//zoom 200%
						zoomTo(2.0f);
					} else {
						//fit to screen
						fitToScreen = true;
					}
					setImageMatrix(drawMatrix);
					// Clear out the matched down event so this tap cannot be used again.
					lastDownEvent = null;
					// Breaks before the drag setup, so touchMode keeps its previous value and no
					// snapshot is taken.
					break;
				}
			}
			// The event is copied because the framework may reuse the MotionEvent object passed
			// in.
			lastDownEvent = MotionEvent.obtain(event);				
			// The drag starts from this snapshot, and each MOVE rebuilds drawMatrix from it.
			savedMatrix.set(drawMatrix);
			lastPoint.set(e.getX(), e.getY());
			touchMode = DRAG;
			Log.d(tag, "mode=DRAG");				
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = getSpacing(e);
			Log.d(tag, "oldDist=" + oldDist);
			// A pinch starts only when the fingers are more than 10 px apart, which keeps the
			// later newDist/oldDist ratio from magnifying tiny spacings.
			if (oldDist > 10f) {
				savedMatrix.set(drawMatrix);
				midPoint.set((e.getX(0) + e.getX(1)) / 2,
						(e.getY(0) + e.getY(1)) / 2);
				touchMode = ZOOM;
				Log.d(tag, "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either of two fingers ends the gesture. The remaining finger does not drag
			// again until a new DOWN.
			touchMode = NONE;
			Log.d(tag, "mode=NONE");
			break;
		case MotionEvent.ACTION_UP:
			lastUpEvent = MotionEvent.obtain(event);
			float[] values = new float[9];
			drawMatrix.getValues(values);
			// Left and right edges of the scaled image in view coordinates.
			float left = values[Matrix.MTRANS_X];
			float imageRight = left + values[Matrix.MSCALE_X] *	imageWidth;
			// a swipe far enough to either side turns the page
			if (pageListener != null) {
				// In a 480 px wide view, a right edge left of 320 px (integer 480*2/3) calls
				// onSwipeLeft. Otherwise, a left edge right of 160 px calls onSwipeRight. The left
				// swipe is checked first.
				if (imageRight < getWidth()  * 2 / 3) {
					pageListener.onSwipeLeft();
					touchMode = NONE;
					Log.d(tag, "mode=NONE");
					break;
				} else if (left > getWidth() / 3){
					pageListener.onSwipeRight();
				}
			}
			touchMode = NONE;
			Log.d(tag, "mode=NONE");
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				// The translation is the total offset since DOWN, applied to the snapshot rather
				// than added step by step.
				drawMatrix.set(savedMatrix);
				if (fitToScreen) {
					drawMatrix.postTranslate(e.getX() - lastPoint.x, 0.f);
				} else {
					drawMatrix.postTranslate(e.getX() - lastPoint.x, e.getY() - lastPoint.y);
				}
			} else if (touchMode == ZOOM) {
				float newDist = getSpacing(e);
				Log.d(tag, "newDist=" + newDist);
				if (newDist > 10f) {
					fitToScreen = false;
					drawMatrix.set(savedMatrix);
					// For example, fingers 100 px apart at the start and 150 px apart now give 1.5
					// times the snapshot scale around midPoint.
					float scale = newDist / oldDist;
					postScaleAt(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// Every event, whatever its action, pushes drawMatrix to the view.
		setImageMatrix(drawMatrix);
		return true; // indicate event was handled
	}

	@Override
	public void setImageMatrix(Matrix matrix) {
		// The image matrix only takes effect under the MATRIX scale type, so the type is forced on
		// each call.
		this.setScaleType(ImageView.ScaleType.MATRIX);
		super.setImageMatrix(matrix);
	}
}
