/*
 * Launcher activity that builds a PayHelper1 in onCreate and forwards pause, resume and destroy to
 * it. The tests show these calls reaching TjHelper's play-time clock and its printout at destroy.
 */
package com.ralsator.fruit;

import android.app.Activity;
import android.os.Bundle;

import com.ralsator.pay.PayHelper1;

/**
 * The launcher activity. The game's screen comes from its engine; this activity starts the pay
 * bridge and hands its lifecycle on to it.
 */
public class Fruit extends Activity {
	PayHelper1 payHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The forwarders below dereference payHelper, so they depend on Android running onCreate
		// first.
		payHelper = new PayHelper1(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		payHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		payHelper.onResume();
	}

	@Override
	protected void onDestroy() {
		payHelper.onDestory();
		super.onDestroy();
	}
}
