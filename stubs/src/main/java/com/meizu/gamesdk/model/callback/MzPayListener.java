/*
 * Stand-in for the Meizu channel SDK's pay listener. code: 0 success, 1 cancelled, anything else
 * failed.
 */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
	void onPayResult(int code, Bundle info, String msg);
}
