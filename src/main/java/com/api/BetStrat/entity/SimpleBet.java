/*
 * Maps one row of the Bets table to a JPA entity that records a single wager: its date, odd,
 * stake, balance, status and free-text comment. It belongs to one Bankroll through a many-to-one
 * join. Hibernate sets the two audit timestamps, and each other field is written only through its
 * setter or the full constructor. toString emits the entity, including the linked bankroll, as
 * JSON.
 */
package com.api.BetStrat.entity;

import com.api.BetStrat.constants.SimpleBetStatusEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiModelProperty;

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

import lombok.SneakyThrows;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * Serializable, with serialVersionUID fixed at 1.
 */
@Entity
@Table(name = "Bets")
public class SimpleBet implements Serializable{
	private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
	private long id;
	
	@ApiModelProperty(example = "dd-MM-yyyy HH:mm:ss")
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    @CreationTimestamp
 	@Column(name = "created_date")
	private Date created_date;
	
	@ApiModelProperty(example = "dd-MM-yyyy HH:mm:ss")
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
    @Temporal(TemporalType.TIMESTAMP)
    @UpdateTimestamp
	@Column(name = "updated_date")
	private Date updated_date;

    /**
     * Despite its name, this holds the whole Bankroll entity, joined on the bankrollID column
     * against Bankrolls.ID. EAGER fetching loads the bankroll together with every bet.
     */
    @ManyToOne( fetch = FetchType.EAGER )
    @JoinColumn( name = "bankrollID", referencedColumnName = "ID")
	private Bankroll bankrollID;
	
	/**
	 * This field uses the dd/MM/yyyy pattern in JSON, unlike the dd-MM-yyyy HH:mm:ss audit dates.
	 */
	@ApiModelProperty(example = "dd/MM/yyyy")
	@JsonFormat(pattern="dd/MM/yyyy")
    @Temporal(TemporalType.DATE)
	@Column(name = "date")
	private Date date;
	
	/**
	 * Stored as given. Nothing in this class checks these values against status or derives balance
	 * from odd and stake.
	 */
	@Column(name = "odd")
	private double odd;
	@Column(name = "stake")
	private double stake;
	@Column(name = "balance")
	private double balance;
	/**
	 * With no Enumerated annotation, JPA stores this enum by its ordinal by default. Reordering or
	 * inserting constants in SimpleBetStatusEnum would therefore change the meaning of existing
	 * rows.
	 */
	@Column(name = "status")
	private SimpleBetStatusEnum status;
	@Column(name = "comment")
	private String comment;
		
	/**
	 * Because the bankroll is eagerly loaded, the JSON produced here nests the full Bankroll
	 * object. A serialization failure escapes unchecked because of SneakyThrows.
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
	public Bankroll getBankrollID() {
		return bankrollID;
	}
	public Date getDate() {
		return date;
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
	public SimpleBetStatusEnum getStatus() {
		return status;
	}
	public String getComment() {
		return comment;
	}

	public void setId(final long id) {
		this.id = id;
	}
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
	public void setCreated_date(final Date created_date) {
		this.created_date = created_date;
	}
	@JsonFormat(pattern="dd-MM-yyyy HH:mm:ss")
	public void setUpdated_date(final Date updated_date) {
		this.updated_date = updated_date;
	}
	public void setBankrollID(final Bankroll bankrollID) {
		this.bankrollID = bankrollID;
	}
	/**
	 * Reads dates as dd/MM/yyyy, matching the field, so a value with a time component will not
	 * parse.
	 */
	@JsonFormat(pattern="dd/MM/yyyy")
	public void setDate(final Date date) {
		this.date = date;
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
	public void setStatus(final SimpleBetStatusEnum status) {
		this.status = status;
	}
	public void setComment(final String comment) {
		this.comment = comment;
	}
	/**
	 * JPA and Jackson both need this constructor to instantiate the entity.
	 */
	public SimpleBet() {}
	/**
	 * Sets every field directly, including id and timestamps. The bankroll reference is kept as
	 * passed.
	 */
	public SimpleBet(final long id, final Date created_date, final Date updated_date, final Bankroll bankrollID,
			final Date date, final double odd, final double stake,
			final double balance, final SimpleBetStatusEnum status, final String comment) {
		super();
		this.id = id;
		this.created_date = created_date;
		this.updated_date = updated_date;
		this.bankrollID = bankrollID;
		this.date = date;
		this.odd = odd;
		this.stake = stake;
		this.balance = balance;
		this.status = status;
		this.comment = comment;
	}
}
