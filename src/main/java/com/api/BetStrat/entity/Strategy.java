/*
 * Maps one row of the Strategies table: a named strategy with its running balance and initial
 * stake. Teams refer to it by ID.
 */
package com.api.BetStrat.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The id is assigned, not generated: it is one of the *_ID constants of BetStratConstants.
 */
@Entity
@Table(name = "Strategies")
public class Strategy implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	private Long id;
	@Column(name = "name")
	private String name;
	/**
	 * Running total of settled match balances; MatchService adds each Under 2.5 result and rounds
	 * the sum to two decimals.
	 */
	@Column(name = "balance")
	private double balance;
	@Column(name = "initial_stake")
	private double initialStake;

	public Long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public double getBalance() {
		return balance;
	}
	public double getInitialStake() {
		return initialStake;
	}

	public void setId(final Long id) {
		this.id = id;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setBalance(final double balance) {
		this.balance = balance;
	}
	public void setInitialStake(final double initialStake) {
		this.initialStake = initialStake;
	}

	/**
	 * No-argument constructor required by JPA.
	 */
	public Strategy() {}
}
