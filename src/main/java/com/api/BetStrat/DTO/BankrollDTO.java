/*
 * Carries one bankroll's identity, settings and betting statistics as a JSON-mappable,
 * Java-serializable value. Jackson writes every property out, but most are marked read-only, so
 * request JSON can set only name, description, active and initialValue. Everything else is filled
 * by Java code, either through the positional constructor or the setters, which plain Java calls
 * can use whatever their annotations say. The no-argument constructor plus setters is the path
 * Jackson takes when it builds an instance from a request body.
 */
package com.api.BetStrat.DTO;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonProperty.Access;

import java.io.Serializable;

public class BankrollDTO implements Serializable {

    /**
     * Held fixed so Java serialization does not derive a new id on each recompile; changing the
     * field set in a way old streams cannot read calls for a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * READ_ONLY makes Jackson include id in output but ignore any id sent in input, so a client
     * cannot choose or overwrite it.
     */
    @JsonProperty( access = Access.READ_ONLY )
	private long id;
	/**
	 * name, description and active carry no annotation, so Jackson fills them from incoming JSON.
	 */
	private String name;
	private String description;
	private boolean active;

	/**
	 * From here on every statistic is output-only, with initialValue the one exception, and a
	 * client's values for these are dropped on input.
	 */
	@JsonProperty( access = Access.READ_ONLY )
	private double balance;
	@JsonProperty( access = Access.READ_ONLY )
	private int numBets;
	@JsonProperty( access = Access.READ_ONLY )
	private double roi;
    @JsonProperty( access = Access.READ_ONLY )
	private double progression;
	/**
	 * The only numeric field a client may send, so an incoming body can set the starting amount
	 * but none of the figures that follow.
	 */
	private double initialValue;
    @JsonProperty( access = Access.READ_ONLY )
	private double oddAvg;
    @JsonProperty( access = Access.READ_ONLY )
	private double stakeAvg;
    @JsonProperty( access = Access.READ_ONLY )
	private int longestGreenSeries;
    @JsonProperty( access = Access.READ_ONLY )
	private int longestRedSeries;
    @JsonProperty( access = Access.READ_ONLY )
    private double greensRate;
    @JsonProperty( access = Access.READ_ONLY )
    private double redsRate;
    @JsonProperty( access = Access.READ_ONLY )
    private double biggestProfit;
    @JsonProperty( access = Access.READ_ONLY )
    private double biggestExpense;
    @JsonProperty( access = Access.READ_ONLY )
    private double biggestOdd;
    @JsonProperty( access = Access.READ_ONLY )
    private double biggestStake;
    @JsonProperty( access = Access.READ_ONLY )
    private double biggestGreenOdd;
    @JsonProperty( access = Access.READ_ONLY )
    private double totalInvested;

	/**
	 * Jackson reads these getters when writing JSON, and the property names come from them.
	 */
	public long getId() { return id; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	/**
	 * The boolean getter uses the is prefix, which the JavaBean rules still map to a property
	 * named active.
	 */
	public boolean isActive() { return active; }
	public double getBalance() { return balance; }
	public int getNumBets() { return numBets; }
	public double getRoi() { return roi; }
    public double getProgression() { return progression; }
    public double getInitialValue() { return initialValue; }
    public double getOddAvg() { return oddAvg; }
    public double getStakeAvg() { return stakeAvg; }
    public int getLongestGreenSeries() { return longestGreenSeries; }
    public int getLongestRedSeries() { return longestRedSeries; }
    public double getGreensRate() { return greensRate; }
    public double getRedsRate() { return redsRate; }
    public double getBiggestProfit() { return biggestProfit; }
    public double getBiggestExpense() { return biggestExpense; }
    public double getBiggestOdd() { return biggestOdd; }
    public double getBiggestStake() { return biggestStake; }
    public double getBiggestGreenOdd() { return biggestGreenOdd; }
    public double getTotalInvested() { return totalInvested; }

	/**
	 * The annotation is repeated on the setter so Jackson does not treat this public setter as a
	 * way to write id from JSON; Java callers can still use it.
	 */
	@JsonProperty( access = Access.READ_ONLY )
    public void setId(final long id) { this.id = id; }
	public void setName(final String name) { this.name = name; }
	public void setDescription(final String description) { this.description = description; }
	public void setActive(final boolean active) { this.active = active; }
	@JsonProperty( access = Access.READ_ONLY )
    public void setBalance(final double balance) { this.balance = balance; }
	@JsonProperty( access = Access.READ_ONLY )
    public void setNumBets(final int numBets) { this.numBets = numBets; }
	@JsonProperty( access = Access.READ_ONLY )
    public void setRoi(final double roi) { this.roi = roi; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setProgression(final double progression) { this.progression = progression; }
    /**
     * Like setName, this setter is unannotated and therefore open to deserialization.
     */
    public void setInitialValue(final double initialValue) { this.initialValue = initialValue; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setOddAvg( final double oddAvg ) { this.oddAvg = oddAvg; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setStakeAvg( final double stakeAvg ) { this.stakeAvg = stakeAvg; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setLongestGreenSeries(final int longestSeries) { this.longestGreenSeries = longestSeries; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setLongestRedSeries(final int longestSeries) { this.longestRedSeries = longestSeries; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setGreensRate(final double greensRate) { this.greensRate = greensRate; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setRedsRate(final double redsRate) { this.redsRate = redsRate; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setBiggestProfit( final double biggestProfit) { this.biggestProfit = biggestProfit; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setBiggestExpense( final double biggestExpense ) { this.biggestExpense = biggestExpense; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setBiggestOdd( final double biggestOdd ) { this.biggestOdd = biggestOdd; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setBiggestStake( final double biggestStake ) { this.biggestStake = biggestStake; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setBiggestGreenOdd( final double biggestGreenOdd ) { this.biggestGreenOdd = biggestGreenOdd; }
    @JsonProperty( access = Access.READ_ONLY )
    public void setTotalInvested( final double totalInvested ) { this.totalInvested = totalInvested; }

    /**
     * Jackson needs this no-argument constructor to create the object before calling setters;
     * removing it breaks request-body mapping.
     */
    public BankrollDTO(){}

    /**
     * Arguments are positional and follow the field declaration order; since many adjacent ones
     * are doubles or ints, swapping two of them, such as oddAvg and stakeAvg, still compiles and
     * silently stores wrong figures.
     */
    public BankrollDTO(final long id,final String name,final String description , final boolean active,final double balance,
                       final int numBets,final double roi,final double progression,final double initialValue, final double oddAvg, final double stakeAvg,
                       final int longestGreenSeries, final int longestRedSeries, final double greensRate, final double redsRate, final double biggestProfit, final double biggestExpense,
                       final double biggestOdd, final double biggestStake, final double biggestGreenOdd, final double totalInvested) {

        // Values are copied as given, with no checks, so a null name or description or a negative
        // balance is stored unchanged.
        this.id = id;
        this.name = name;
        this.description = description;
        this.active = active;
        this.balance = balance;
        this.numBets = numBets;
        this.roi = roi;
        this.progression = progression;
        this.initialValue = initialValue;
        this.oddAvg = oddAvg;
        this.stakeAvg = stakeAvg;
        this.longestGreenSeries = longestGreenSeries;
        this.longestRedSeries = longestRedSeries;
        this.greensRate = greensRate;
        this.redsRate = redsRate;
        this.biggestProfit = biggestProfit;
        this.biggestExpense = biggestExpense;
        this.biggestOdd = biggestOdd;
        this.biggestStake = biggestStake;
        this.biggestGreenOdd = biggestGreenOdd;
        this.totalInvested = totalInvested;

    }

}
