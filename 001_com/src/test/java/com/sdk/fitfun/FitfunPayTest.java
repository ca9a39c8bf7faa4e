/*
 * Robolectric tests that call FitfunPay's static entry points on a built activity, as the game
 * does. setUp redirects System.out before the plug-in starts, and unity() later pulls the Unity
 * messages out of that captured text. Channel state is checked by reading the operate center's
 * recharge listener through reflection. tearDown puts stdout back and clears the
 * uncaught-exception handler, so each test starts from the same state.
 */
package com.sdk.fitfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fitfun.api.ResourceUtil;
import com.mt.pay.callback.ExitCallback;
import com.mt.util.MtPay;
import com.plugin.config.PluginConfig;
import com.plugin.splashscreen.SplashScreenView;
import com.tencent.bugly.crashreport.CrashReport;

import cn.m4399.operate.SingleOperateCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The plug-in as the game calls it: FitfunPay's statics, with the manifest's 4399 channel. */
@RunWith(RobolectricTestRunner.class)
public class FitfunPayTest {
	/**
	 * Kept so tearDown can restore the real stdout after each test.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Holds everything printed during one test, and unity() rescans all of it. Its list therefore
	 * grows within a test, which is why later assertions repeat earlier messages, such as
	 * [Shop.OnPay(-1), Shop.OnPay(001)] after the paid answer.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Activity activity;

	@Before
	public void setUp() {
		// Autoflush and redirecting before initial mean output printed during start-up is captured
		// as well.
		System.setOut(new PrintStream(printed, true));
		// setup() drives the activity through create, start and resume, so the plug-in gets a live
		// activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FitfunPay.initial(activity, null);
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		// Bugly made itself the handler of uncaught exceptions, which would end the test JVM.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** What the game's objects received through Unity, once the main looper has run. */
	private List<String> unity() {
		// Runs the tasks posted to the main thread first, so messages the plug-in sends from there
		// are printed before the scan.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<>();
		for (String line : printed.toString().split("\n")) {
			// Only prefixed lines count, and the prefix is cut off: "UnitySendMessage:
			// Shop.OnPay(-1)" becomes "Shop.OnPay(-1)".
			if (line.startsWith("UnitySendMessage: ")) {
				messages.add(line.substring("UnitySendMessage: ".length()));
			}
		}
		return messages;
	}

	/** The listener that the 4399 stand-in answers a recharge through. */
	private static SingleOperateCenter.SingleRechargeListener rechargeListener() throws Exception {
		// Reads the private field A of the singleton, then the public field am of that object. A
		// null there means no recharge listener is registered.
		Field holder = SingleOperateCenter.class.getDeclaredField("A");
		holder.setAccessible(true);
		Object a = holder.get(SingleOperateCenter.getInstance());
		return (SingleOperateCenter.SingleRechargeListener) a.getClass().getField("am").get(a);
	}

