/*
 * Stand-in for the 4399 channel SDK's operate center, with the names that Pay4399 reaches by
 * reflection. It is a billing stand-in: init succeeds, and every recharge answers unpaid through
 * the listener held in field A.am.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.operate.control.b.a;

public class SingleOperateCenter {
	private static SingleOperateCenter instance;
	private final a A = new a();

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean success, String msg);
	}

	public static SingleOperateCenter getInstance() {
		if (instance == null) {
			instance = new SingleOperateCenter();
		}
		return instance;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		if (OperateCenterConfig.current == null || OperateCenterConfig.current.gameKey == null) {
			throw new IllegalStateException("build an OperateCenterConfig with a game key before init");
		}
		A.am = listener;
	}

	public void recharge(Context context, String amount, String productName) {
		A.am.onRechargeFinished(false, "unpaid: " + productName + ", " + amount + " yuan");
	}

	public void destroy() {
		A.am = null;
	}
}
