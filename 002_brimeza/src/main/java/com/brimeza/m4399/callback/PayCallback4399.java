package com.brimeza.m4399.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands behind the 4399 SDK's SingleRechargeListener: onRechargeFinished(success, msg) becomes
 * a success or fail message to the handler.
 */
public class PayCallback4399 implements InvocationHandler {
	private final Handler handler;

	public PayCallback4399(Handler handler) {
		this.handler = handler;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("onRechargeFinished")) {
			if ((Boolean) args[0]) {
				PayUtils.sendPaySuccessMessage(handler, (String) args[1]);
			} else {
				PayUtils.sendPayFailMessage(handler, (String) args[1]);
			}
		}
		return null;
	}
}
