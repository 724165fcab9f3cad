/*
 * Links the game's native code to a billing backend through static state. start stores the
 * activity and this instance in static fields and detects the SIM operator, and setCost installs
 * the AbsSmsCost. setSMSType posts an item number to mHandler, which calls smsCost.sms. Results go
 * back to native code through nativePaySuccess and nativePayFail. Pause, resume and destroy are
 * forwarded to smsCost and TjHelper.
 */
package com.ralsator.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.util.Hashtable;

public abstract class PayHelper {
	static public AbsSmsCost smsCost;
	public static Activity activity;
	public static PayHelper payHelper;
	Hashtable<String, String> hKeyValue;
	public void start(Activity ac) {
		payHelper = this;
		activity = ac;
		setTelephonyType(activity);

	}

	public void setCost(AbsSmsCost cost) {
		smsCost = cost;

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this PayHelper, so
	 * billing starts on that thread rather than on the caller's.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			smsCost.sms(msg.what);
		}
	};

	/**
	 * Needs start to have run, because it dereferences the static payHelper.
	 */
	public static void setSMSType(int num) {
		Message msg = new Message();
		msg.what = num;
		payHelper.mHandler.sendMessage(msg);
	}

	/**
	 * Returns 1 when sound is on, 0 when it is off, and 2 when no cost backend is installed yet.
	 */
	public static int IsOpenSound() {
		if(smsCost!=null){
			return smsCost.isSoundOpen()?1:0;
		}
		return 2;
	}


	/**
	 * -100 means not yet detected; after detection it holds 1, 2 or 3 for the listed prefix
	 * groups, or TEL_NULL (-1).
	 */
	public static int TelphoneType = -100;
	public static boolean swangFlag = true;
	private static int TEL_NULL = -1;

	/**
	 * Detection runs only once. The IMSI prefix decides, and the SIM operator code is used only
	 * when the IMSI is null. For example, an IMSI starting "46001" gives 2, while an unlisted
	 * prefix leaves -100, which then becomes -1.
	 */
	public static void setTelephonyType(Context context) {
		if (TelphoneType == -100) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = telephonyManager.getSubscriberId();
			String simOperator = telephonyManager.getSimOperator();
			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")
						|| imsi.startsWith("46007")) {
					// 中国移动
					TelphoneType = 1;
				} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
					// 中国联通
					TelphoneType = 2;
				} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
					// 中国电信
					TelphoneType = 3;
				}
			} else {
				if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
						|| simOperator.startsWith("46007")) {
					// 中国移动
					TelphoneType = 1;
				} else if (simOperator.startsWith("46001")
						|| simOperator.startsWith("46006")) {
					// 中国联通
					TelphoneType = 2;
				} else if (simOperator.startsWith("46003")
						|| simOperator.startsWith("46005")) {
					// 中国电信
					TelphoneType = 3;
				}
			}
			if (TelphoneType == -100) {
				TelphoneType = TEL_NULL;
			}
		}
		System.out.println("telphone = " + TelphoneType);
	}

	public static int getTelephoneyType() {
		return TelphoneType;
	}

	public static int getVersionType() {
		return 11;
	}
	public void onPause() {
		if (smsCost != null) {
			smsCost.onPause();
		}
		TjHelper.create().onPause();
	}

	public void onResume() {
		if (smsCost != null) {
			smsCost.onResume();
		}
		TjHelper.create().onResume();
	}

	public static void MoreGame() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				smsCost.moregame();
			}
		});
	}

	public void onDestory() {
		TjHelper.create().onDestory();
	}

	public static void GameExit() {
		if (smsCost != null) {
			smsCost.exitgame();
		}

	}

	public static void dcAgentOnExit() {
	}

	public static boolean exitFlag = false;
	public static boolean paytest = false;

	public static native String getSign(Context context);

	public static native void nativePaySuccess(int num);

	public static native void nativePayFail(int num);

	public static native void nativeCancelExit();

	/**
	 * With paytest on, the outcome is swapped, so a success is reported as a failure. Otherwise
	 * the result passes through, and statistics are recorded only on success.
	 */
	public void PaySuccess(int i) {
		if (payHelper.isPaytest()) {
			nativePayFail(i);
		} else {
			nativePaySuccess(i);
			setTjData(i);
		}
	}

	public void PayFail(int i) {
		if (payHelper.isPaytest()) {
			nativePaySuccess(i);
			setTjData(i);
		} else {
			nativePayFail(i);
		}
	}

	public void setTjData(int tag) {
		TjHelper.create().addTongji(getPayName(tag), getPrices(tag));
	}

	public abstract String getPayName(int num);

	public abstract double getPrices(int num);

	public boolean isPaytest() {
		return paytest;
	}

	public void setPaytest(boolean paytest) {
		PayHelper.paytest = paytest;
	}
}
