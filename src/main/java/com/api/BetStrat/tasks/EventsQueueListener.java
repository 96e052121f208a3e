/*
 * Turns RabbitMQ messages from several named queues into stored predictions, pending matches and
 * match results. Six listeners read an upcoming-match JSON object and build a Match and a
 * Prediction from the same fields, each with its own fixed bet-type string. The Prediction is
 * saved through PredictionService, and the Match is handed to NextMatchTask. Three result
 * listeners find a stored Match by its match_url and pass a score, with dashes turned into colons,
 * to the MatchService update for their bet type. A last listener walks a team-keyed document and
 * sends each listed result to the euro handicap or goals fest update, chosen by the strategy of
 * the match's team.
 */
package com.api.BetStrat.tasks;

import com.api.BetStrat.constants.BetStratConstants;
import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Prediction;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.service.PredictionService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Iterator;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventsQueueListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventsQueueListener.class);

    /**
     * Gets each newly built Match through addMatchToList; the Match is not saved in this class.
     */
    @Autowired
    private NextMatchTask nextMatchTask;

    /**
     * Used only by the result listeners, to turn a match_url back into a stored Match and its id.
     */
    @Autowired
    private MatchRepository matchRepository;

    @Autowired
    private MatchService matchService;

    @Autowired
    private PredictionService predictionService;

    /**
     * Expects a JSON object with string fields date, home_team, away_team, season, competition and
     * match_url; getString throws on any missing key, which aborts the message before anything is
     * stored.
     */
    @RabbitListener(queuesToDeclare = @Queue("Over25"))
    public void consumeOver25Matches(String message) {
        LOGGER.info(" [x] Received from Over25 queue: " + message);

        try {
            // A new formatter on each call, because SimpleDateFormat keeps mutable state and
            // listener threads could otherwise share it; a date with no time part fails to parse
            // here.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            // Parsed in the JVM's default time zone, since no zone is set on the formatter.
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("OVER_25");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            // Carries the same fields as the Match except season; the date is parsed a second
            // time, so the two objects hold separate Date instances.
            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("OVER_25");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            // Order matters: if insertPrediction throws, the match never reaches NextMatchTask,
            // but if addMatchToList throws afterwards, the saved prediction stays.
            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Identical to the Over25 consumer except for the queue and the UNDER_25 tag on both objects.
     */
    @RabbitListener(queuesToDeclare = @Queue("Under25"))
    public void consumeUnder25Matches(String message) {
        LOGGER.info(" [x] Received from Under25 queue: " + message);

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("UNDER_25");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("UNDER_25");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Same construction as the other match consumers, tagging both objects BTTS_ONE_HALF.
     */
    @RabbitListener(queuesToDeclare = @Queue("BTTSOneHalf"))
    public void consumeBTTSOneHalfMatches(String message) {
        LOGGER.info(" [x] Received from BTTSOneHalf queue: " + message);

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("BTTS_ONE_HALF");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("BTTS_ONE_HALF");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Tags with BACK_HOME_1X_OVER25, which differs from the next consumer's BACK_HOME_1_OVER25
     * only by the X.
     */
    @RabbitListener(queuesToDeclare = @Queue("BackHome1XOver25"))
    public void consumeBackHome1XOver25Matches(String message) {
        LOGGER.info(" [x] Received from BackHome1XOver25 queue: " + message);

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("BACK_HOME_1X_OVER25");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("BACK_HOME_1X_OVER25");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Same flow as the other match consumers, with the BACK_HOME_1_OVER25 tag.
     */
    @RabbitListener(queuesToDeclare = @Queue("BackHome1Over25"))
    public void consumeBackHome1Over25Matches(String message) {
        LOGGER.info(" [x] Received from BackHome1Over25 queue: " + message);

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("BACK_HOME_1_OVER25");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("BACK_HOME_1_OVER25");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Same flow again, with the BACK_HOME_1X_OVER15 tag.
     */
    @RabbitListener(queuesToDeclare = @Queue("BackHome1XOver15"))
    public void consumeBackHome1XOver15Matches(String message) {
        LOGGER.info(" [x] Received from BackHome1XOver15 queue: " + message);

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject matchObj = new JSONObject(message);

            Match match = new Match();
            match.setDate(originalFormat.parse(matchObj.getString("date")));
            match.setHomeTeam(matchObj.getString("home_team"));
            match.setAwayTeam(matchObj.getString("away_team"));
            match.setBetType("BACK_HOME_1X_OVER15");
            match.setSeason(matchObj.getString("season"));
            match.setCompetition(matchObj.getString("competition"));
            match.setUrl(matchObj.getString("match_url"));

            Prediction prediction = new Prediction();
            prediction.setDate(originalFormat.parse(matchObj.getString("date")));
            prediction.setHomeTeam(matchObj.getString("home_team"));
            prediction.setAwayTeam(matchObj.getString("away_team"));
            prediction.setBetType("BACK_HOME_1X_OVER15");
            prediction.setCompetition(matchObj.getString("competition"));
            prediction.setUrl(matchObj.getString("match_url"));

            predictionService.insertPrediction(prediction);
            nextMatchTask.addMatchToList(match);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Expects match_url and ft_result; the URL must match a Match stored earlier for the result to
     * be applied.
     */
    @RabbitListener(queuesToDeclare = @Queue("over25-results"))
    public void consumeOver25MatchesResults(String message) {
        LOGGER.info(" [x] Received from over25-results queue: " + message);

        try {
            JSONObject matchObj = new JSONObject(message);

            // If the repository finds no match and returns null, getId throws, and the result is
            // only logged.
            Match matchByUrl = matchRepository.getMatchByUrl(matchObj.getString("match_url"));
            // replaceAll swaps every dash for a colon, so "2-1" becomes "2:1"; the dash is a
            // literal in the regex.
            matchService.updateOver25KellyMatchFTResult(matchByUrl.getId(), matchObj.getString("ft_result").replaceAll("-", ":"));
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Mirrors the over25 result consumer but calls the under-25 update.
     */
    @RabbitListener(queuesToDeclare = @Queue("under25-results"))
    public void consumeUnder25MatchesResults(String message) {
        LOGGER.info(" [x] Received from under25-results queue: " + message);

        try {
            JSONObject matchObj = new JSONObject(message);

            Match matchByUrl = matchRepository.getMatchByUrl(matchObj.getString("match_url"));
            matchService.updateUnder25KellyMatchFTResult(matchByUrl.getId(), matchObj.getString("ft_result").replaceAll("-", ":"));
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Unlike the other result queues, this one also needs ht_result.
     */
    @RabbitListener(queuesToDeclare = @Queue("btts-one-half-results"))
    public void consumeBttsOneHalfMatchesResults(String message) {
        LOGGER.info(" [x] Received from btts-one-half-results queue: " + message);

        try {
            JSONObject matchObj = new JSONObject(message);

            Match matchByUrl = matchRepository.getMatchByUrl(matchObj.getString("match_url"));
            // Puts the half-time score in brackets after the full-time one: ft "2-1" and ht "1-0"
            // give "2:1 (1:0)".
            String result = matchObj.getString("ft_result").replaceAll("-", ":") + " (" +
                    matchObj.getString("ht_result").replaceAll("-", ":") + ")";
            matchService.updateBttsOneHalfKellyMatchFTResult(matchByUrl.getId(), result);
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        }
    }

    /**
     * Expects an object keyed by team name, each value holding a lastMatches array of objects with
     * url and ftResult.
     */
    @RabbitListener(queuesToDeclare = @Queue("progressive_last_matches"))
    public void progressiveMatchesResults(String message) {
        LOGGER.info(" [x] Received from progressive_last_matches queue: " + message);

        try {
            // Uses Jackson here instead of org.json, which makes iterating the unknown team keys
            // straightforward.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(message);

            Iterator<String> fieldNames = rootNode.fieldNames();
            while (fieldNames.hasNext()) {
                String teamName = fieldNames.next();
                JsonNode teamNode = rootNode.get(teamName);

                // If a team has no lastMatches key, get returns null and isArray throws; the outer
                // catch then drops every team not yet processed.
                JsonNode lastMatchesArray = teamNode.get("lastMatches");
                if (lastMatchesArray.isArray()) {
                    for (JsonNode matchNode : lastMatchesArray) {
                        // A match node without url makes get return null and throws; the inner try
                        // below does not cover this line, so the outer catch ends the whole
                        // message.
                        String url = matchNode.get("url").asText();

                        // This inner try isolates each match, so one unknown URL or failed update
                        // does not stop the remaining matches.
                        try {
                            Match matchByUrl = matchRepository.getMatchByUrl(url);

                            // The update is chosen by the strategy of the match's team; matches
                            // whose strategy is neither constant are skipped without any log.
                            if (matchByUrl.getTeamId().getStrategyId().getId() == BetStratConstants.EURO_HANDICAP_STRAT_ID) {
                                // The score gets the same dash-to-colon rewrite as in the other
                                // result consumers, so "3-0" is stored as "3:0".
                                matchService.updateEuroHandicapMatchFTResult(matchByUrl.getId(), matchNode.get("ftResult").asText().replaceAll("-", ":"));
                            } else if (matchByUrl.getTeamId().getStrategyId().getId() == BetStratConstants.GOALS_FEST_STRAT_ID) {
                                matchService.updateGoalsFestMatchFTResult(matchByUrl.getId(), matchNode.get("ftResult").asText().replaceAll("-", ":"));
                            }
                        } catch (Exception e) {
                            // Unlike the other handlers, this one also prints the full stack trace
                            // to standard error before logging the message.
                            e.printStackTrace();
                            LOGGER.info(e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches JSON parse errors and any failure outside the per-match try, logging only
            // the message.
            LOGGER.info(e.getMessage());
        }
    }
}
