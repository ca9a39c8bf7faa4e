package com.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ThirdTool {

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** A price in yuan, such as "6" or "0.5", cut to whole yuan. */
	public static int castPriceToInt(String price) {
		return (int) Double.parseDouble(price);
	}

	/** The manifest meta-data value as text, or null when it is not set. */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
