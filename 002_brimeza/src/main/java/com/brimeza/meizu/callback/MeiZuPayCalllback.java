package com.brimeza.meizu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands behind the Meizu SDK's MzPayListener: onPayResult(code, info, msg) becomes a success
 * (code 0), cancel (code 1) or fail message to the handler.
 */
public class MeiZuPayCalllback implements InvocationHandler {
	private final Handler handler;

	public MeiZuPayCalllback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("onPayResult")) {
			PayUtils.sendPayResultMessage(handler, (Integer) args[0], (String) args[2]);
		}
		return null;
	}
}
