/*
 * Fills a child row's image on its own thread by reading the school's first babe from the app
 * database. When that babe has a schoolImageUrl, it loads it into the holder's CachedImageView
 * under the key id + "school".
 */
package fm.jihua.babe.adapter;

import android.net.Uri;
import android.text.TextUtils;

import fm.jihua.babe.App;
import fm.jihua.babe.Babe;
import fm.jihua.babe.SchoolInfo;

final class SchoolImageLoader implements Runnable {
	private final ExpandableViewHolder holder;
	final CityExpandableAdapter parent;
	private final SchoolInfo city;

	SchoolImageLoader(CityExpandableAdapter expandablecityadapter, SchoolInfo schoolinfo, ExpandableViewHolder expandableviewholder) {
		parent = expandablecityadapter;
		city = schoolinfo;
		holder = expandableviewholder;
	}

	@Override
	public final void run() {
		Babe babe = ((App) parent.context.getApplicationContext()).getDatabase().getFirstBabe(city.id);
		// No babe, or an empty URL, leaves the image cleared as getChildView set it.
		if (babe != null && !TextUtils.isEmpty(babe.schoolImageUrl)) {
			holder.image.load((new StringBuilder()).append(city.id).append("school").toString(), Uri.parse(babe.schoolImageUrl));
		}
	}
}
