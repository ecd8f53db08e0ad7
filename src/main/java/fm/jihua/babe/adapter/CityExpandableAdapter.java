/*
 * Backs an expandable list whose groups are IdText entries and whose children are SchoolInfo
 * entries, looked up by using the group object as the key into childMap. Group and child rows
 * share one layout and one holder type. Group rows hide the image and show large black text. Child
 * rows show an indented "-name" label and start a background SchoolImageLoader to fill the image.
 */
package fm.jihua.babe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import fm.jihua.babe.IdText;
import fm.jihua.babe.R;
import fm.jihua.babe.SchoolInfo;

import java.util.List;
import java.util.Map;

public final class CityExpandableAdapter extends BaseExpandableListAdapter {

	public CityExpandableAdapter(Context context, Map childMap, List groups) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.childMap = childMap;
		this.groups = groups;
	}

	Context context;
	LayoutInflater inflater;
	Map childMap;
	List groups;

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Every group needs a list in childMap, because a missing key yields null and this call
		// then fails.
		return ((List) childMap.get(groups.get(groupPosition))).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// A child id is only its index within the group, so ids repeat across groups, and
		// hasStableIds returns false.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ExpandableViewHolder holder;
		// The holder is kept in the row's tag, so views are looked up only when a row is first
		// inflated.
		if (view == null) {
			view = inflater.inflate(R.layout.simple_list_item, null);
			holder = new ExpandableViewHolder(this);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) view.getTag();
		}
		SchoolInfo school = (SchoolInfo) ((List) childMap.get(groups.get(groupPosition))).get(childPosition);
		holder.label.setPadding(15, 0, 0, 0);
		holder.label.setText("-" + school.name);
		// Clearing the image first stops a recycled row from showing the previous school's picture
		// before the new one loads.
		holder.image.setImageDrawable(null);
		new Thread(new SchoolImageLoader(this, school, holder)).start();
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((List) childMap.get(groups.get(groupPosition))).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		IdText province = (IdText) groups.get(groupPosition);
		ExpandableViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.simple_list_item, null);
			holder = new ExpandableViewHolder(this);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) view.getTag();
		}
		holder.label.setTextColor(Color.BLACK);
		holder.label.setTextSize(22F);
		holder.label.setText(province.text);
		// GONE leaves the group row showing only its label.
		holder.image.setVisibility(View.GONE);
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
