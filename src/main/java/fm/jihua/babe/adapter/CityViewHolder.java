/*
 * Holds one city row's image and label views so getView can reuse them from the row's tag.
 */
package fm.jihua.babe.adapter;

import android.widget.TextView;

import fm.jihua.babe.CachedImageView;

final class CityViewHolder {
	public CachedImageView image;
	public TextView label;
	final CityListAdapter adapter;

	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
