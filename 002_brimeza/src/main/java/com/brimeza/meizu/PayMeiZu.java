/*
 * Adapts the MzGameCenterPlatform offline SDK to IPayThird using static reflective calls only, so
 * no SDK instance is kept. init calls the platform's static init with the app id and key from
 * MeiZuUtil and stores the MzPayListener interface class. pay builds a Bundle with
 * MeiZuUtil.generatePayInfo and passes it to singlePay along with a MeiZuPayCalllback proxy. Both
 * pay and onAttachedToWindow use the interface class stored by init, so init has to run first.
 */
package com.brimeza.meizu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meizu.callback.MeiZuPayCalllback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * Adapter for MzGameCenterPlatform. Setup happens in init; start keeps the activity for the
 * order recovery in onAttachedToWindow.
 */
public class PayMeiZu implements IPayThird {

	private static final String PAY_TYPE = "meizu"; // 支付type
	private static final String PAY_VERSION = "1.5.1"; // 支付version

	/**
	 * Stays null until start runs; while it is null, onAttachedToWindow does nothing.
	 */
	private Activity mActivity = null;

	/**
	 * Set by init; pay uses it as the proxy interface and onAttachedToWindow uses it as a
	 * parameter type.
	 */
	private Class<?> meiZuPayCallbackClass = null;
	private Class<?> MzGameCenterPlatformClass = null;

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	@Override
	public boolean isInit() {
		// 是否集成魅族支付接口MzGameCenterPlatform类
		return PayUtils.hasAddThirdSdk("com.meizu.gamesdk.offline.core.MzGameCenterPlatform");
	}

	@Override
	public boolean init(Context context, Handler handler) {
		LogUtil.i("正在执行初始化...");
		try {
			String appId = MeiZuUtil.getMeiZuAppId(context);
			String appKey = MeiZuUtil.getMeiZuAppKey(context);

			MzGameCenterPlatformClass = Class.forName("com.meizu.gamesdk.offline.core.MzGameCenterPlatform");
			meiZuPayCallbackClass = ReflectUtil.RefClass("com.meizu.gamesdk.model.callback.MzPayListener");
			ReflectUtil.invokeStaticMethod(MzGameCenterPlatformClass, "init", new Class[] { Context.class, String.class, String.class },
					new Object[] { context, appId, appKey }, null);
			LogUtil.i("start 执行成功...");
			// Reached only after every lookup and the static init call finish; any exception is
			// printed instead and false is returned.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void initData(Context context) {
	}

	@Override
	public void start(Activity activity, Handler handler) {
		mActivity = activity;
	}

	@Override
	public void pay(Activity activity, ThirdPayInfo payInfo, Handler handler) {
		LogUtil.i("正在进行支付...");
		try {

			// If generatePayInfo returns null, the Handler gets a fail message and the SDK is
			// never called.
			Bundle payInfoBundle = MeiZuUtil.generatePayInfo(activity, payInfo);

			if (payInfoBundle != null) {
				LogUtil.i("构建的魅族支付信息为：" + payInfoBundle.toString());

				// A proxy is built per call so this payment's result goes through
				// MeiZuPayCalllback to this call's Handler.
				Object meiZuPayCallbackObject = Proxy.newProxyInstance(activity.getClassLoader(),
						new Class[] { meiZuPayCallbackClass }, new MeiZuPayCalllback(handler));
				// singlePay is resolved from the class name, with the parameter types followed by
				// the arguments as varargs; MzGameCenterPlatformClass from init is not used here.
				ReflectUtil.invokeStaticMethod("com.meizu.gamesdk.offline.core.MzGameCenterPlatform", "singlePay", null,
						new Class[] { Activity.class, Bundle.class, meiZuPayCallbackClass },
						activity, payInfoBundle, meiZuPayCallbackObject);
				// This log line only shows that singlePay returned without an exception.
				LogUtil.i("支付执行成功...");
			} else {
				PayUtils.sendPayFailMessage(handler, "计费信息为空...");
			}
		} catch (Exception e) {
			LogUtil.error(e.toString());
			PayUtils.sendPayFailMessage(handler, e.toString());
		}
	}

	@Override
	public void exit(Activity activity, Handler handler) {
		// Exit is reported as success right away and the SDK is not called.
		PayUtils.sendPaySuccessMessage(handler, "魅族执行退出...");
	}

	@Override
	public void getOrderDetail(Activity activity, Handler handler) {
	}

	@Override
	public void onAttachedToWindow() {
		if (mActivity != null) {
			try {
				// orderQueryConfirm receives the activity saved by start and null for its listener
				// argument; exceptions are swallowed without any log or Handler message.
				ReflectUtil.invokeStaticMethod("com.meizu.gamesdk.offline.core.MzGameCenterPlatform", "orderQueryConfirm", null,
						new Class[] { Activity.class, meiZuPayCallbackClass }, mActivity, null);
				LogUtil.i("执行魅族补单接口成功...");
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}
}
