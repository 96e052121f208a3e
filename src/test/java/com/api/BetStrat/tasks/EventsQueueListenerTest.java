/*
 * Calls EventsQueueListener's consumer methods directly with JSON strings and checks what reaches
 * the database. New-match messages only land in NextMatchTask's list, so the test runs
 * saveNextMatches by hand, while result messages update stored matches right away. Each test
 * starts with empty Matches and Predictions tables and uses the teams and strategies already in
 * the database as found.
 */
package com.api.BetStrat.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.PredictionRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class EventsQueueListenerTest {

	@Autowired
	private EventsQueueListener listener;
	@Autowired
	private NextMatchTask nextMatchTask;
	@Autowired
	private MatchRepository matchRepository;
	@Autowired
	private PredictionRepository predictionRepository;
	@Autowired
	private TeamRepository teamRepository;
	@Autowired
	private StrategyRepository strategyRepository;
	@Autowired
	private RabbitListenerEndpointRegistry listenerRegistry;

	@BeforeEach
	void clean() {
		matchRepository.deleteAll();
		predictionRepository.deleteAll();
	}

	@Test
	void newMatchIsStoredUnderItsBetTypeTeamAndIncompleteMessageIsDropped() {
		// A complete new-match message, which yields both a match and a prediction under URL m1.
		listener.consumeBackHome1Over25Matches("{\"date\":\"2026-12-18 20:00:00\",\"home_team\":\"Porto\",\"away_team\":\"Braga\","
				+ "\"season\":\"2025-2026\",\"competition\":\"Liga\",\"match_url\":\"m1\"}");
		// This message lacks season, competition and match_url, so nothing is stored, as the
		// counts of one show.
		listener.consumeOver25Matches("{\"date\":\"2026-12-18 20:00:00\",\"home_team\":\"Porto\",\"away_team\":\"Braga\"}");
		// Needed here because the buffered match is only saved by this scheduled method.
		nextMatchTask.saveNextMatches();

		Match match = matchRepository.getMatchByUrl("m1");
		assertEquals("BACK_HOME_1_OVER25", match.getTeamId().getName());
		// The BACK_HOME_1_OVER25 team belongs to strategy 11.
		assertEquals(11L, match.getTeamId().getStrategyId().getId());
		assertEquals("Braga", predictionRepository.getPredictionByUrl("m1").getAwayTeam());
		assertEquals(1, matchRepository.count());
		assertEquals(1, predictionRepository.count());
		assertEquals(10, listenerRegistry.getListenerContainers().size());
	}

	@Test
	void resultsAreStoredAndUnder25SetsBothBalances() {
		// Zero stake and odd, because these types only store the result.
		saveMatch(teamRepository.getTeamByName("OVER_25"), "o1", 0, 0);
		saveMatch(teamRepository.getTeamByName("BTTS_ONE_HALF"), "b1", 0, 0);
		saveMatch(teamRepository.getTeamByName("UNDER_25"), "u1", 10, 1.9);
		// Read before the update; strategy 10 owns UNDER_25, whose settled balance is added to it.
		double strategyBalance = strategyRepository.findById(10L).get().getBalance();

		listener.consumeOver25MatchesResults("{\"match_url\":\"o1\",\"ft_result\":\"3-1\"}");
		// Dashes in results become colons, and the BTTS result appends the half-time score in
		// brackets.
		listener.consumeBttsOneHalfMatchesResults("{\"match_url\":\"b1\",\"ft_result\":\"2-1\",\"ht_result\":\"1-0\"}");
		// A stake of 10 at odd 1.9 with one goal settles at 9.0 on the match and adds 9.0 to
		// strategy 10.
		listener.consumeUnder25MatchesResults("{\"match_url\":\"u1\",\"ft_result\":\"1-0\"}");

		assertEquals("3:1", matchRepository.getMatchByUrl("o1").getFTresult());
		assertEquals("2:1 (1:0)", matchRepository.getMatchByUrl("b1").getFTresult());
		Match under = matchRepository.getMatchByUrl("u1");
		assertEquals("1:0", under.getFTresult());
		assertEquals(9.0, under.getBalance());
		assertEquals(strategyBalance + 9.0, strategyRepository.findById(10L).get().getBalance(), 0.001);
	}

	@Test
	void progressiveResultsReachStrategiesTwoAndFiveAlone() {
		// Saves strategies 2 and 5 with assigned ids, each with a team of the same name.
		saveMatch(saveTeam(2L, "EURO_HANDICAP"), "e1", 0, 0);
		saveMatch(saveTeam(5L, "GOALS_FEST"), "g1", 0, 0);
		saveMatch(teamRepository.getTeamByName("OVER_25"), "o1", 0, 0);

		// The unknown URL fails on its own and the matches after it still get their results.
		listener.progressiveMatchesResults("{\"Porto\":{\"lastMatches\":[{\"url\":\"e1\",\"ftResult\":\"1-0\"},"
				+ "{\"url\":\"unknown\",\"ftResult\":\"0-0\"},{\"url\":\"g1\",\"ftResult\":\"4-3\"},{\"url\":\"o1\",\"ftResult\":\"2-2\"}]}}");

		assertEquals("1:0", matchRepository.getMatchByUrl("e1").getFTresult());
		assertEquals("4:3", matchRepository.getMatchByUrl("g1").getFTresult());
		// The OVER_25 match is in the same message but gets no result, since only strategies 2 and
		// 5 take progressive results.
		assertNull(matchRepository.getMatchByUrl("o1").getFTresult());
	}

	/**
	 * Strategy ids are not generated, so the id must be set before saving.
	 */
	private Team saveTeam(Long strategyId, String name) {
		Strategy strategy = new Strategy();
		strategy.setId(strategyId);
		strategy.setName(name);
		Team team = new Team();
		team.setName(name);
		team.setStrategyId(strategyRepository.save(strategy));
		return teamRepository.save(team);
	}

	/**
	 * Stores a match with its URL, stake and odd; the date and result stay unset.
	 */
	private void saveMatch(Team team, String url, double stake, double odd) {
		Match match = new Match();
		match.setTeamId(team);
		match.setUrl(url);
		match.setStake(stake);
		match.setOdd(odd);
		matchRepository.save(match);
	}
}
