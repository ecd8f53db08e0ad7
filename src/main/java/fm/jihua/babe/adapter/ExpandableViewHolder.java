/*
 * Caches one expandable-list row's image and label views so a recycled row skips findViewById, and
 * bindViews must run before either field is read.
 */
package fm.jihua.babe.adapter;

import android.view.View;
import android.widget.TextView;

import fm.jihua.babe.CachedImageView;
import fm.jihua.babe.R;

final class ExpandableViewHolder {
	public CachedImageView image;
	public TextView label;
	final CityExpandableAdapter adapter;

	ExpandableViewHolder(CityExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	final void bindViews(View view) {
		image = (CachedImageView) view.findViewById(R.id.chooseImageView);
		label = (TextView) view.findViewById(R.id.chooseTextView);
	}
}
