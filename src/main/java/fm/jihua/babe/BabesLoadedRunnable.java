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

	BabesLoadedRunnable(LoadBabesRunnable owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void run() {
		if (items.size() == 0) {
			// An empty batch means there is nothing more to fetch, but the method still runs on to
			// clear loading.
			owner.activity.loadingEnabled = false;
		}
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = ImageHlp.dpToPx(owner.activity.getBaseContext(), 5);
		layoutparams.topMargin = margin;
		layoutparams.bottomMargin = margin;
		layoutparams.rightMargin = margin;
		int indexInBatch = 0;
		// Items are spread over three columns by their overall position
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			Babe babe = (Babe) iterator.next();
			// each tile gets its own copy, so the left margin stays with the left column
			LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutparams);
			// babes holds only the earlier batches until the append below, so with 4 shown
			// and 3 new, position runs 4, 5, 6 and the tiles land in middle, right, left.
			int position = indexInBatch + owner.activity.babes.size();
			View tile = owner.activity.getLayoutInflater().inflate(R.layout.babe_image, null);
			((TextView) tile.findViewById(R.id.name)).setText(babe.name);
			CachedImageView image = (CachedImageView) tile.findViewById(R.id.babe);
			image.setTag(babe);
			LinearLayout column;
			if (position % 3 == 0) {
				tileParams.leftMargin = margin;
				column = owner.activity.buttonRowOne;
			} else if (position % 3 == 1) {
				column = owner.activity.buttonRowTwo;
			} else {
				column = owner.activity.buttonRowThree;
			}
			image.setListener(new GridLoadCallback(this, tile));
			image.setOnClickListener(new PhotoClickListener(this, position));
			image.load(babe.id + "medium", Uri.parse(babe.imageUrl));
			column.addView(tile, tileParams);
			indexInBatch++;
		}

		System.gc();
		owner.activity.babes.addAll(items);
		owner.activity.loading = false;
	}
}
