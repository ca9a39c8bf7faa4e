/*
 * An activity that starts the plug-in behind a splash screen and passes every lifecycle step, new
 * intents, activity results, saved state and the back key to FitfunPay's statics. Each forward
 * happens after the matching super call, so the plug-in sees the activity already in its new
 * state.
 */
package com.fitfun.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.plugin.splashscreen.SplashScreenView;
import com.sdk.fitfun.FitfunPay;

/**
 * The game's main activity, as far as the plug-in sees it: it starts the plug-in and hands it
 * the lifecycle, new intents, results and the back key.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash view is the content until the game replaces it. It is set before initial, so
		// the plug-in starts on a window that already has content.
		setContentView(new SplashScreenView(this));
		// Passes the saved state on as well, which is null on a fresh start.
		FitfunPay.initial(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FitfunPay.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FitfunPay.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FitfunPay.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		FitfunPay.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FitfunPay.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FitfunPay.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		FitfunPay.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FitfunPay.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FitfunPay.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key goes to the plug-in. Returning true stops the default back handling
		// from finishing the activity, so the plug-in's dialog decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FitfunPay.onKeyDowns(keyCode, event);
			return true;
		}
		// Every other key keeps the platform's default handling.
		return super.onKeyDown(keyCode, event);
	}
}
