/*
 * Maps one row of the Predictions table: a fixture forecast under a bet type, with its teams,
 * competition and URL. PredictionService stores these and finds them by bet type, day and URL, and
 * toString renders the entity as JSON.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.databind.ObjectMapper;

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

/**
 * The date keeps the day alone, so a prediction is found by the midnight of its day.
 */
@Entity
@Table(name = "Predictions")
public class Prediction implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database identity column; 0 until saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	@Temporal(TemporalType.DATE)
	@Column(name = "date")
	private Date date;
	@Column(name = "home_team")
	private String homeTeam;
	@Column(name = "away_team")
	private String awayTeam;
	@Column(name = "bet_type")
	private String betType;
	@Column(name = "competition")
	private String competition;
	/**
	 * Lookups by URL expect one prediction per URL; the queue listener stores a new match's URL
	 * here as well.
	 */
	@Column(name = "url")
	private String url;

	@Override
	@SneakyThrows
	public String toString() {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writeValueAsString(this);
	}

	public long getId() {
		return id;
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
	public String getCompetition() {
		return competition;
	}
	public String getUrl() {
		return url;
	}

	public void setId(final long id) {
		this.id = id;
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
	public void setCompetition(final String competition) {
		this.competition = competition;
	}
	public void setUrl(final String url) {
		this.url = url;
	}

	/**
	 * No-argument constructor that JPA needs to build loaded rows.
	 */
	public Prediction() {}
}
