package com.ralsator.pay;

public class SmsCostBBX extends AbsSmsCostBBX {
	public SmsCostBBX() {
		init();
	}

	/**
	 * Maps item numbers 1 to 13 to three-digit zero-padded codes, so 7 gives "007". Any other
	 * number leaves xPayId at its initial value.
	 */
	public String getOrdInfo(int orderid) {
		orderId=orderid;
		String xPayId = "";
		switch (orderid) {
		case 1:
			xPayId = "001";
			break;
		case 2:
			xPayId = "002";
			break;
		case 3:
			xPayId = "003";
			break;
        case 4:
			xPayId = "004";
			break;
        case 5:
			xPayId = "005";
			break;
        case 6:
			xPayId = "006";
			break;
        case 7:
			xPayId = "007";
			break;
        case 8:
			xPayId = "008";
			break;
        case 9:
			xPayId = "009";
			break;
        case 10:
			xPayId = "010";
			break;
        case 11:
			xPayId = "011";
			break;
        case 12:
			xPayId = "012";
			break;
        case 13:
			xPayId = "013";
			break;

		}
		return xPayId;
	}
}
