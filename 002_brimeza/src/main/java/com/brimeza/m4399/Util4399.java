/*
 * Reads the 4399 game key and screen orientation from the manifest meta-data.
 */
package com.brimeza.m4399;

import android.content.Context;

import com.util.ThirdTool;

/**
 * The 4399 settings, from the manifest's meta-data.
 */
public class Util4399 {

	public static String getGameKey(Context context) {
		return ThirdTool.getMetaData(context, "M4399_GAME_KEY");
	}

	public static int getScreenType(Context context) {
		// An int meta-data value such as 1 comes back as "1" and parses to 1. An unset key gives
		// null, which parseInt rejects with NumberFormatException.
		return Integer.parseInt(ThirdTool.getMetaData(context, "M4399_ORIENTATION"));
	}
}
