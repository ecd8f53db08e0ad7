/*
 * What ZoomableImageView calls when its image is swiped far enough to one side.
 */
package fm.jihua.babe;

public abstract class SwipeCallback {
	public abstract void onSwipeLeft();

	public abstract void onSwipeRight();
}
