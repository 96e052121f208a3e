/*
 * Maps one row of the Teams table, which links matches to strategies: each match points to a team,
 * and each team points to one strategy.
 */
package com.api.BetStrat.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A team is named by a bet type, such as UNDER_25, and belongs to the strategy that bets on it.
 */
@Entity
@Table(name = "Teams")
public class Team implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	/**
	 * Lookup key for TeamRepository.getTeamByName; that query expects a single row, so two teams
	 * with the same name make it fail.
	 */
	@Column(name = "name")
	private String name;

	/**
	 * Eager, so the strategy is loaded with the team and can be reached from any loaded match.
	 */
	@ManyToOne( fetch = FetchType.EAGER )
	@JoinColumn( name = "strategyID", referencedColumnName = "ID")
	private Strategy strategyId;

	public long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Strategy getStrategyId() {
		return strategyId;
	}

	public void setId(final long id) {
		this.id = id;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setStrategyId(final Strategy strategyId) {
		this.strategyId = strategyId;
	}

	public Team() {}
}
