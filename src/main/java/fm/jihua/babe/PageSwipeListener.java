/*
 * Callback contract for moving to the next or previous page.
 */
package fm.jihua.babe;

public interface PageSwipeListener {
	void onNext();
	void onPrevious();
}
