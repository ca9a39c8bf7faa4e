/*
 * Stand-in for the MeiTu channel SDK's init listener, under the name PayMeiTu reaches by reflection.
 * code: 0 success, 1 cancelled, anything else failed.
 */
package com.mice.mtsdk_library.BaseFunctionListener;

public interface initListener {
	void onResult(int code, String msg);
}
