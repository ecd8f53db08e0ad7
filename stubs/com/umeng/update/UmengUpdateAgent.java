/*
 * Stand-in for the vendor's update SDK: there is no update server, so no update is ever offered.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update server: " + context.getPackageName() + " stays as it is");
	}
}
