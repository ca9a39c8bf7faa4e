package com.brimeza.meizu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.info.ThirdPayInfo;
import com.util.ThirdTool;

/**
 * The Meizu settings, from the manifest's meta-data, and the Bundle that singlePay takes.
 */
public class MeiZuUtil {

	public static String getMeiZuAppId(Context context) {
		return ThirdTool.getMetaData(context, "MEIZU_APP_ID");
	}

	public static String getMeiZuAppKey(Context context) {
		return ThirdTool.getMetaData(context, "MEIZU_APP_KEY");
	}

	/** Null when the app id or any part of the pay info is missing. */
	public static Bundle generatePayInfo(Context context, ThirdPayInfo payInfo) {
		String appId = getMeiZuAppId(context);
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(payInfo.orderId) || TextUtils.isEmpty(payInfo.price)
				|| TextUtils.isEmpty(payInfo.produceName)) {
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putString("app_id", appId);
		bundle.putString("cp_order_id", payInfo.orderId);
		bundle.putString("total_price", payInfo.price);
		bundle.putString("product_subject", payInfo.produceName);
		return bundle;
	}
}
