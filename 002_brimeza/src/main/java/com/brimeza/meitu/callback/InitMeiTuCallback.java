package com.brimeza.meitu.callback;

import android.os.Handler;

/**
 * Stands behind the MeiTu SDK's init listener, which answers with a code as the pay listener does:
 * its result becomes a success (code 0) or fail message to the handler.
 */
public class InitMeiTuCallback extends PayMeiTuCallback {

	public InitMeiTuCallback(Handler handler) {
		super(handler);
	}
}
