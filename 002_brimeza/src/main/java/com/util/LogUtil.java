/*
 * Writes to the Android log under the tag MtPay; error adds an "error: " prefix.
 */
package com.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "MtPay";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, "error: " + msg);
	}
}
