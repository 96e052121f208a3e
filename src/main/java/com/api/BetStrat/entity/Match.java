/*
 * Maps one row of the Matches table: one bet on a fixture, with its odd and stake, the full-time
 * result once known, and the bet's balance. A match reaches its strategy through
 * getTeamId().getStrategyId(). Both links are fetched eagerly, so MatchService can read and update
 * the strategy from a loaded match. Only the getters and setters below touch the fields.
 */
package com.api.BetStrat.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A match keeps its kick-off time. Its team is the one named by its bet type, and through it the
 * strategy that bets on it.
 */
@Entity
@Table(name = "Matches")
public class Match implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the database identity column on insert; a new unsaved match holds 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	/**
	 * Eager, so the team and, through it, the strategy arrive with every loaded match.
	 */
	@ManyToOne( fetch = FetchType.EAGER )
	@JoinColumn( name = "teamID", referencedColumnName = "ID")
	private Team teamId;

	/**
	 * TIMESTAMP keeps the time of day, unlike the DATE column of Prediction.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "date")
	private Date date;
	@Column(name = "home_team")
	private String homeTeam;
	@Column(name = "away_team")
	private String awayTeam;
	@Column(name = "bet_type")
	private String betType;
	@Column(name = "season")
	private String season;
	@Column(name = "competition")
	private String competition;
	@Column(name = "url")
	private String url;
	/**
	 * Null until a result message arrives. It is stored with colons, e.g. "3:1", and for some bet
	 * types with the half-time score in brackets, e.g. "2:1 (1:0)".
	 */
	@Column(name = "ft_result")
	private String FTresult;
	@Column(name = "odd")
	private double odd;
	@Column(name = "stake")
	private double stake;
	/**
	 * Profit or loss of the settled bet: a stake of 10 at odd 1.9 gives 9.0 when won and -10.0
	 * when lost.
	 */
	@Column(name = "balance")
	private double balance;

	public long getId() {
		return id;
	}
	public Team getTeamId() {
		return teamId;
	}
	public Date getDate() {
		return date;
	}
	public String getHomeTeam() {
		return homeTeam;
	}
	public String getAwayTeam() {
		return awayTeam;
	}
	public String getBetType() {
		return betType;
	}
	public String getSeason() {
		return season;
	}
	public String getCompetition() {
		return competition;
	}
	public String getUrl() {
		return url;
	}
	public String getFTresult() {
		return FTresult;
	}
	public double getOdd() {
		return odd;
	}
	public double getStake() {
		return stake;
	}
	public double getBalance() {
		return balance;
	}

	public void setId(final long id) {
		this.id = id;
	}
	public void setTeamId(final Team teamId) {
		this.teamId = teamId;
	}
	public void setDate(final Date date) {
		this.date = date;
	}
	public void setHomeTeam(final String homeTeam) {
		this.homeTeam = homeTeam;
	}
	public void setAwayTeam(final String awayTeam) {
		this.awayTeam = awayTeam;
	}
	public void setBetType(final String betType) {
		this.betType = betType;
	}
	public void setSeason(final String season) {
		this.season = season;
	}
	public void setCompetition(final String competition) {
		this.competition = competition;
	}
	public void setUrl(final String url) {
		this.url = url;
	}
	public void setFTresult(final String FTresult) {
		this.FTresult = FTresult;
	}
	public void setOdd(final double odd) {
		this.odd = odd;
	}
	public void setStake(final double stake) {
		this.stake = stake;
	}
	public void setBalance(final double balance) {
		this.balance = balance;
	}

	/**
	 * No-argument constructor that JPA uses to build loaded entities.
	 */
	public Match() {}
}
