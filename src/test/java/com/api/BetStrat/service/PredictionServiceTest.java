/*
 * Checks PredictionService lookups by bet type, by bet type and day, and by URL. It works on three
 * predictions stored through the service, starting from an empty table.
 */
package com.api.BetStrat.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.api.BetStrat.entity.Prediction;
import com.api.BetStrat.repository.PredictionRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class PredictionServiceTest {

	@Autowired
	private PredictionService predictionService;
	@Autowired
	private PredictionRepository predictionRepository;

	@Test
	void predictionsAreFoundByBetTypeDayAndUrl() throws Exception {
		predictionRepository.deleteAll();
		insert("UNDER_25", "2026-12-18 20:00:00", "p1");
		insert("UNDER_25", "2026-12-19 15:00:00", "p2");
		insert("OVER_25", "2026-12-18 20:00:00", "p3");

		assertEquals(2, predictionService.getAllPredictionsByBetType("UNDER_25").size());
		// The day reads month first: p1 at 20:00 on 18 December matches, while p2 on the 19th and
		// the OVER_25 prediction p3 do not.
		List<Prediction> ofTheDay = predictionService.getAllPredictionsByBetTypeAndDate("UNDER_25", "12/18/2026");
		assertEquals(1, ofTheDay.size());
		assertEquals("p1", ofTheDay.get(0).getUrl());
		assertEquals("OVER_25", predictionService.getPredictionByUrl("p3").getBetType());
		// A year-first day string is not accepted and surfaces as ParseException.
		assertThrows(ParseException.class, () -> predictionService.getAllPredictionsByBetTypeAndDate("UNDER_25", "2026-12-18"));
	}

	/**
	 * Parses the date text in the JVM's local zone and saves the prediction through the service.
	 */
	private void insert(String betType, String date, String url) throws ParseException {
		Prediction prediction = new Prediction();
		prediction.setBetType(betType);
		prediction.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		prediction.setUrl(url);
		predictionService.insertPrediction(prediction);
	}
}
