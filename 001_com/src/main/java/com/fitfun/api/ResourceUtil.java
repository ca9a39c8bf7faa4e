package com.fitfun.api;

import android.content.Context;

/**
 * Resource ids by name, in the package of the app that the plug-in is built into.
 */
public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
