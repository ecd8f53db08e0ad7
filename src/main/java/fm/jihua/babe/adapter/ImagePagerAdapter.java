/*
 * Creates a new ImagePageFragment for each position, giving it that position and the whole shared
 * item list, while getCount() returns the list size.
 */
package fm.jihua.babe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class ImagePagerAdapter extends FragmentPagerAdapter {

	List items;

	public ImagePagerAdapter(FragmentManager fragmentManager, List items) {
		super(fragmentManager);
		this.items = items;
	}

	@Override
	public final Fragment getItem(int i) {
		fm.jihua.babe.viewer.ImagePageFragment imagepagefragment = new fm.jihua.babe.viewer.ImagePageFragment();
		imagepagefragment.setData(i, items);
		return imagepagefragment;
	}

	@Override
	public final int getCount() {
		return items.size();
	}
}