	@Test
	public void appStartInitsBuglyWithTheConfiguredAppId() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		// A lookup of a key the properties do not hold returns the given default, "3000".
		assertEquals("fitfun0001", CrashReport.getAppID());
		assertEquals("3000", PluginConfig.getConfig("missing", "3000"));
	}

	@Test
	public void initialStartsTheChannel() throws Exception {
		// Destroying first means any listener found afterwards was set by the second initial call.
		SingleOperateCenter.getInstance().destroy();
		FitfunPay.initial(activity, null);
		assertNotNull(rechargeListener());
	}

	@Test
	public void lifecycleReachesTheChannel() throws Exception {
		FitfunPay.onResume();
		FitfunPay.onPause();
		FitfunPay.onDestroy();
		// The destroy reaches the channel, which leaves no recharge listener behind.
		assertNull(rechargeListener());
	}

	@Test
	public void payReportsUnpaidThenThePayCodeWhenPaid() throws Exception {
		FitfunPay.showPay("p", "001", "1", "1", "Shop", "OnPay");
		// The unpaid code -1 is reported at once, and the pay code 001 follows only when the
		// listener answers paid.
		assertEquals("[Shop.OnPay(-1)]", unity().toString());
		rechargeListener().onRechargeFinished(true, "paid");
		assertEquals("[Shop.OnPay(-1), Shop.OnPay(001)]", unity().toString());
	}

	@Test
	public void payWithAnUnknownCodeFailsWithoutReachingTheChannel() throws Exception {
		// Identity is compared after the call: the same listener object means no recharge was
		// started for code 999.
		Object listener = rechargeListener();
		FitfunPay.showPay("p", "999", "1", "1", "Shop", "OnPay");
		assertEquals("[Shop.OnPay(-1)]", unity().toString());
		assertSame(listener, rechargeListener());
	}

	@Test
	public void loginReportsOne() {
		FitfunPay.showLogin("Player", "OnLogin");
		assertEquals("[Player.OnLogin(1)]", unity().toString());
	}

	@Test
	public void interstitialAdReportsReadyShownClickAndClose() {
		// "Ads_OnAd" is split at the underscore into object Ads and method OnAd. Showing reports 4
		// and then 1, and clicking the ad view adds 3 and then 0 and empties the container.
		FitfunPay.FitfunSetAny("showAD", "Ads_OnAd");
		assertEquals("[Ads.OnAd(4), Ads.OnAd(1)]", unity().toString());
		ViewGroup container = activity.findViewById(ResourceUtil.getId(activity, "interstial_container"));
		container.getChildAt(0).performClick();
		assertEquals("[Ads.OnAd(4), Ads.OnAd(1), Ads.OnAd(3), Ads.OnAd(0)]", unity().toString());
		assertEquals(0, container.getChildCount());

		// Two more requests: one full-screen layout stays, and only the newest ad is in it.
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Counted before the repeat requests, to show that the full-screen layout is reused and
		// not added again.
		int layouts = content.getChildCount();
		FitfunPay.FitfunSetAny("showAD", "Ads_OnAd");
		FitfunPay.FitfunSetAny("showAD", "Ads_OnAd");
		// Called only to run the main looper; the messages are not checked here.
		unity();
		assertEquals(layouts, content.getChildCount());
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void getAnyAnswersNull() {
		assertNull(FitfunPay.FitfunGetAny("any", "v"));
	}

	@Test
	public void backKeyAsksAndCancelKeepsTheActivity() {
		// The back key with an ACTION_DOWN event; the dialog appears only after the looper runs.
		FitfunPay.onKeyDowns(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button must close the dialog and leave the activity running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitDialogConfirmCallsConfirmExit() {
		final List<String> calls = new ArrayList<>();
		// Calls MtPay directly. Exactly [confirm] also shows that onCancelExit was never called.
		MtPay.exitSdk(activity, new ExitCallback() {
			@Override
			public void onConfirmExit() {
				calls.add("confirm");
			}

			@Override
			public void onCancelExit() {
				calls.add("cancel");
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[confirm]", calls.toString());
	}

	@Test
	public void exitWithStatusCallsExitOnTheUiThread() {
		// The exit runs through the main looper, so its log line under FitfunSDK exists only after
		// idling.
		FitfunPay.exit(5);
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FitfunSDK");
		assertEquals("exit,code=5", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void channelIdsComeFromTheManifest() {
		assertEquals("fitfun", FitfunPay.GetChannelID());
		assertEquals("1001", FitfunPay.GetMarChannelID());
	}

	@Test
	public void payChannelIsKeptOnceSet() {
		// A pay channel that has been set is returned unchanged by the getter.
		FitfunPay.SetPayChannel("7");
		assertEquals("7", FitfunPay.GetPayChannel());
	}

	@Test
	public void simLookupsParseTheSerial() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A full-length serial and a short one give different region and number-type answers. Both
		// are checked, so a change to the serial parsing shows up here.
		shadowOf(tm).setSimSerialNumber("8986021234567890123");
		assertEquals("34", FitfunPay.getRegionID());
		assertEquals("0", FitfunPay.getNumType());
		shadowOf(tm).setSimSerialNumber("898601123");
		assertEquals("00", FitfunPay.getRegionID());
		assertEquals("3", FitfunPay.getNumType());
	}

	@Test
	public void toastShowsTheText() {
		// The toast is posted, so its text is read only after the looper has run.
		FitfunPay.setToast("hello");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashDrawsTheImageOverTheCanvas() {
		// NATIVE graphics mode makes drawing change real pixels. The last pixel, (39,19), must
		// hold rgb(255,140,0), so the image reaches the bottom-right corner.
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		new SplashScreenView(activity).draw(new Canvas(bitmap));
		assertEquals(Color.rgb(255, 140, 0), bitmap.getPixel(39, 19));
	}
}
