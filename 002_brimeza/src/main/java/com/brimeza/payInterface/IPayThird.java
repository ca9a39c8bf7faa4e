package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;

/**
 * One pay channel. Results go to the given Handler as PayUtils messages.
 */
public interface IPayThird {
	String getPayType();

	String getPayVersion();

	boolean init(Context context, Handler handler);

	/** Whether the channel's SDK is on the class path. */
	boolean isInit();

	void start(Activity activity, Handler handler);

	void initData(Context context);

	void pay(Activity activity, ThirdPayInfo payInfo, Handler handler);

	void getOrderDetail(Activity activity, Handler handler);

	void exit(Activity activity, Handler handler);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onAttachedToWindow();

	void onDestroy(Activity activity);

	void onStop(Activity activity);
}
