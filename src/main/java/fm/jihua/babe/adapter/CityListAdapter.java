/*
 * Adapts a list of SchoolInfo entries to rows labelled "-name", reusing each row's CityViewHolder
 * through the view tag. setCities only swaps the backing list, so callers must refresh the list
 * view themselves.
 */
package fm.jihua.babe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.jihua.babe.CachedImageView;
import fm.jihua.babe.R;
import fm.jihua.babe.SchoolInfo;

import java.util.List;

public final class CityListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List cities;

	public CityListAdapter(Context context, List cities) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.cities = cities;
	}

	public final void setCities(List cities) {
		this.cities = cities;
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns the position boxed as an Integer, not the SchoolInfo, so read cities to
		// get the entry.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		CityViewHolder holder;
		// Views are found only when a new row is inflated, and recycled rows reuse the holder
		// stored in the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.simple_list_item, null);
			holder = new CityViewHolder(this);
			holder.image = (CachedImageView)view.findViewById(R.id.chooseImageView);
			holder.label = (TextView)view.findViewById(R.id.chooseTextView);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}

		SchoolInfo school = (SchoolInfo)cities.get(position);
		holder.label.setText("-" + school.name);
		// The image is cleared on every bind, so a recycled row never keeps an earlier picture.
		holder.image.setImageDrawable(null);
		return view;
	}
}
