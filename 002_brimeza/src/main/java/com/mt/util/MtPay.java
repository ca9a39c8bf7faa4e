/*
 * Makes the game's pay, start and exit calls through the channel that ControlCenter chose, reading
 * ControlCenter.payThird directly. pay looks up the product and price for a pay code in an asset
 * CSV and adds a fresh order id. It then hands the channel a main-looper Handler that turns
 * PayUtils codes into PayCallBack calls. exitSdk uses its own handler, which shows a confirm
 * dialog only after a success message.
 */
package com.mt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * The game's pay calls, made through the channel that ControlCenter chose.
 */
public class MtPay {
	/** The pay points, one a line: pay code, product name, price in yuan, split by commas. */
	private static final String PAY_POINTS = "mt_paypoints.csv";

	public static void start(Activity activity) {
		if (ControlCenter.payThird != null) {
			// A handler with no callback: results of start are only logged.
			ControlCenter.payThird.start(activity, newHandler(null));
		}
	}

	public static void pay(Activity activity, String payCode, PayCallBack callBack) {
		// The game is answered at once, with no channel call, when there is no channel or the pay
		// code is unknown.
		if (ControlCenter.payThird == null) {
			callBack.onFail("没有可用的支付渠道");
			return;
		}
		ThirdPayInfo payInfo = findPayPoint(activity, payCode);
		if (payInfo == null) {
			callBack.onFail("没有计费点：" + payCode);
			return;
		}
		// A random UUID without its dashes gives a 32-character hex order id, new for each
		// payment.
		payInfo.orderId = UUID.randomUUID().toString().replace("-", "");
		ControlCenter.payThird.pay(activity, payInfo, newHandler(callBack));
	}

	/**
	 * The channel's exit first; once it succeeds the player confirms or cancels in a dialog. A
	 * game without a channel goes straight to the dialog.
	 */
	public static void exitSdk(final Activity activity, final ExitCallback callback) {
		// Tied to the main looper, so the dialog is built on the UI thread even when the channel
		// answers from another thread.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A cancel or a fail from the channel's exit both count as a cancel, and no dialog
				// is shown.
				if (msg.what != PayUtils.PAY_SUCCESS) {
					callback.onCancelExit();
					return;
				}
				new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).show();
			}
		};
		if (ControlCenter.payThird == null) {
			// With no channel, a success message is sent straight to the handler, so the dialog
			// still appears.
			PayUtils.sendPaySuccessMessage(handler, "没有支付渠道");
		} else {
			ControlCenter.payThird.exit(activity, handler);
		}
	}

	private static ThirdPayInfo findPayPoint(Context context, String payCode) {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(PAY_POINTS), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// For example, "001,gems,6" gives three fields and is accepted. A line with more
				// or fewer commas is skipped, and the first matching line wins.
				String[] fields = line.split(",");
				if (fields.length == 3 && fields[0].trim().equals(payCode)) {
					ThirdPayInfo payInfo = new ThirdPayInfo();
					payInfo.produceName = fields[1].trim();
					payInfo.price = fields[2].trim();
					return payInfo;
				}
			}
		} catch (IOException e) {
			// A missing or unreadable asset is logged, and the method then returns null as if no
			// code matched.
			LogUtil.error(e.toString());
		}
		return null;
	}

	/** Turns the channel's messages into the callback's calls; with no callback it only logs. */
	static Handler newHandler(final PayCallBack callBack) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Every channel result is logged, even when no callback is waiting for it.
				String desc = (String) msg.obj;
				LogUtil.i("渠道结果：" + msg.what + "," + desc);
				if (callBack == null) {
					return;
				}
				if (msg.what == PayUtils.PAY_SUCCESS) {
					callBack.onSuccess(desc);
				} else if (msg.what == PayUtils.PAY_CANCEL) {
					callBack.onCancel(desc);
				} else {
					callBack.onFail(desc);
				}
			}
		};
	}
}
