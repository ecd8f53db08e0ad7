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
	private final SchoolInfo school;

	SchoolImageLoader(CityExpandableAdapter parent, SchoolInfo school, ExpandableViewHolder holder) {
		this.parent = parent;
		this.school = school;
		this.holder = holder;
	}

	@Override
	public final void run() {
		Babe babe = ((App) parent.context.getApplicationContext()).getDatabase().getFirstBabe(school.id);
		// No babe, or an empty URL, leaves the image cleared as getChildView set it.
		if (babe != null && !TextUtils.isEmpty(babe.schoolImageUrl)) {
			holder.image.load(school.id + "school", Uri.parse(babe.schoolImageUrl));
		}
	}
}
