/*
 * Checks how SimpleBet and Bankroll survive serialization and storage: JSON from
 * SimpleBet.toString and back, audit times reloaded through the EntityManager, and which fields
 * BankrollDTO accepts from JSON. Only the middle test touches the database, inside a transaction
 * that is rolled back after it.
 */
package com.api.BetStrat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.api.BetStrat.DTO.BankrollDTO;
import com.api.BetStrat.entity.Bankroll;
import com.api.BetStrat.entity.SimpleBet;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.Date;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
class RecordsTest {

	@Autowired
	private EntityManager entityManager;

	@Test
	void simpleBetJsonCarriesItsBankrollDayAndAfternoonTimes() throws Exception {
		// The JSON text "15:30:00" asserted below equals this instant's UTC time of day.
		Date afternoon = Date.from(Instant.parse("2026-12-18T15:30:00Z"));
		Bankroll bankroll = new Bankroll();
		bankroll.setName("Main");
		bankroll.setCreated_date(afternoon);
		SimpleBet bet = new SimpleBet();
		bet.setBankrollID(bankroll);
		// A noon time whose JSON keeps only the day, as the date assert shows.
		bet.setDate(Date.from(Instant.parse("2026-12-18T12:00:00Z")));
		bet.setUpdated_date(afternoon);

		JsonNode json = new ObjectMapper().readTree(bet.toString());
		assertEquals("18/12/2026", json.get("date").asText());
		assertEquals("Main", json.get("bankrollID").get("name").asText());
		assertEquals("18-12-2026 15:30:00", json.get("updated_date").asText());
		// Reading the JSON back must restore the full afternoon instant, both for the bet and for
		// its nested bankroll.
		SimpleBet back = new ObjectMapper().readValue(bet.toString(), SimpleBet.class);
		assertEquals(afternoon, back.getUpdated_date());
		assertEquals(afternoon, back.getBankrollID().getCreated_date());
	}

	@Test
	@Transactional
	void auditTimesKeepTheirTimeOfDayWhenReloaded() {
		Bankroll bankroll = new Bankroll();
		entityManager.persist(bankroll);
		SimpleBet bet = new SimpleBet();
		bet.setBankrollID(bankroll);
		entityManager.persist(bet);
		// Flush writes the rows and clear empties the persistence context, so find loads from the
		// database rather than returning the same instances.
		entityManager.flush();
		entityManager.clear();

		SimpleBet reloaded = entityManager.find(SimpleBet.class, bet.getId());
		assertEquals(bet.getCreated_date().getTime(), reloaded.getCreated_date().getTime());
		assertEquals(bankroll.getUpdated_date().getTime(), reloaded.getBankrollID().getUpdated_date().getTime());
	}

	@Test
	void bankrollDtoReadsOnlyItsWritableFields() throws Exception {
		BankrollDTO dto = new ObjectMapper().readValue(
				"{\"id\":7,\"name\":\"Main\",\"initialValue\":100,\"balance\":50,\"roi\":3}", BankrollDTO.class);
		assertEquals("Main", dto.getName());
		assertEquals(100.0, dto.getInitialValue());
		assertEquals(0, dto.getId());
		assertEquals(0.0, dto.getBalance());
		assertEquals(0.0, dto.getRoi());
	}
}
