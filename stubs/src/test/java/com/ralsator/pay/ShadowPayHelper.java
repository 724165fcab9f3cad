/*
 * Stands in for the game's native (C++) library, which is not in this project: a Robolectric
 * shadow of PayHelper's natives that records, in order, each pay result handed to the game.
 */
package com.ralsator.pay;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PayHelper.class)
public class ShadowPayHelper {
	public static final List<String> results = new ArrayList<String>();

	@Implementation
	protected static void nativePaySuccess(int num) {
		results.add("success " + num);
	}

	@Implementation
	protected static void nativePayFail(int num) {
		results.add("fail " + num);
	}
}
