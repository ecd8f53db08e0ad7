/*
 * Search result click handler: it logs an analytics event, then opens the school at the clicked
 * position.
 */
package fm.jihua.babe;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    SearchItemClickListener(ChooseProvinceActivity activity) {
        this.activity = activity;
    }
	final ChooseProvinceActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "babe_firstview_search_click");
        // The position indexes activity.schools directly, so that list must stay in the same order
        // as the adapter's rows.
        activity.startBabeActivity((SchoolInfo) activity.schools.get(position));
    }
}
