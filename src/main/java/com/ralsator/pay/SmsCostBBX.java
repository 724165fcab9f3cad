/*
 * Billing backend that initializes GameInterface when constructed and turns item numbers into
 * billing codes for AbsSmsCostBBX.sms.
 */
package com.ralsator.pay;

public class SmsCostBBX extends AbsSmsCostBBX {
	/**
	 * Construction calls init, so PayHelper.activity must already be set, as PayHelper1 ensures by
	 * calling start before setCost.
	 */
	public SmsCostBBX() {
		init();
	}

	/**
	 * Maps item numbers 1 to 13 to three-digit zero-padded codes, so 7 gives "007". Any other
	 * number leaves billingIndex at its initial value.
	 */
	public String getOrdInfo(int orderid) {
		// Also sets orderId to match what sms stored, so the payment callback reports against this
		// item.
		orderId=orderid;
		String billingIndex = "";
		switch (orderid) {
		case 1:
			billingIndex = "001";
			break;
		case 2:
			billingIndex = "002";
			break;
		case 3:
			billingIndex = "003";
			break;
        case 4:
			billingIndex = "004";
			break;
        case 5:
			billingIndex = "005";
			break;
        case 6:
			billingIndex = "006";
			break;
        case 7:
			billingIndex = "007";
			break;
        case 8:
			billingIndex = "008";
			break;
        case 9:
			billingIndex = "009";
			break;
        case 10:
			billingIndex = "010";
			break;
        case 11:
			billingIndex = "011";
			break;
        case 12:
			billingIndex = "012";
			break;
        case 13:
			billingIndex = "013";
			break;

		}
		return billingIndex;
	}
}
