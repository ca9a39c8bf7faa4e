/*
 * Robolectric tests that call the 4399, MeiTu and Meizu adapters directly. Their results arrive at
 * one main-looper Handler as "what:obj" text. setUp puts meta-data into the package manager's
 * entry for the app, so the ThirdTool lookups read these values. idle() runs the looper and
 * returns the growing list, so each test indexes results in arrival order.
 */
package com.brimeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brimeza.m4399.Pay4399;
import com.brimeza.meitu.PayMeiTu;
import com.brimeza.meizu.PayMeiZu;
import com.brimeza.meizu.callback.MeiZuPayCalllback;
import com.info.ThirdPayInfo;
import com.meizu.gamesdk.model.callback.MzPayListener;

import cn.m4399.operate.SingleOperateCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The channel adapters against the SDK stand-ins: each result reaches the handler. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelsTest {
	private final List<String> results = new ArrayList<>();
	/**
	 * Turns each message into text, for example PAY_FAIL with "code2" becomes "2:code2".
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.add(msg.what + ":" + msg.obj);
		}
	};
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Orientation, screen type and the Meizu app id are stored as ints, to check that they
		// arrive as text: 12345 shows up as "app 12345".
		Bundle meta = new Bundle();
		meta.putString("M4399_GAME_KEY", "key4399");
		meta.putInt("M4399_ORIENTATION", 1);
		meta.putString("MEITU_APP_ID", "mtapp");
		meta.putString("MEITU_APP_KEY", "mtkey");
		meta.putInt("MEITU_SCREEN_TYPE", 0);
		meta.putInt("MEIZU_APP_ID", 12345);
		meta.putString("MEIZU_APP_KEY", "mzkey");
		// Replaces the app's meta-data in Robolectric's package manager, where getMetaData reads
		// it.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = meta;
	}

	private List<String> idle() {
		shadowOf(Looper.getMainLooper()).idle();
		return results;
	}

	private static ThirdPayInfo payInfo(String price, String name, String orderId) {
		ThirdPayInfo info = new ThirdPayInfo();
		info.price = price;
		info.produceName = name;
		info.orderId = orderId;
		return info;
	}

	@Test
	public void pay4399AnswersThroughThePerPaymentListener() throws Exception {
		Pay4399 pay = new Pay4399();
		assertTrue(pay.isInit());
		// Before start there is no operate center: the payment still ends, as a failure.
		pay.pay(activity, payInfo("6.5", "gems", "o0"), handler);
		// Paying before start still ends with a message: a failure carrying a
		// NullPointerException.
		assertTrue(idle().get(0).startsWith("2:java.lang.NullPointerException"));
		// start hands the built configuration to the operate center, so its init succeeds.
		pay.start(activity, new Handler(Looper.getMainLooper()));
		pay.pay(activity, payInfo("6.5", "gems", "o1"), handler);
		// The price "6.5" appears as 6 yuan, so fractional yuan are dropped on the way to the SDK.
		assertEquals("2:unpaid: gems, 6 yuan", idle().get(1));

		// Answer paid as the SDK would, through the listener the adapter put in A.am.
		Field holder = SingleOperateCenter.class.getDeclaredField("A");
		holder.setAccessible(true);
		Object a = holder.get(SingleOperateCenter.getInstance());
		SingleOperateCenter.SingleRechargeListener listener =
				(SingleOperateCenter.SingleRechargeListener) a.getClass().getField("am").get(a);
		listener.onRechargeFinished(true, "paid");
		assertEquals("1:paid", idle().get(2));

		pay.exit(activity, handler);
		// A successful exit comes back as PAY_SUCCESS with the adapter's own text.
		assertEquals("1:4399执行退出接口...", idle().get(3));
	}

	@Test
	public void meiTuInitsThenPays() {
		PayMeiTu pay = new PayMeiTu();
		assertTrue(pay.isInit());
		assertTrue(pay.init(activity, handler));
		pay.start(activity, handler);
		pay.pay(activity, payInfo("6", "gems", "o2"), handler);
		// The init result comes before the payment's, in the order the calls were made.
		assertEquals("[1:init ok: app mtapp, screen type 0, 2:unpaid: order o2 of app mtapp, 6 yuan]",
				idle().toString());
	}

	@Test
	public void meiZuInitsPaysAndRecoversOrders() {
		PayMeiZu pay = new PayMeiZu();
		assertTrue(pay.init(activity, handler));
		pay.pay(activity, payInfo("6", "gems", "o3"), handler);
		// A payment with no order id must end as a fail message, not as a call into the SDK.
		pay.pay(activity, payInfo("6", "gems", null), handler);
		assertEquals("[2:unpaid: order o3 of app 12345, 2:计费信息为空...]", idle().toString());

		pay.start(activity, handler);
		// Called after start; success is read from the last log line under the tag MtPay.
		pay.onAttachedToWindow();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MtPay");
		assertEquals("执行魅族补单接口成功...", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void sdkResultCodesMapToSuccessCancelAndFail() throws Exception {
		MeiZuPayCalllback callback = new MeiZuPayCalllback(handler);
		// Result codes 0, 1 and 2 must map to PAY_SUCCESS (1), PAY_CANCEL (3) and PAY_FAIL (2).
		for (int code = 0; code < 3; code++) {
			callback.invoke(null, MzPayListener.class.getMethod("onPayResult", int.class, Bundle.class, String.class),
					new Object[] { code, null, "code" + code });
		}
		assertEquals("[1:code0, 3:code1, 2:code2]", idle().toString());
	}
}
