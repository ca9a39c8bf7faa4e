/*
 * Reads the MeiTu app id, app key and screen type from the manifest meta-data through ThirdTool.
 */
package com.brimeza.meitu;

import android.content.Context;

import com.util.ThirdTool;

/**
 * The MeiTu settings, from the manifest's meta-data.
 */
public class MeiTuUtil {

	public static String getMeiTuAppId(Context context) {
		return ThirdTool.getMetaData(context, "MEITU_APP_ID");
	}

	public static String getMeiTuAppKey(Context context) {
		return ThirdTool.getMetaData(context, "MEITU_APP_KEY");
	}

	public static int getMeiTuScreenType(Context context) {
		// An int meta-data value such as 0 arrives as "0". A missing key gives null, and parseInt
		// then throws NumberFormatException.
		return Integer.parseInt(ThirdTool.getMetaData(context, "MEITU_SCREEN_TYPE"));
	}
}
