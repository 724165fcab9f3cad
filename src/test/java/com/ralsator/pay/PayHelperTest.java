/*
 * Tests the pay layer through a real Fruit activity. The GameInterface stub answers billing calls
 * and ShadowPayHelper records what reaches the game. The tests cover operator lookup, billing from
 * a non-UI thread, order codes, results and statistics, sound, more games, the exit dialog and
 * play time. setUp resets the static state these share, then builds and resumes a fresh Fruit.
 */
package com.ralsator.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import com.ralsator.fruit.Fruit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
	private ActivityController<Fruit> controller;
	private Fruit activity;

	@Before
	public void setUp() {
		// This static list is cleared only here.
		ShadowPayHelper.results.clear();
		GameInterface.setBillingResult(2, "unpaid");
		GameInterface.setMusicEnabled(true);
		// A null value lets tests see whether any billing call happened.
		GameInterface.lastBillingIndex = null;
		controller = Robolectric.buildActivity(Fruit.class).setup();
		activity = controller.get();
	}

	private int lookUp(String subscriberId, String simOperator) {
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setSubscriberId(subscriberId);
		telephony.setSimOperator(simOperator);
		// Resetting the type makes setTelephonyType perform the lookup.
		PayHelper.TelphoneType = -100;
		PayHelper.setTelephonyType(activity);
		return PayHelper.getTelephoneyType();
	}

	@Test
	public void operatorRules() {
		String[] mobile = {"46000", "46002", "46007"}, unicom = {"46001", "46006"}, telecom = {"46003", "46005"};
		for (String prefix : mobile) {
			assertEquals(prefix, 1, lookUp(prefix + "1234567890", ""));
		}
		for (String prefix : unicom) {
			assertEquals(prefix, 2, lookUp(prefix + "1234567890", ""));
		}
		for (String prefix : telecom) {
			assertEquals(prefix, 3, lookUp(prefix + "1234567890", ""));
		}
		// The SIM operator counts only when the subscriber id is null.
		assertEquals(2, lookUp(null, "46001"));
		// The subscriber id wins over the SIM operator: id 46003 with operator 46000 gives 3.
		assertEquals(3, lookUp("460031234567890", "46000"));
		// An id matching no listed prefix gives -1, even with a China Mobile SIM operator.
		assertEquals(-1, lookUp("310260000000000", "46000"));
		// -1 is kept: no second lookup.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		PayHelper.setTelephonyType(activity);
		assertEquals(-1, PayHelper.getTelephoneyType());
		assertEquals(11, PayHelper.getVersionType());
	}

	@Test
	public void buyFromAnotherThread() throws Exception {
		Thread game = new Thread(new Runnable() {
			public void run() {
				// Called off the UI thread, billing is posted to the main looper, so nothing is
				// billed or recorded until the looper idles.
				PayHelper.setSMSType(3);
			}
		});
		game.start();
		game.join();
		assertNull(GameInterface.lastBillingIndex);
		assertTrue(ShadowPayHelper.results.isEmpty());

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("003", GameInterface.lastBillingIndex);
		// The first run got the default code 2, giving "fail 3". Code 1 with "0" succeeds, but
		// code 1 with "10" still fails.
		GameInterface.setBillingResult(1, "0");
		PayHelper.setSMSType(3);
		shadowOf(Looper.getMainLooper()).idle();
		GameInterface.setBillingResult(1, "10");
		PayHelper.setSMSType(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("fail 3", "success 3", "fail 3"), ShadowPayHelper.results);
	}

	@Test
	public void orderCodes() {
		SmsCostBBX cost = new SmsCostBBX();
		for (int i = 1; i <= 13; i++) {
			// For example, 7 gives "007".
			assertEquals(String.format("%03d", i), cost.getOrdInfo(i));
		}
		assertEquals("", cost.getOrdInfo(14));
	}

	@Test
	public void payResultsAndStatistics() {
		// The counters belong to the process-wide singleton, so earlier tests may have filled
		// them.
		TjHelper tj = TjHelper.create();
		tj.counts.clear();
		tj.totals.clear();
		tj.allTotal = 0;

		// PaySuccess(9) records one "2000金币" at 8.0 and reports "success 9". PayFail(4) reports
		// "fail 4" and records nothing.
		PayHelper.payHelper.PaySuccess(9);
		PayHelper.payHelper.PayFail(4);
		assertEquals(Integer.valueOf(1), tj.counts.get("2000金币"));
		assertEquals(8.0, tj.totals.get("2000金币"), 0);
		assertFalse(tj.counts.containsKey("5个疯狂开场"));

		// With pay test on, PaySuccess(4) is reported as "fail 4" and PayFail(9) as "success 9".
		// Statistics follow the reported outcome, so item 9 reaches count 2 and a total of 16.0.
		PayHelper.payHelper.setPaytest(true);
		PayHelper.payHelper.PaySuccess(4);
		PayHelper.payHelper.PayFail(9);
		assertEquals(Arrays.asList("success 9", "fail 4", "fail 4", "success 9"), ShadowPayHelper.results);
		assertEquals(Integer.valueOf(2), tj.counts.get("2000金币"));
		assertFalse(tj.counts.containsKey("5个疯狂开场"));
		assertEquals(16.0, tj.allTotal, 0);
	}

	@Test
	public void sound() {
		AbsSmsCost cost = PayHelper.smsCost;
		PayHelper.smsCost = null;
		// With no cost table the result is 2; otherwise it is 1 or 0, following
		// GameInterface.isMusicEnabled().
		assertEquals(2, PayHelper.IsOpenSound());
		PayHelper.smsCost = cost;
		assertEquals(1, PayHelper.IsOpenSound());
		GameInterface.setMusicEnabled(false);
		assertEquals(0, PayHelper.IsOpenSound());
	}

	@Test
	public void moreGame() {
		PayHelper.MoreGame();
		// The toast appears only after the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitCancelled() {
		PayHelper.GameExit();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel reaches onCancelExit. The dialog closes and the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesStatistics() {
		TjHelper tj = TjHelper.create();
		long before = tj.playTime;
		// idleFor advances the Robolectric clock that elapsedRealtime reads, so these 5 s count as
		// resumed time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		controller.pause();
		long played = tj.playTime;
		assertTrue(played - before >= 5000);
		// The 5 s while paused don't count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		controller.pause();
		// Only the 2 s after the second resume are added, so the growth is at least 2000 and below
		// 5000.
		assertTrue(tj.playTime - played >= 2000 && tj.playTime - played < 5000);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// onDestory prints through System.out, so output is captured here, and the finally block
		// restores it even if destroy throws.
		System.setOut(new PrintStream(printed));
		try {
			controller.stop().destroy();
		} finally {
			System.setOut(out);
		}
		// The activity was already paused, so the printed time equals playTime after the last
		// pause.
		assertTrue(printed.toString().contains("time = " + tj.playTime));
	}
}
