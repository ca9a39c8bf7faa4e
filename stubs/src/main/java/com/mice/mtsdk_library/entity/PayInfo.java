/*
 * Stand-in for the MeiTu channel SDK's payment details.
 */
package com.mice.mtsdk_library.entity;

public class PayInfo {
	String amount;
	String appId;
	String cpOrderId;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setExtrend(String extrend) {
	}

	public void setCpServerId(String cpServerId) {
	}

	public String describe() {
		return "order " + cpOrderId + " of app " + appId + ", " + amount + " yuan";
	}
}
