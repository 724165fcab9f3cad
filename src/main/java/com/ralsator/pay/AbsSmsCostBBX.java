/*
 * Sends purchases through GameInterface. sms stores the item number in orderId and starts billing
 * with the code from getOrdInfo. The shared iPayCallback then reports the outcome to native code
 * through PayHelper, using that stored orderId. These calls pass PayHelper.activity, so
 * PayHelper.start must run first.
 */
package com.ralsator.pay;

import cn.cmgame.billing.api.GameInterface;

public abstract class AbsSmsCostBBX extends AbsSmsCost {

	public void init() {
		GameInterface.initializeApp(PayHelper.activity);
	}

	public abstract String getOrdInfo(int orderid);

	public void sms(int num) {
		orderId = num;
		GameInterface.doBilling(PayHelper.activity, true, true, getOrdInfo(num),
				null, iPayCallback);

	}

	public boolean isSoundOpen() {
		return GameInterface.isMusicEnabled();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void moregame() {
		GameInterface.viewMoreGames(PayHelper.activity);
	}

	@Override
	public void exitgame() {
		System.out.println("-====exittt");
		GameInterface.exit(PayHelper.activity, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				// 用户选择退出
				System.exit(0);
			}

			public void onCancelExit() {
			}
		});

	}

	GameInterface.IPayCallback iPayCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int paycode, String paycallInfo, Object callBack) {
			// Paycode 1 counts as success unless the callback object's text is "10", which is
			// reported as a failure; every other paycode is a failure.
			if (paycode == 1) {
				if ("10".equals(callBack.toString())) {
					PayHelper.nativePayFail(orderId);
				} else {
					PayHelper.nativePaySuccess(orderId);
				}
			} else {
				PayHelper.nativePayFail(orderId);
				System.out.println(paycode + "-------" + paycallInfo
						+ "-------" + callBack);
			}
		}
	};

}
