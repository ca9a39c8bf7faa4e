/*
 * Stand-in for the 4399 channel SDK's operate center, with the names that Pay4399 reaches by
 * reflection. It is a billing stand-in: init succeeds once a configuration with a game key is set,
 * and every recharge after it answers unpaid through the listener held in field A.am.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.operate.control.b.a;

public class SingleOperateCenter {
	private static SingleOperateCenter instance;
	private final a A = new a();
	private OperateCenterConfig config;
	private boolean initialised;

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean success, String msg);
	}

	public static SingleOperateCenter getInstance() {
		if (instance == null) {
			instance = new SingleOperateCenter();
		}
		return instance;
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		if (config == null || config.gameKey == null) {
			throw new IllegalStateException("set an OperateCenterConfig with a game key before init");
		}
		A.am = listener;
		initialised = true;
	}

	public void recharge(Context context, String amount, String productName) {
		if (!initialised) {
			A.am.onRechargeFinished(false, "init was not called");
			return;
		}
		A.am.onRechargeFinished(false, "unpaid: " + productName + ", " + amount + " yuan");
	}

	public void destroy() {
		A.am = null;
		initialised = false;
	}
}
