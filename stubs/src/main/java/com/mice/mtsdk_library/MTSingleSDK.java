/*
 * Stand-in for the MeiTu channel SDK, with the names PayMeiTu reaches by reflection. It is a
 * billing stand-in: init succeeds when it is given an app id and key, and every payment answers
 * unpaid through the pay listener handed in.
 */
package com.mice.mtsdk_library;

import android.app.Activity;

import com.mice.mtsdk_library.BaseFunctionListener.initListener;
import com.mice.mtsdk_library.BaseFunctionListener.payListener;
import com.mice.mtsdk_library.entity.PayInfo;

public class MTSingleSDK {
	private static MTSingleSDK instance;

	public static MTSingleSDK getInstance() {
		if (instance == null) {
			instance = new MTSingleSDK();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String appKey, int screenType, initListener listener) {
		if (appId == null || appKey == null) {
			listener.onResult(-1, "init failed: app id and key are needed");
		} else {
			listener.onResult(0, "init ok: app " + appId + ", screen type " + screenType);
		}
	}

	public void pay(Activity activity, PayInfo payInfo, payListener listener) {
		listener.onResult(-1, "unpaid: " + payInfo.describe());
	}
}
