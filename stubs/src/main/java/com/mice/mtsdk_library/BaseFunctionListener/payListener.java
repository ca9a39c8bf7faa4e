/*
 * Stand-in for the MeiTu channel SDK's pay listener, under the name PayMeiTu reaches by
 * reflection. code: 0 success, 1 cancelled, anything else failed.
 */
package com.mice.mtsdk_library.BaseFunctionListener;

public interface payListener {
	void onResult(int code, String msg);
}
