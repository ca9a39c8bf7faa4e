/*
 * Stand-in for the HbAd ad SDK: the listener of one ad.
 */
package com.hbsdk.ad;

public interface IHbAdListener {
	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(HbAdError error);
}
