/*
 * Stand-in for the HbAd ad SDK: the error handed to onAdFailed.
 */
package com.hbsdk.ad;

public class HbAdError {
	private final String message;

	public HbAdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "HbAdError: " + message;
	}
}
