/*
 * Maps one row of the Bankrolls table to a JPA entity and serializes the same object to JSON for
 * the API. Hibernate fills the two audit timestamps on insert and update. Every other statistic is
 * a plain stored column that only its setter or the full constructor writes. No method here
 * recomputes the figures from one another, so whatever code changes one must also keep the related
 * fields consistent. toString turns the whole entity into its JSON form.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.SneakyThrows;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * Serializable, with serialVersionUID pinned at 1, so serialized forms stay compatible only while
 * the field layout stays compatible.
 */
@Entity
@Table(name = "Bankrolls")
public class Bankroll implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns this on insert through an identity column. Because the field is a
	 * primitive long, an entity that has not been saved reads 0, not null.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
	private long id;
	
	/**
	 * Hibernate fills this when the row is first inserted. It is read and written in JSON as
	 * dd-MM-yyyy HH:mm:ss, and the ApiModelProperty example shows that pattern to API readers.
	 */
	@ApiModelProperty(example = "dd-MM-yyyy HH:mm:ss")
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    @CreationTimestamp
 	@Column(name = "created_date")
	private Date created_date;

	/**
	 * Hibernate refreshes this on every update, so any value set by hand is replaced when the
	 * entity is flushed.
	 */
	@ApiModelProperty(example = "dd-MM-yyyy HH:mm:ss")
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    @UpdateTimestamp
	@Column(name = "updated_date")
	private Date updated_date;
	@Column(name = "name")
	private String name;
	@Column(name = "active")
	private boolean active;
	@Column(name = "description")
	private String description;
	/**
	 * The Java name differs from the column name num_of_bets, so queries written against the table
	 * must use the column name.
	 */
	@Column(name = "num_of_bets")
	private int numBets;
	/**
	 * The column name stays in camel case, unlike the snake_case columns around it. Any rename has
	 * to match the existing schema.
	 */
	@Column(name = "initialValue")
	private double initialValue;
	
	/**
	 * From here down, each figure is a stored snapshot. Setting balance, for example, does not
	 * touch roi or progression.
	 */
	@Column(name = "balance")
	private double balance;
	@Column(name = "roi")
	private double roi;
	@Column(name = "progression")
	private double progression;
	@Column(name = "odd_avg")
	private double oddAvg;
	@Column(name = "stake_avg")
	private double stakeAvg;
	
	@Column(name = "longest_green_series")
	private int longestGreenSeries;
	@Column(name = "longest_red_series")
	private int longestRedSeries;
	
	@Column(name = "greens_rate")
	private double greensRate;
	@Column(name = "reds_rate")
	private double redsRate;
	
	@Column(name = "total_invested")
	private double totalInvested;
	@Column(name = "biggest_profit")
	private double biggestProfit;
	@Column(name = "biggest_expense")
	private double biggestExpense;
	@Column(name = "biggest_odd")
	private double biggestOdd;
	@Column(name = "biggest_stake")
	private double biggestStake;
	
	@Column(name = "biggest_green_odd")
	private double biggestGreenOdd;
	
	/**
	 * Serializes the entity with a fresh ObjectMapper on each call, so the JSON reflects the
	 * annotations on this class. SneakyThrows lets a JsonProcessingException escape unchecked from
	 * toString.
	 */
	@Override
	@SneakyThrows
    public String toString() {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(this);
    }
	
	public long getId() {
		return id;
	}
	public Date getCreated_date() {
		return created_date;
	}
	public Date getUpdated_date() {
		return updated_date;
	}
	public String getName() {
		return name;
	}
	public boolean isActive() {
		return active;
	}
	public String getDescription() {
		return description;
	}
	public int getNumBets() {
		return numBets;
	}
	public double getInitialValue() {
		return initialValue;
	}
	public double getBalance() {
		return balance;
	}
	public double getRoi() {
		return roi;
	}
	public double getProgression() {
		return progression;
	}
	public double getOddAvg() {
		return oddAvg;
	}
	public double getStakeAvg() {
		return stakeAvg;
	}
	public int getLongestGreenSeries() {
		return longestGreenSeries;
	}
	public int getLongestRedSeries() {
		return longestRedSeries;
	}
	public double getGreensRate() {
		return greensRate;
	}
	public double getRedsRate() {
		return redsRate;
	}
	public double getTotalInvested() {
		return totalInvested;
	}
	public double getBiggestProfit() {
		return biggestProfit;
	}
	public double getBiggestExpense() {
		return biggestExpense;
	}
	public double getBiggestOdd() {
		return biggestOdd;
	}
	public double getBiggestStake() {
		return biggestStake;
	}
	public double getBiggestGreenOdd() {
		return biggestGreenOdd;
	}
	
	
	public void setId(final long id) {
		this.id = id;
	}
	/**
	 * Matches the field's JSON pattern so that a date read in through this setter uses the same
	 * dd-MM-yyyy HH:mm:ss form that it is written in.
	 */
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
	public void setCreated_date(final Date created_date) {
		this.created_date = created_date;
	}
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
	public void setUpdated_date(final Date updated_date) {
		this.updated_date = updated_date;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setActive(final boolean active) {
		this.active = active;
	}
	public void setDescription(final String description) {
		this.description = description;
	}
	public void setNumBets(final int numBets) {
		this.numBets = numBets;
	}
	public void setInitialValue(final double initialValue) {
		this.initialValue = initialValue;
	}
	public void setBalance(final double balance) {
		this.balance = balance;
	}
	public void setRoi(final double roi) {
		this.roi = roi;
	}
	public void setProgression(final double progression) {
		this.progression = progression;
	}
	public void setOddAvg(final double oddAvg) {
		this.oddAvg = oddAvg;
	}
	public void setStakeAvg(final double stakeAvg) {
		this.stakeAvg = stakeAvg;
	}
	public void setLongestGreenSeries(final int longestGreenSeries) {
		this.longestGreenSeries = longestGreenSeries;
	}
	public void setLongestRedSeries(final int longestRedSeries) {
		this.longestRedSeries = longestRedSeries;
	}
	public void setGreensRate(final double greensRate) {
		this.greensRate = greensRate;
	}
	public void setRedsRate(final double redsRate) {
		this.redsRate = redsRate;
	}
	public void setTotalInvested(final double totalInvested) {
		this.totalInvested = totalInvested;
	}
	public void setBiggestProfit(final double biggestProfit) {
		this.biggestProfit = biggestProfit;
	}
	public void setBiggestExpense(final double biggestExpense) {
		this.biggestExpense = biggestExpense;
	}
	public void setBiggestOdd(final double biggestOdd) {
		this.biggestOdd = biggestOdd;
	}
	public void setBiggestStake(final double biggestStake) {
		this.biggestStake = biggestStake;
	}
	public void setBiggestGreenOdd(final double biggestGreenOdd) {
		this.biggestGreenOdd = biggestGreenOdd;
	}
	
	/**
	 * JPA requires a no-argument constructor to build entities from query results, and Jackson
	 * uses it when reading JSON.
	 */
	public Bankroll() {}
	
	/**
	 * Assigns every field in declaration order, including id and both timestamps. Callers must
	 * pass arguments in exactly this order, because many adjacent parameters share the type double
	 * and a swap would not be caught at compile time.
	 */
	public Bankroll(final long id, final Date created_date, final Date updated_date, final String name, final boolean active,
			final String description, final int numBets, final double initialValue, final double balance,
			final double roi, final double progression, final double oddAvg, final double stakeAvg,
			final int longestGreenSeries, final int longestRedSeries, final double greensRate, final double redsRate,
			final double totalInvested, final double biggestProfit, final double biggestExpense, final double biggestOdd,
			final double biggestStake, final double biggestGreenOdd) {
		super();
		this.id = id;
		this.created_date = created_date;
		this.updated_date = updated_date;
		this.name = name;
		this.active = active;
		this.description = description;
		this.numBets = numBets;
		this.initialValue = initialValue;
		this.balance = balance;
		this.roi = roi;
		this.progression = progression;
		this.oddAvg = oddAvg;
		this.stakeAvg = stakeAvg;
		this.longestGreenSeries = longestGreenSeries;
		this.longestRedSeries = longestRedSeries;
		this.greensRate = greensRate;
		this.redsRate = redsRate;
		this.totalInvested = totalInvested;
		this.biggestProfit = biggestProfit;
		this.biggestExpense = biggestExpense;
		this.biggestOdd = biggestOdd;
		this.biggestStake = biggestStake;
		this.biggestGreenOdd = biggestGreenOdd;
	}

}
