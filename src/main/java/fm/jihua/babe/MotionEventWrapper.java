/*
 * Reads a MotionEvent for ZoomableImageView; create gives the multi-touch reader, PointerTouchEvent.
 */
package fm.jihua.babe;

import android.view.MotionEvent;

/**
 * Single-pointer reads (action, x, y) go straight to the wrapped event, while the pointer-index
 * reads are left to the subclass that create returns.
 */
public abstract class MotionEventWrapper {
	protected MotionEvent event;

	protected MotionEventWrapper(MotionEvent event) {
		this.event = event;
	}

	/**
	 * Always returns a PointerTouchEvent, whatever kind of event is passed in.
	 */
	public static MotionEventWrapper create(MotionEvent event) {
		return new PointerTouchEvent(event);
	}

	/**
	 * This is the raw action, so on multi-touch events the pointer index bits stay packed in with
	 * the action code.
	 */
	public final int getAction() {
		return event.getAction();
	}

	public final float getX() {
		return event.getX();
	}

	public final float getY() {
		return event.getY();
	}

	public abstract float getX(int pointerIndex);

	public abstract float getY(int pointerIndex);

	public abstract int getPointerCount();

	public abstract int getPointerId(int pointerIndex);
}
