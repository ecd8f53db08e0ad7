/*
 * Handles a tap on a school row by logging an analytics event, then looking up the school by group
 * and child index and opening it.
 */
package fm.jihua.babe;

import android.view.View;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class ProvinceChildClickListener implements ExpandableListView.OnChildClickListener {
	final ChooseProvinceActivity activity;

	ProvinceChildClickListener(ChooseProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		MobclickAgent.onEvent(activity, "babe_firstview_normal_click");
		// groupPosition picks the province from provinces, which is also the key into
		// schoolsByProvince, and childPosition indexes that province's school list.
		activity.startBabeActivity((SchoolInfo) ((List) activity.schoolsByProvince.get(activity.provinces.get(groupPosition))).get(childPosition));
		// Returning true marks the click as consumed.
		return true;
	}
}
