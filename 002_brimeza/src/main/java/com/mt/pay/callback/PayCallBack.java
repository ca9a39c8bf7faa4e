/*
 * Receives one payment's outcome from MtPay.pay, one call for each result message.
 */
package com.mt.pay.callback;

public interface PayCallBack {
	void onSuccess(String desc);

	void onFail(String desc);

	void onCancel(String desc);
}
