/*
 * Builds an AvatarLoader on a given AvatarStore and keeps the context, adding no behaviour of its
 * own here.
 */
package fm.jihua.babe;

import android.content.Context;

import fm.jihua.avatar.AvatarLoader;

public class AvatarCache extends AvatarLoader {
	@SuppressWarnings("unused")
	private static final String TAG = AvatarCache.class.getSimpleName();
	private Context context;

	public AvatarCache(Context context, fm.jihua.avatar.AvatarStore avatarStore) {
		super(avatarStore);
		this.context = context;
	}
}
