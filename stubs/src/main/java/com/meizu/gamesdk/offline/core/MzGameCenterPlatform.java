/*
 * Stand-in for the Meizu channel SDK, with the names PayMeiZu reaches by reflection. It is a
 * billing stand-in: init succeeds, and every payment answers unpaid through the listener handed
 * in.
 */
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;

public class MzGameCenterPlatform {
	private static String appId;

	public static void init(Context context, String appId, String appKey) {
		MzGameCenterPlatform.appId = appId;
	}

	public static void singlePay(Activity activity, Bundle payInfo, MzPayListener listener) {
		if (appId == null) {
			listener.onPayResult(-1, payInfo, "init was not called");
			return;
		}
		listener.onPayResult(-1, payInfo, "unpaid: order " + payInfo.getString("cp_order_id") + " of app " + appId);
	}

	/** Reissues paid orders that were never confirmed; as nothing is ever paid here, none waits. */
	public static void orderQueryConfirm(Activity activity, MzPayListener listener) {
	}
}
