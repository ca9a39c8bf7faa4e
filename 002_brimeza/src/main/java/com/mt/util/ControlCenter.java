/*
 * Picks one pay channel adapter and passes the init and activity lifecycle calls on to it. initDex
 * has to run before init, because init and every forwarding method do nothing while payThird is
 * null. The choice is kept in the package-visible static payThird, which MtPay reads for pay,
 * start and exit.
 */
package com.mt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brimeza.m4399.Pay4399;
import com.brimeza.meitu.PayMeiTu;
import com.brimeza.meizu.PayMeiZu;
import com.brimeza.payInterface.IPayThird;
import com.util.LogUtil;
import com.util.ThirdTool;

/**
 * Holds the pay channel: the adapter whose pay type the manifest's meta-data MT_PAY_TYPE names
 * and whose SDK is present. Without one, the lifecycle calls do nothing.
 */
public class ControlCenter {
	static IPayThird payThird = null;

	public static void initDex(Context context) {
		String payType = ThirdTool.getMetaData(context, "MT_PAY_TYPE");
		// Reset first, so a repeated initDex that finds no match leaves no stale channel behind.
		payThird = null;
		// Tried in this order and the first match wins. A null MT_PAY_TYPE never equals a pay
		// type, so nothing is chosen.
		for (IPayThird channel : new IPayThird[] { new Pay4399(), new PayMeiTu(), new PayMeiZu() }) {
			// A matching type alone is not enough: isInit must also report that the channel's SDK
			// is present.
			if (channel.getPayType().equals(payType) && channel.isInit()) {
				payThird = channel;
				break;
			}
		}
		LogUtil.i("支付渠道：" + payType + (payThird == null ? "，未找到其SDK" : " " + payThird.getPayVersion()));
	}

	public static void init(Context context) {
		if (payThird != null) {
			// A handler with no callback, so the channel's init result is only logged. initData
			// runs only after init has returned.
			LogUtil.i("渠道初始化：" + payThird.init(context, MtPay.newHandler(null)));
			payThird.initData(context);
		}
	}

	public static void onStart(Activity activity) {
		if (payThird != null) {
			payThird.onStart(activity);
		}
	}

	public static void onRestart(Activity activity) {
		if (payThird != null) {
			payThird.onRestart(activity);
		}
	}

	public static void onResume(Activity activity) {
		if (payThird != null) {
			payThird.onResume(activity);
		}
	}

	public static void onPause(Activity activity) {
		if (payThird != null) {
			payThird.onPause(activity);
		}
	}

	public static void onDestroy(Activity activity) {
		if (payThird != null) {
			payThird.onDestroy(activity);
		}
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		if (payThird != null) {
			payThird.onNewIntent(activity, intent);
		}
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (payThird != null) {
			payThird.onActivityResult(requestCode, resultCode, data);
		}
	}
}
