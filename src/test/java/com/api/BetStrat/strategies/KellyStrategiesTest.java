/*
 * Tests the Under 2.5 and Back Home Kelly strategies against the real repositories: stakes,
 * settled balances, profit graphs and success rates. Both strategies come from getInstance with
 * the same repositories and MatchService, and each test starts with no matches. Stakes and
 * balances are computed on unsaved matches, while the graph and rate tests first save matches
 * under named teams.
 */
package com.api.BetStrat.strategies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.MatchService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class KellyStrategiesTest {

	@Autowired
	private MatchRepository matchRepository;
	@Autowired
	private StrategyRepository strategyRepository;
	@Autowired
	private TeamRepository teamRepository;
	@Autowired
	private MatchService matchService;

	private Under25KellyStrategyImpl under25;
	private BackHomeKellyStrategyImpl backHome;

	@BeforeEach
	void setUp() {
		// Graphs and rates read stored matches, so leftovers from earlier tests would change them.
		matchRepository.deleteAll();
		under25 = Under25KellyStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
		backHome = BackHomeKellyStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
	}

	@Test
	void kellyStakeKeepsItsCapsAndFloor() throws ParseException {
		Team team = teamRepository.getTeamByName("UNDER_25");
		// Changes the loaded strategy in memory only; nothing is saved.
		team.getStrategyId().setBalance(60);
		team.getStrategyId().setInitialStake(40);
		// With a balance of 60 and an initial stake of 40, odd 2.0 gives 5.0 and odd 1.5 gives
		// 3.0. At odd 10 the back-home stake is held at 8.0.
		assertEquals(5.0, under25.computeStake(team, match(team, "2026-03-02 20:00:00", 2.0, 0)));
		assertEquals(3.0, under25.computeStake(team, match(team, "2026-03-02 20:00:00", 1.5, 0)));
		assertEquals(8.0, backHome.computeStake(team, match(team, "2026-03-02 20:00:00", 10.0, 0)));
		team.getStrategyId().setBalance(0);
		team.getStrategyId().setInitialStake(10);
		// With no balance left, the stake falls to a floor of 1.0 rather than to 0.
		assertEquals(1.0, under25.computeStake(team, match(team, "2026-03-02 20:00:00", 2.0, 0)));
	}

	@Test
	void balanceFollowsTheRuleOfEachBetType() {
		// A stake of 10 at odd 1.9 wins 10 x 0.9 = 9.0; a loss costs the stake, -10.0.
		assertEquals(9.0, under25.computeMatchBalance(result("UNDER_25", "1:1 (0:0)", 1.9)));
		assertEquals(-10.0, under25.computeMatchBalance(result("UNDER_25", "2:1", 1.9)));
		// A stake of 10 at odd 1.8 wins 8.0. Each back-home type is checked with one winning and
		// one losing score: 2:1 against 2:2, 2:2 against 1:1, and 1:1 against 0:2.
		assertEquals(8.0, backHome.computeMatchBalance(result("BACK_HOME_1_OVER25", "2:1", 1.8)));
		assertEquals(-10.0, backHome.computeMatchBalance(result("BACK_HOME_1_OVER25", "2:2", 1.8)));
		assertEquals(8.0, backHome.computeMatchBalance(result("BACK_HOME_1X_OVER25", "2:2", 1.8)));
		assertEquals(-10.0, backHome.computeMatchBalance(result("BACK_HOME_1X_OVER25", "1:1", 1.8)));
		assertEquals(8.0, backHome.computeMatchBalance(result("BACK_HOME_1X_OVER15", "1:1", 1.8)));
		assertEquals(-10.0, backHome.computeMatchBalance(result("BACK_HOME_1X_OVER15", "0:2", 1.8)));
	}

	@Test
	void graphsAccumulateDailyProfitAndSuccessRateCountsWins() throws ParseException {
		// A strategy with no matches yields empty x and y lists, not an empty map.
		Map<String, List> empty = Map.of("x", List.of(), "y", List.of());
		assertEquals(empty, under25.strategyGraphEvolution());
		assertEquals(empty, backHome.strategyGraphEvolution());
		Team under = teamRepository.getTeamByName("UNDER_25");
		matchRepository.save(match(under, "2026-03-02 20:00:00", 1.9, 5));
		// The two matches on 5 March merge into one point: 5 - 2 + 0 = 3.
		matchRepository.save(match(under, "2026-03-05 18:00:00", 1.9, -2));
		matchRepository.save(match(under, "2026-03-05 21:00:00", 1.9, 0));
		matchRepository.save(match(under, "2026-04-01 20:00:00", 1.9, 3));
		Team backHomeTeam = teamRepository.getTeamByName("BACK_HOME_1X_OVER25");
		matchRepository.save(match(backHomeTeam, "2026-03-02 20:00:00", 1.8, 4));
		matchRepository.save(match(backHomeTeam, "2026-03-03 20:00:00", 1.8, -1));
		matchRepository.save(match(teamRepository.getTeamByName("BACK_HOME_1X_OVER15"), "2026-03-04 20:00:00", 1.8, 2));

		Map<String, List> graph = under25.strategyGraphEvolution();
		assertEquals(List.of("2026-03-02", "2026-03-05", "2026-04-01"), graph.get("x"));
		// y is the running total: 5, then 3 after 5 March, then 3 + 3 = 6.
		assertEquals(List.of(5.0, 3.0, 6.0), graph.get("y"));
		// Only March days remain, so the 1 April point drops out.
		Map<String, List> month = under25.strategyGraphEvolutionBySeason("2026-03");
		assertEquals(List.of("2026-03-02", "2026-03-05"), month.get("x"));
		assertEquals(List.of(5.0, 3.0), month.get("y"));
		// Back home sums across its teams in date order: 4, then 4 - 1 = 3, then 3 + 2 = 5.
		assertEquals(List.of(4.0, 3.0, 5.0), backHome.strategyGraphEvolution().get("y"));
		assertEquals(empty, under25.strategyGraphEvolutionBySeason("2026-05"));
		assertEquals(empty, backHome.strategyGraphEvolutionBySeason("2026-05"));
		// A month not written as year-dash-month is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> under25.strategyGraphEvolutionBySeason("2026/03"));

		// A balance of 0 is no success: 2 of 4 matches. Back home counts the matches of all its teams.
		assertEquals(50.0, under25.strategySuccessRate());
		// 2 of its 3 matches were won, 66.666..., rounded to two decimals.
		assertEquals(66.67, backHome.strategySuccessRate());
	}

	/**
	 * Unsaved match with a stake of 10, used only to compute a balance.
	 */
	private Match result(String teamName, String ftResult, double odd) {
		Match match = new Match();
		match.setTeamId(teamRepository.getTeamByName(teamName));
		match.setFTresult(ftResult);
		match.setStake(10);
		match.setOdd(odd);
		return match;
	}

	/**
	 * Unsaved match with a stake of 0; the date text is parsed in the JVM's local zone.
	 */
	private Match match(Team team, String date, double odd, double balance) throws ParseException {
		Match match = new Match();
		match.setTeamId(team);
		match.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		match.setOdd(odd);
		match.setBalance(balance);
		return match;
	}
}
