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

	public CityExpandableAdapter(Context context, Map map, List list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		childMap = map;
		groups = list;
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
	public final long getChildId(int i, int j) {
		// A child id is only its index within the group, so ids repeat across groups, and
		// hasStableIds returns false.
		return j;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
		ExpandableViewHolder expandableviewholder;
		// The holder is kept in the row's tag, so views are looked up only when a row is first
		// inflated.
		if (view == null) {
			view = inflater.inflate(R.layout.simple_list_item, null);
			expandableviewholder = new ExpandableViewHolder(this);
			expandableviewholder.bindViews(view);
			view.setTag(expandableviewholder);
		} else {
			expandableviewholder = (ExpandableViewHolder) view.getTag();
		}
		SchoolInfo schoolinfo = (SchoolInfo) ((List) childMap.get(groups.get(i))).get(j);
		expandableviewholder.label.setPadding(15, 0, 0, 0);
		expandableviewholder.label.setText((new StringBuilder()).append("-").append(schoolinfo.name).toString());
		// Clearing the image first stops a recycled row from showing the previous school's picture
		// before the new one loads.
		expandableviewholder.image.setImageDrawable(null);
		(new Thread(new SchoolImageLoader(this, schoolinfo, expandableviewholder))).start();
		return view;
	}

	@Override
	public final int getChildrenCount(int i) {
		return ((List) childMap.get(groups.get(i))).size();
	}

	@Override
	public final Object getGroup(int i) {
		return groups.get(i);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int i) {
		return i;
	}

	@Override
	public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
		IdText idtext = (IdText) groups.get(i);
		ExpandableViewHolder expandableviewholder;
		if (view == null) {
			view = inflater.inflate(R.layout.simple_list_item, null);
			expandableviewholder = new ExpandableViewHolder(this);
			expandableviewholder.bindViews(view);
			view.setTag(expandableviewholder);
		} else {
			expandableviewholder = (ExpandableViewHolder) view.getTag();
		}
		expandableviewholder.label.setTextColor(Color.BLACK);
		expandableviewholder.label.setTextSize(22F);
		expandableviewholder.label.setText(idtext.text);
		// GONE leaves the group row showing only its label.
		expandableviewholder.image.setVisibility(View.GONE);
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int i, int j) {
		return true;
	}
}
