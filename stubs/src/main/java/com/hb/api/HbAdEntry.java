/*
 * Stand-in for the HbAd ad SDK's application hooks. The stand-in needs no setup, so both do
 * nothing.
 */
package com.hb.api;

import android.content.Context;

public class HbAdEntry {

	public static void attachBaseContext(Context base) {
	}

	public static void onApplicationCreate() {
	}
}
