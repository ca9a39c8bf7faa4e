/*
 * Adapts the cn.m4399.operate SDK, loaded by reflection, to IPayThird. start builds an
 * OperateCenterConfig through its Builder, applies it to the SingleOperateCenter singleton and
 * initialises that singleton with a listener proxy; pay then calls recharge on the same singleton.
 * The SDK classes and the singleton live in fields that start sets, so start has to run before pay
 * and onDestroy. Results reach the caller's Handler through the PayCallback4399 proxy, or as a
 * PayUtils fail message when a reflective call throws.
 */
package com.brimeza.m4399;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.m4399.callback.PayCallback4399;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class Pay4399 implements IPayThird {

	private static final String PAY_TYPE = "4399"; // 支付type
	private static final String PAY_VERSION = "1.3.7"; // 支付version

	/**
	 * These are set only by start. If pay or onDestroy runs before start, the null receiver throws
	 * inside their try block; pay then sends a fail message, onDestroy only prints the error.
	 */
	Class<?> SingleOperateCenterClass = null;
	Class<?> OperateCenterConfigClass = null;
	Object mOpeCenterObject = null;

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	@Override
	public boolean init(Context context, Handler handler) {
		// Always reports success, because every SDK setup step happens in start, which needs an
		// Activity.
		return true;
	}

	@Override
	public boolean isInit() {
		// 是否集成4399支付接口SingleOperateCenter类
		return PayUtils.hasAddThirdSdk("cn.m4399.operate.SingleOperateCenter");
	}

	@Override
	public void start(Activity activity, Handler handler) {
		try {
			// Any exception from here through the init call skips the remaining steps and lands in
			// the catch below; fields assigned before the failure keep their values.
			int screenType = Util4399.getScreenType(activity);
			String gameKey = Util4399.getGameKey(activity);
			SingleOperateCenterClass = ReflectUtil.RefClass("cn.m4399.operate.SingleOperateCenter");
			OperateCenterConfigClass = ReflectUtil.RefClass("cn.m4399.operate.OperateCenterConfig");
			Class<?> mConfigClass = ReflectUtil.RefClass("cn.m4399.operate.OperateCenterConfig$Builder");
			// getInstance takes no arguments, and the singleton it returns is kept in
			// mOpeCenterObject for pay and onDestroy.
			mOpeCenterObject = ReflectUtil.invokeStaticMethod(SingleOperateCenterClass, "getInstance", new Class[] {},
					new Object[] {}, null);
			// The Builder gets the activity as its Context and each setter below runs on it; build
			// comes after the setters so the built config carries all of them.
			Object mConfigObject = ReflectUtil.newInstance(mConfigClass, new Class[] { Context.class },
					new Object[] { activity });
			ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "setDebugEnabled",
					new Class[] { boolean.class }, new Object[] { false }, null);
			ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "setOrientation", new Class[] { int.class },
					new Object[] { screenType }, null);
			ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "setSupportExcess", new Class[] { boolean.class },
					new Object[] { true }, null);
			ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "setGameKey", new Class[] { String.class },
					new Object[] { gameKey }, null);
			ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "setGameName", new Class[] { String.class },
					new Object[] { ThirdTool.getAppName(activity) }, null);
			Object mConfig = ReflectUtil.invokeObjectMethod(mConfigClass, mConfigObject, "build", new Class[] {},
					new Object[] {}, null);
			// setConfig is looked up with OperateCenterConfigClass as its parameter type, and it
			// runs before the SDK's init call below.
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass, mOpeCenterObject, "setConfig",
					new Class[] { OperateCenterConfigClass }, new Object[] { mConfig }, null);

			Class<?> mListenerClass = ReflectUtil.RefClass("cn.m4399.operate.SingleOperateCenter$SingleRechargeListener");
			// The SDK's listener interface is implemented at runtime by a dynamic proxy whose
			// calls go to PayCallback4399, which holds the Handler passed to start.
			Object mCallbackObject = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { mListenerClass },
					new PayCallback4399(handler));

			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass, mOpeCenterObject, "init",
					new Class[] { Activity.class, mListenerClass }, new Object[] { activity, mCallbackObject }, null);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure text is e.toString(), so the Handler sees the exception class followed
			// by its message.
			PayUtils.sendPayFailMessage(handler, e.toString());
		}
	}

	@Override
	public void initData(Context context) {
	}

	@Override
	public void pay(Activity activity, ThirdPayInfo mPayInfo, Handler handler) {
		try {
			// 获取4399支付接口回调类型
			Class<?> payCallbackClass = ReflectUtil.RefClass("cn.m4399.operate.SingleOperateCenter$SingleRechargeListener");
			// A new proxy is built for each payment so the result goes to this call's Handler and
			// not to the one given to start.
			Object payCallbackObject = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { payCallbackClass },
					new PayCallback4399(handler));
			Class<?> payObjectClass = Class.forName("cn.m4399.operate.control.b.a");
			// Reads field A of the singleton, then writes this call's proxy into field am of that
			// object, replacing whatever it held; setAccessible lets the reflective get and set
			// pass access checks, and a missing field name throws into the catch.
			Field payObjectField = SingleOperateCenterClass.getDeclaredField("A");
			payObjectField.setAccessible(true);
			Object payObject = payObjectField.get(mOpeCenterObject);
			Field payCallbackField = payObjectClass.getDeclaredField("am");
			payCallbackField.setAccessible(true);
			payCallbackField.set(payObject, payCallbackObject);
			// recharge receives the price as the decimal string of the int from
			// ThirdTool.castPriceToInt, along with the product name.
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass, mOpeCenterObject, "recharge",
					new Class[] { Context.class, String.class, String.class },
					new Object[] { activity, String.valueOf(ThirdTool.castPriceToInt(mPayInfo.price)), mPayInfo.produceName },
					null);
		} catch (Exception e) {
			e.printStackTrace();
			PayUtils.sendPayFailMessage(handler, e.toString());
		}
	}

	@Override
	public void getOrderDetail(Activity activity, Handler handler) {
	}

	@Override
	public void exit(Activity activity, Handler handler) { // 退出接口
		// Exit is reported as success right away and the SDK is not called.
		PayUtils.sendPaySuccessMessage(handler, "4399执行退出接口...");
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
		try {
			// destroy runs on the singleton created in start; exceptions are only printed, so the
			// Handler never hears about teardown.
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass, mOpeCenterObject, "destroy", new Class[] {},
					new Object[] {}, null); // 销毁初始化过程中创建的资源
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onStop(Activity activity) {
	}
}
