package com.brimeza.meitu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands behind the MeiTu SDK's listener for a payment: onResult(code, msg) becomes a success
 * (code 0), cancel (code 1) or fail message to the handler.
 */
public class PayMeiTuCallback implements InvocationHandler {
	private final Handler handler;

	public PayMeiTuCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("onResult")) {
			PayUtils.sendPayResultMessage(handler, (Integer) args[0], (String) args[1]);
		}
		return null;
	}
}
