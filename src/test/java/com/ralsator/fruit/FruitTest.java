/*
 * Launches whichever activity the package's launcher intent names. It then checks what startup
 * wires up: a PayHelper1 bound to that activity, the SmsCostBBX cost table, the billing SDK
 * initialised with the same activity, pay test off, and telephone type 1 for a China Mobile
 * subscriber id.
 */
package com.ralsator.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import com.ralsator.pay.PayHelper;
import com.ralsator.pay.PayHelper1;
import com.ralsator.pay.SmsCostBBX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FruitTest {

	@Test
	public void start() throws Exception {
		// Statics outlive each test, so the type is reset to -100, the value PayHelperTest sets
		// before each lookup, and startup then looks it up afresh.
		PayHelper.TelphoneType = -100;
		Context context = RuntimeEnvironment.getApplication();
		// Prefix 46007 maps to type 1, as operatorRules shows.
		shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId("460071234567890");
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.ralsator.fruit");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);

		// setup() drives create, start and resume, so onCreate has built PayHelper1.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(PayHelper.payHelper instanceof PayHelper1);
		assertSame(activity, PayHelper.activity);
		assertTrue(PayHelper.smsCost instanceof SmsCostBBX);
		assertSame(activity, GameInterface.appActivity);
		assertFalse(PayHelper.payHelper.isPaytest());
		assertEquals(1, PayHelper.getTelephoneyType());
	}
}
