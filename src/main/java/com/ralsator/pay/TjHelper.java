/*
 * Keeps one statistics record per process. addTongji counts purchases and sums their cost per item
 * name and overall. onResume and onPause add up play time in milliseconds from
 * SystemClock.elapsedRealtime. onDestory prints everything to standard output, with items listed
 * in first-purchase order because the maps are LinkedHashMaps.
 */
package com.ralsator.pay;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's statistics ("tongji"): purchases per item and play time. create() hands out the one
 * instance of the process.
 */
public class TjHelper {
	private static TjHelper tjHelper;

	public static TjHelper create() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (tjHelper == null) {
			tjHelper = new TjHelper();
		}
		return tjHelper;
	}

	int tjId;
	String tjChannel;
	String tjType;
	Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
	Map<String, Double> totals = new LinkedHashMap<String, Double>();
	double allTotal = 0;
	long playTime = 0;
	// -1 while paused: only the time between onResume and onPause counts.
	long resumeTime = -1;

	public void initTjInfo(int id, String channel, String type) {
		tjId = id;
		tjChannel = channel;
		tjType = type;
	}

	public void addTongji(String name, double cost) {
		Integer count = counts.get(name);
		// A first purchase stores count 1 and the cost itself. For example, two purchases costing
		// 8 give a count of 2 and a total of 16.0.
		counts.put(name, count == null ? 1 : count + 1);
		Double total = totals.get(name);
		totals.put(name, total == null ? cost : total + cost);
		allTotal += cost;
		System.out.println("tongji = " + name + " " + cost);
	}

	public void onResume() {
		// Calling this twice without onPause in between restarts the clock, so the earlier
		// interval is not counted.
		resumeTime = SystemClock.elapsedRealtime();
	}

	public void onPause() {
		if (resumeTime != -1) {
			// For example, a resume at 10000 ms and a pause at 15000 ms add 5000.
			playTime += SystemClock.elapsedRealtime() - resumeTime;
			resumeTime = -1;
		}
	}

	public void onDestory() {
		// A still-running interval is not added here; only time already closed by onPause appears
		// in the printout.
		System.out.println("tongji " + tjId + " " + tjChannel + " " + tjType);
		for (String name : counts.keySet()) {
			System.out.println("tongji " + name + " x" + counts.get(name) + " = " + totals.get(name));
		}
		System.out.println("tongji all = " + allTotal + " time = " + playTime);
	}
}
