/*
 * Creates a new ImagePageFragment for each position, giving it that position and the whole shared
 * item list, while c() returns the list size.
 */
package fm.jihua.babe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.o;

import java.util.List;

public final class ImagePagerAdapter extends o {

	List items;

	public ImagePagerAdapter(i fragmentmanager, List list) {
		super(fragmentmanager);
		items = list;
	}

	@Override
	public final Fragment a(int i) {
		fm.jihua.babe.viewer.ImagePageFragment imagepagefragment = new fm.jihua.babe.viewer.ImagePageFragment();
		imagepagefragment.setData(i, items);
		return imagepagefragment;
	}

	@Override
	public final int c() {
		return items.size();
	}
}
