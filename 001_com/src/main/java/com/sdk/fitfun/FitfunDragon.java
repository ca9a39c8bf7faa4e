/*
 * Connects the game activity to a payment SDK and an ad SDK, forwards activity lifecycle calls to
 * both, and reports results back through the inherited OnPayResult and OnLoginResult or through
 * Unity messages. An ad is requested with fitfunSetAny("showAD", value). That call stores value in
 * param and posts a message to a main-thread handler, which builds the interstitial. Every later
 * ad event goes to OnADResult, which splits param into a Unity object and method. A payment uses
 * data2 as its pay code. ShowLogin reports "1" at once.
 */
package com.sdk.fitfun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.fitfun.api.ResourceUtil;
import com.hb.api.HbAd;
import com.hb.api.HbAdType;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.ControlCenter;
import com.mt.util.MtPay;
import com.plugin.unitymsg.PluginUnityMsg;

public class FitfunDragon extends FitfunPay {
	/**
	 * The success callback reads this field when it fires, not when ShowPay was called. A second
	 * ShowPay before the first one finishes changes the code that the first one reports.
	 */
	private String payCode; 
	private HbAd hbAd;
	/**
	 * Holds the last showAD value, in the form "object_method". Every event of the current ad
	 * reads it, and it is null until the first showAD.
	 */
	private String param;

