/*
 * Receives the outcome of MtPay.exitSdk: a confirm, or a cancel.
 */
package com.mt.pay.callback;

public interface ExitCallback {
	void onConfirmExit();

	void onCancelExit();
}
