/*
 * Stand-in for the social SDK: finds the app's resources by name.
 */
package com.umeng.socialize.common;

import android.content.Context;

public final class ResourceUtils {
	public enum ResourceType {
		STRING("string");

		final String type;

		ResourceType(String type) {
			this.type = type;
		}
	}

	public static int getResourceId(Context context, ResourceType type, String name) {
		return context.getResources().getIdentifier(name, type.type, context.getPackageName());
	}
}
