package com.brimeza.meitu.callback;

import android.os.Handler;

/**
 * Stands behind the MeiTu SDK's listener for init, which is the same listener as for a payment:
 * its result becomes a success (code 0) or fail message to the handler.
 */
public class InitMeiTuCallback extends PayMeiTuCallback {

	public InitMeiTuCallback(Handler handler) {
		super(handler);
	}
}
