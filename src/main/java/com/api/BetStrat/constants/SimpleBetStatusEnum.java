package com.api.BetStrat.constants;

/**
 * The status of a SimpleBet: GREEN is a won bet, RED a lost one.
 */
public enum SimpleBetStatusEnum {
	PENDING, GREEN, RED
}
