/*
 * Service that logs each request and passes it to PredictionRepository. Its only logic of its own
 * turns a date string into a Date before the lookup by bet type and date.
 */
package com.api.BetStrat.service;

import com.api.BetStrat.entity.Prediction;
import com.api.BetStrat.repository.PredictionRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PredictionService {
	private static final Logger LOGGER = LoggerFactory.getLogger(PredictionService.class);

	@Autowired
	private PredictionRepository predictionRepository;

	public List<Prediction> getAllPredictionsByBetType(String betType) {
		LOGGER.info("getAllPredictionsByBetType() called for  " + betType);
		return predictionRepository.getPredictionsByBetType(betType);
	}
	
	/**
	 * The date is parsed as MM/dd/yyyy in UTC, so the string gives midnight UTC of that day, and
	 * the query matches only predictions stored at exactly that instant. SneakyThrows lets a
	 * ParseException escape without being declared. A null date fails earlier, in the log line.
	 */
	@SneakyThrows
	public List<Prediction> getAllPredictionsByBetTypeAndDate(String betType,String date) {
		LOGGER.info("getAllPredictionsByBetTypeAndDate() called for day " + date.toString()   + " and betType " + betType);
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date parsedDate = formatter.parse(date);
		return predictionRepository.getPredictionsByBetTypeAndDate(betType,parsedDate);
	}

	public Prediction getPredictionByUrl(String url) {
		LOGGER.info("getPredictionByUrl() called for  " + url);
		return predictionRepository.getPredictionByUrl(url);
	}

	/**
	 * newPrediction must not be null, because its toString runs in the log call before the save.
	 */
	public Prediction insertPrediction(Prediction newPrediction) {
		LOGGER.info("insertPrediction() called: " + newPrediction.toString());
		return predictionRepository.savePrediction(newPrediction);
	}

}
