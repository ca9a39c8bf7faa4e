/*
 * Message codes that the channel adapters send to a Handler, plus a check that a class can be
 * loaded. The handlers of MtPay read these codes back.
 */
package com.brimeza.util;

import android.os.Handler;

public class PayUtils {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAIL = 2;
	public static final int PAY_CANCEL = 3;

	public static boolean hasAddThirdSdk(String className) {
		try {
			// Loading by name, with no direct reference, lets the code build and run whether or
			// not the SDK is present.
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static void sendPaySuccessMessage(Handler handler, String desc) {
		handler.obtainMessage(PAY_SUCCESS, desc).sendToTarget();
	}

	public static void sendPayFailMessage(Handler handler, String desc) {
		handler.obtainMessage(PAY_FAIL, desc).sendToTarget();
	}

	/** For SDKs that answer with a code: 0 success, 1 cancelled, anything else failed. */
	public static void sendPayResultMessage(Handler handler, int code, String desc) {
		// Example: code 0 sends PAY_SUCCESS (1), code 1 sends PAY_CANCEL (3), and codes 2 or -5
		// send PAY_FAIL (2).
		handler.obtainMessage(code == 0 ? PAY_SUCCESS : code == 1 ? PAY_CANCEL : PAY_FAIL, desc).sendToTarget();
	}
}
