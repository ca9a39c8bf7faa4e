/*
 * Stand-in for the HbAd ad SDK's ad. It fetches nothing: showAd puts a plain placeholder view
 * into the container and reports ready, then shown; a click on it reports click, removes it and
 * reports dismissed. onDestory takes the placeholder away; the other lifecycle calls have nothing
 * to do.
 */
package com.hb.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
	private final Activity activity;
	private final ViewGroup container;
	private final IHbAdListener listener;
	private TextView adView;

	public HbAd(Activity activity, ViewGroup container, IHbAdListener listener, HbAdType type) {
		this.activity = activity;
		this.container = container;
		this.listener = listener;
	}

	public void showAd(String adId) {
		if (container == null) {
			listener.onAdFailed(new HbAdError("no container for ad " + adId));
			return;
		}
		adView = new TextView(activity);
		adView.setText("AD " + adId);
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(Color.rgb(0, 90, 160));
		adView.setGravity(Gravity.CENTER);
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onAdClick();
				container.removeView(view);
				listener.onAdDismissed();
			}
		});
		container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onAdReady();
		listener.onAdShow();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestory() {
		if (adView != null) {
			container.removeView(adView);
		}
	}
}
