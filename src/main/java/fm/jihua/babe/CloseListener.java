/*
 * No-argument callback, which GridLoadCallback implements to hide a tile's progress view.
 */
package fm.jihua.babe;

public interface CloseListener {
	void onLoaded();
}
