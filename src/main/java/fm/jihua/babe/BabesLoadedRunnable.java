/*
 * Lays out a loaded batch of Babe items as tiles across the activity's three columns and starts
 * each tile's image load, wiring a GridLoadCallback to hide the tile's progress view and a
 * PhotoClickListener holding the tile's overall position.
 */
package fm.jihua.babe;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

final class BabesLoadedRunnable implements Runnable {
	private final List items;
	final LoadBabesRunnable owner;

	BabesLoadedRunnable(LoadBabesRunnable loadbabesrunnable, List list) {
		owner = loadbabesrunnable;
		items = list;
	}

	@Override
	public final void run() {
		if (items.size() == 0) {
			// An empty batch means there is nothing more to fetch, but the method still runs on to
			// clear loading.
			owner.activity.loadingEnabled = false;
		}
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int i = ImageHlp.dpToPx(owner.activity.getBaseContext(), 5);
		layoutparams.topMargin = i;
		layoutparams.bottomMargin = i;
		layoutparams.rightMargin = i;
		int j = 0;
		// Items are spread over three columns by their overall position
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			Babe babe = (Babe) iterator.next();
			// each tile gets its own copy, so the left margin stays with the left column
			LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutparams);
			// schools holds only the earlier batches until the append below, so with 4 shown
			// and 3 new, k runs 4, 5, 6 and the tiles land in middle, right, left.
			int k = j + owner.activity.schools.size();
			View itemview = owner.activity.getLayoutInflater().inflate(R.layout.babe_image, null);
			((TextView) itemview.findViewById(R.id.name)).setText(babe.name);
			CachedImageView cachedimageview = (CachedImageView) itemview.findViewById(R.id.babe);
			cachedimageview.setTag(babe);
			LinearLayout linearlayout;
			if (k % 3 == 0) {
				tileParams.leftMargin = i;
				linearlayout = owner.activity.buttonRowOne;
			} else if (k % 3 == 1) {
				linearlayout = owner.activity.buttonRowTwo;
			} else {
				linearlayout = owner.activity.buttonRowThree;
			}
			cachedimageview.setListener(new GridLoadCallback(this, itemview));
			cachedimageview.setOnClickListener(new PhotoClickListener(this, k));
			cachedimageview.load((new StringBuilder()).append(babe.id).append("medium").toString(), Uri.parse(babe.imageUrl));
			linearlayout.addView(itemview, tileParams);
			j++;
		}

		System.gc();
		owner.activity.schools.addAll(items);
		owner.activity.loading = false;
	}
}
