/*
 * Adapts the MTSingleSDK library, loaded by reflection, to IPayThird in three steps. init stores
 * the SDK class and its singleton in fields, start initialises the singleton with app id, key and
 * screen type from MeiTuUtil plus an InitMeiTuCallback proxy, and pay fills a PayInfo entity and
 * calls pay with a PayMeiTuCallback proxy. start and pay depend on the fields that init sets, so
 * init must run first. Failures in start are only logged, while pay also posts a fail message to
 * the Handler.
 */
package com.brimeza.meitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meitu.callback.InitMeiTuCallback;
import com.brimeza.meitu.callback.PayMeiTuCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class PayMeiTu implements IPayThird {

	private static final String PAY_TYPE = "meitu"; // 支付type
	private static final String PAY_VERSION = "1.4.5"; // 支付version

	/**
	 * Assigned only in init; if init fails they stay null.
	 */
	Class<?> MtSingleSdkClass = null;
	Object MtSingleSdkObject = null;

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
		// 是否集成美图支付接口MTSingleSDK类
		return PayUtils.hasAddThirdSdk("com.mice.mtsdk_library.MTSingleSDK");
	}

	@Override
	public boolean init(Context context, Handler handler) {
		// Becomes true only after both the class lookup and getInstance finish without an
		// exception.
		boolean initSuccess = false;
		try {
			MtSingleSdkClass = ReflectUtil.RefClass("com.mice.mtsdk_library.MTSingleSDK");
			MtSingleSdkObject = ReflectUtil.invokeStaticMethod(MtSingleSdkClass, "getInstance", new Class[] {},
					new Object[] {}, null);
			initSuccess = true;
		} catch (Exception e) {
			LogUtil.error(e.getCause().toString());
		}
		return initSuccess;
	}

	@Override
	public void initData(Context context) {
	}

	@Override
	public void start(Activity activity, Handler handler) {
		try {
			String appId = MeiTuUtil.getMeiTuAppId(activity);
			String AppKey = MeiTuUtil.getMeiTuAppKey(activity);
			int screenType = MeiTuUtil.getMeiTuScreenType(activity);
			Class<?> initListenerClass = ReflectUtil.RefClass("com.mice.mtsdk_library.BaseFunctionListener.initListener");
			// This proxy forwards the SDK's init listener calls to InitMeiTuCallback together with
			// this Handler.
			Object initListenerObject = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { initListenerClass },
					new InitMeiTuCallback(handler));
			// init is matched on the exact parameter list Activity, String, String, int and
			// listener; screenType is autoboxed into the Object array.
			ReflectUtil.invokeObjectMethod(MtSingleSdkClass, MtSingleSdkObject, "init",
					new Class[] { Activity.class, String.class, String.class, int.class, initListenerClass },
					new Object[] { activity, appId, AppKey, screenType, initListenerObject }, null);
		} catch (Exception e) {
			// Nothing is sent to the Handler from here, so a failed start shows up only in the
			// log.
			LogUtil.error(e.getCause().toString());
		}
	}

	@Override
	public void pay(Activity activity, ThirdPayInfo payInfo, Handler handler) {
		try {
			// 美图支付信息类
			Class<?> payInfoClass = ReflectUtil.RefClass("com.mice.mtsdk_library.entity.PayInfo");
			Object payInfoObject = ReflectUtil.newInstance(payInfoClass);
			// The app id is read from MeiTuUtil again here; start does not keep it.
			String appId = MeiTuUtil.getMeiTuAppId(activity);
			// The amount and order id from ThirdPayInfo are passed as given, without conversion.
			// If PayInfo cannot be created, the handler gets a fail message.
			if (payInfoObject != null) {
				// 支付金额，必传
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setAmount", new Class[] { String.class },
						new Object[] { payInfo.price }, null);
				// 支付AppId
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setAppId", new Class[] { String.class },
						new Object[] { appId }, null);
				// 订单号，必传
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setCpOrderId", new Class[] { String.class },
						new Object[] { payInfo.orderId }, null);
				// 透传参数
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setExtrend", new Class[] { String.class },
						new Object[] { "xxx" }, null);
				// 设置cp服务器ID
				ReflectUtil.invokeObjectMethod(payInfoClass, payInfoObject, "setCpServerId", new Class[] { String.class },
						new Object[] { "1" }, null);

				// 支付回调函数
				Class<?> payListenerClass = ReflectUtil
						.RefClass("com.mice.mtsdk_library.BaseFunctionListener.payListener");
				// A new payListener proxy is built on each call so this payment's result goes
				// through PayMeiTuCallback to this call's Handler.
				Object payListenerObject = Proxy.newProxyInstance(activity.getClassLoader(),
						new Class[] { payListenerClass }, new PayMeiTuCallback(handler));
				// pay takes payInfoClass as its second parameter type and runs on the singleton
				// that init stored.
				ReflectUtil.invokeObjectMethod(MtSingleSdkClass, MtSingleSdkObject, "pay",
						new Class[] { Activity.class, payInfoClass, payListenerClass },
						new Object[] { activity, payInfoObject, payListenerObject }, null);
			} else {
				LogUtil.e("获取不到支付信息...");
				PayUtils.sendPayFailMessage(handler, "获取不到支付信息...");
			}
		} catch (Exception e) {
			LogUtil.error(e.toString());
			// Any reflective failure, including a missing setter, becomes a fail message carrying
			// e.toString().
			PayUtils.sendPayFailMessage(handler, e.toString());
		}
	}

	@Override
	public void exit(Activity activity, Handler handler) {
		// Exit is answered with success right away and the SDK is not touched.
		PayUtils.sendPaySuccessMessage(handler, "美图执行退出接口...");
	}

	@Override
	public void getOrderDetail(Activity activity, Handler handler) {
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
	public void onAttachedToWindow() {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}
}
