/*
 * Runs the game activity under Robolectric and drives login, a payment and an interstitial ad
 * through FitfunPay's static calls, then checks the messages sent to Unity. Standard output is
 * copied into a buffer so the printed "UnitySendMessage: " lines can be collected afterwards, and
 * step drains the main looper between actions. tearDown puts the real console back.
 */
package com.fitfun.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.fitfun.api.ResourceUtil;
import com.sdk.fitfun.FitfunPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game under Robolectric, the Android host here, and makes the calls that Unity's
 * scripts make. The Unity stand-in prints each message the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@After
	public void tearDown() {
		System.setOut(console);
		// Clears any default handler set during the run so it does not carry into later tests in
		// the same JVM.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	private void step(String what) {
		// Runs every task queued on the main looper, so work posted by the previous call prints
		// before this marker.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("-- " + what);
	}

	@Test
	public void run() {
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				// Single bytes go through the array overload so both the console and the buffer
				// receive them.
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				printed.write(b, off, len);
			}
		}, true));
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

		step("login");
		FitfunPay.showLogin("Player", "OnLogin");
		step("pay for pay point 001");
		FitfunPay.showPay("pay", "001", "1", "1", "Shop", "OnPay");
		step("interstitial ad");
		FitfunPay.FitfunSetAny("showAD", "Ads_OnAd");
		step("the player clicks the ad");
		ViewGroup container = game.findViewById(ResourceUtil.getId(game, "interstial_container"));
		// getChildAt returns null if the container has no child, so this throws when no ad view
		// was added.
		container.getChildAt(0).performClick();
		step("done");

		List<String> received = new ArrayList<>();
		for (String line : printed.toString().split("\n")) {
			if (line.startsWith("UnitySendMessage: ")) {
				// Stripping the prefix turns "UnitySendMessage: Player.OnLogin(1)" into
				// "Player.OnLogin(1)".
				received.add(line.substring("UnitySendMessage: ".length()));
			}
		}
		// The list is compared as one string, so an extra, missing or reordered message fails the
		// test.
		assertEquals("[Player.OnLogin(1), Shop.OnPay(-1), Ads.OnAd(4), Ads.OnAd(1), Ads.OnAd(3), Ads.OnAd(0)]",
				received.toString());
	}
}
