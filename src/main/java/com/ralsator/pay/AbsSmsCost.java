/*
 * Base for a billing backend: subclasses supply init and sms, while the pause, resume, more-games
 * and exit hooks do nothing by default and sound state comes from GameInterface.
 */
package com.ralsator.pay;

import cn.cmgame.billing.api.GameInterface;

public abstract class AbsSmsCost {
	protected int orderId = 0;
	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public abstract void init();

	public abstract void sms(int num);

	public void onPause() {
	}

	public void onResume() {
	}

	public void moregame() {
	}

	public void exitgame() {
	}

	public boolean isSoundOpen() {
		return GameInterface.isMusicEnabled();
	}

}
