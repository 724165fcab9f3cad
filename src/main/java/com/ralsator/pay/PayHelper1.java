/*
 * Concrete PayHelper that wires the activity, statistics setup, the SmsCostBBX backend and
 * non-test result handling, with item names and prices looked up by 1-based item number.
 */
package com.ralsator.pay;

import android.app.Activity;

public class PayHelper1 extends PayHelper{
	public PayHelper1(Activity ac) {
		start(ac);
		TjHelper.create().initTjInfo(1, "XX", "LT");
		setCost(new SmsCostBBX());
		setPaytest(false);
	}
	@Override
	public String getPayName(int num) {
		// Item numbers start at 1, so item 1 reads index 0.
		return goodsInfo[num-1];
	}

	@Override
	public double getPrices(int num) {
		return rmb[num-1];
	}
	
	static String goodsInfo[] ={	
		"一键开启",
		"一键解封",
		"满血复活",
		"5个疯狂开场",
		"5个女神护佑",
		"5个流星果雨",
		"5个炸弹分离",
		"5个补血",
		"2000金币",
		"4000金币",
		"7000金币",
		"畅玩礼包",
		"超值礼包",
		"超值礼包2xx"	
	};
	static double rmb[] ={
		10,10,4,6,6,6,6,6,8,12,18,16,20
	};

}
