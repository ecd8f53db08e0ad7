/*
 * Wrapper that forwards per-pointer queries (coordinates, pointer count, pointer id) straight to
 * the wrapped MotionEvent, so callers can read any pointer by index.
 */
package fm.jihua.babe;

import android.view.MotionEvent;

public final class PointerTouchEvent extends MotionEventWrapper {
	protected PointerTouchEvent(MotionEvent e) {
		super(e);
	}

	@Override
	public final float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	@Override
	public final int getPointerCount() {
		return event.getPointerCount();
	}

	@Override
	public final float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}

	@Override
	public final int getPointerId(int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}
}
