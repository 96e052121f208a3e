package com.api.BetStrat.util;

public class Utils {

	/**
	 * Rounds to two decimals, so a stake of 10 at odd 1.8 wins 8.0.
	 */
	public static double beautifyDoubleValue(double value) {
		return Math.round(value * 100.0) / 100.0;
	}
}
