package com.api.BetStrat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.api.BetStrat.DTO.BankrollDTO;
import com.api.BetStrat.entity.Bankroll;
import com.api.BetStrat.entity.SimpleBet;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.Date;

import org.junit.jupiter.api.Test;

class RecordsTest {

	@Test
	void simpleBetJsonCarriesItsBankrollAndDay() throws Exception {
		Bankroll bankroll = new Bankroll();
		bankroll.setName("Main");
		SimpleBet bet = new SimpleBet();
		bet.setBankrollID(bankroll);
		bet.setDate(Date.from(Instant.parse("2026-12-18T12:00:00Z")));

		JsonNode json = new ObjectMapper().readTree(bet.toString());
		assertEquals("18/12/2026", json.get("date").asText());
		assertEquals("Main", json.get("bankrollID").get("name").asText());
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