	/**
	 * The handler is bound to the main looper, so views are added and the ad SDK is called on the
	 * UI thread, whatever thread calls fitfunSetAny.
	 */
	private Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 1 is handled, and only fitfunSetAny sends it.
			if (msg.what == 1) {
				Log.i("FitfunSDK", "sdk开始显示广告,param1:" + param);
				
				// The full-screen layout is added once; each showAD message destroys the previous
				// ad before hbAd is replaced with a new instance.
				if (s_gameActivity.findViewById(ResourceUtil.getId(s_gameActivity, "interstial_container")) == null) {
					s_gameActivity.addContentView(s_gameActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(s_gameActivity, "interstial"), null),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				}
				RelativeLayout container = (RelativeLayout) s_gameActivity.findViewById(ResourceUtil.getId(s_gameActivity, "interstial_container"));
				// The old ad is destroyed before the field is overwritten, so at most one
				// interstitial is held at a time.
				if (hbAd != null) {
					hbAd.onDestory();
				}
				hbAd = new HbAd(s_gameActivity, container, new IHbAdListener() {

		            @Override
		            public void onAdShow() {
		                Log.i("FitfunSDK", "addInsert onAdShow()");
		                OnADResult("1"); //1--广告显示
		            }

		            @Override
		            public void onAdFailed(HbAdError error) {
		                Log.i("FitfunSDK", "addInsert onAdFailed(): " + error.toString());
		                OnADResult("2");//2--广告显示错误
		            }

		            @Override
		            public void onAdReady() {
		                Log.i("FitfunSDK", "addInsert onAdReady()");
		                OnADResult("4");//4---广告收到
		            }

		            @Override
		            public void onAdClick() {
		                Log.i("FitfunSDK", "addInsert onAdClick() ");
		                OnADResult("3");//3---广告点击
		            }

		            @Override
		            public void onAdDismissed() {
		                Log.i("FitfunSDK", "addInsert onAdDismissed()");
		                OnADResult("0");//0---广告关闭
		            }
		        }, HbAdType.INTERSTIAL);
				
				
				Log.i("FitfunSDK", "展示插屏---->");
				hbAd.showAd("100000122");
			}
		}
	};
	/**
	 * 支付接口
	 */
	@Override
	public void ShowPay(String data1, String data2, String data3, String data4) {
		// data1 表示第一个计费点,data2 表示第二个计费点,data4 表示价格
		String data3Type = FitfunPay.getNumType();
		String channel = GetPayChannel();
		System.out.println("ShowPay,第一个计费点:" + data1 + "第二个计费点:" + data2 + "运营商类型:" + data3Type + "价格:" + data4 + "渠道id:" + channel);
		
		// data2 is the only value passed to the payment SDK; data1, data3Type and data4 are only
		// logged.
		payCode = data2;
		MtPay.pay(s_gameActivity, payCode, new PayCallBack() {
			@Override
			public void onSuccess(String desc) {
				Log.i("FitfunSDK", "支付成功,描述：" + desc);
				OnPayResult(payCode);
			}
			
			@Override
			public void onFail(String desc) {
				Log.i("FitfunSDK", "支付失败,描述：" + desc);
				// Failure and cancel both report "-1", so Unity can't tell them apart. Success
				// reports the pay code itself.
				OnPayResult("-1");
			}

			@Override
			public void onCancel(String desc) {
				Log.i("FitfunSDK", "支付取消,描述：" + desc);
				OnPayResult("-1");
			}
		});
		
	}

	@Override
	public void ShowLogin() {
		OnLoginResult("1");
	}

	@Override
	protected void saveInstanceState(Bundle outState) {

	}

	@Override
	protected void newIntent(Intent intent) {
		ControlCenter.onNewIntent(s_gameActivity, intent);
	}

	@Override
	protected void onKeyDown(int keyCode, KeyEvent event) {
		Log.i("FitfunSDK", "exit,keyCode=" + keyCode);
		
		// This method doesn't check keyCode, so any key it receives opens the SDK's exit prompt.
		MtPay.exitSdk(s_gameActivity, new ExitCallback() {
			
			@Override
			public void onConfirmExit() {
				Log.i("FitfunSDK", "确认退出");
				s_gameActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			
			@Override
			public void onCancelExit() {
				Log.i("FitfunSDK", "取消退出");
			}
		});
	}

	@Override
	protected int getChannelID() {
		// The channel ID is fixed at 0.
		return 0;
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		MtPay.start(s_gameActivity);
	}

	@Override
	protected void activityResult(int requestCode, int resultCode, Intent data) {
		ControlCenter.onActivityResult(s_gameActivity, requestCode, resultCode, data);
	}

	@Override
	protected void restart() {
		ControlCenter.onRestart(s_gameActivity);
	}

	@Override
	protected void start() {
		ControlCenter.onStart(s_gameActivity);
	}

	@Override
	protected void stop() {
		// hbAd exists only after the first showAD message is handled, so every lifecycle forward
		// checks it for null.
		if (hbAd!=null) {
			hbAd.onStop();
		}
	}

	@Override
	protected void destroy() {
		ControlCenter.onDestroy(s_gameActivity);
		if (hbAd!=null) {
			hbAd.onDestory();
		}
	}

	@Override
	public void resume() {
		ControlCenter.onResume(s_gameActivity);
		if (hbAd!=null) {
			hbAd.onResume();
		}
	}

	@Override
	public void pause() {
		ControlCenter.onPause(s_gameActivity);
		if (hbAd!=null) {
			hbAd.onPause();
		}
	}

	@Override
	public void callExit(int code) {
		Log.i("FitfunSDK", "exit,code=" + code);
	}

	@Override
	protected void ShowInterstitialAd() {

	}

	@Override
	protected void ShowSplashAd() {

	}

	@Override
	protected void MoreGame() {

	}

	@Override
	protected void fitfunSetAny(String key, String value) {
		// Other keys are ignored. A null key throws NullPointerException.
		if (key.equals("showAD")) {
			param = value;
			mhandler.sendEmptyMessage(1);
		}
	}
	protected void OnADResult(String code) {
		// For example, "Player_OnAd" gives value[0]="Player" and value[1]="OnAd". "a_b_c" drops
		// "c". A param with no underscore makes value[1] throw ArrayIndexOutOfBoundsException.
		String[] value = param.split("_");
		Log.i("FitfunSDK", "sdk开始显示广告,param2:" + param+",value:"+value);
		PluginUnityMsg.SendUnityMessage(value[0], value[1], code);
		Log.i("FitfunSDK", "ADobject:" + value[0] + "=====ADCallback:" + value[1] + "=====code:" + code);
	}
	
	@Override
	protected String fitfunGetAny(String key, String value) {
		// Returns null for every key.
		return null;
	}
}
