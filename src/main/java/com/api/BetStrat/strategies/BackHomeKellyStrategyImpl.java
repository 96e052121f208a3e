/*
 * Scores, stakes and charts the bets of the back-home Kelly strategy. computeMatchBalance settles
 * one finished match from its full-time score, and computeStake sizes the next bet as a capped
 * half-Kelly share of the strategy bankroll. The graph methods add up match balances per day into
 * a cumulative profit curve, either for the whole history or for one month. strategySuccessRate
 * gives the share of winning matches across the teams linked to the strategy. One instance is
 * shared through getInstance.
 */
package com.api.BetStrat.strategies;

import com.api.BetStrat.constants.BetStratConstants;
import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.InternalServerErrorException;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackHomeKellyStrategyImpl implements StrategyInterface {
	private static final Logger LOGGER = LoggerFactory.getLogger(BackHomeKellyStrategyImpl.class);
	private MatchRepository matchRepository;

	private StrategyRepository strategyRepository;

	private MatchService matchService;

	private TeamRepository teamRepository;

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static BackHomeKellyStrategyImpl single_instance = null;

	private BackHomeKellyStrategyImpl(MatchRepository matchRepository, StrategyRepository strategyRepository,
			TeamRepository teamRepository, MatchService matchService) {
		this.matchRepository = matchRepository;
		this.strategyRepository = strategyRepository;
		this.teamRepository = teamRepository;
		this.matchService = matchService;
	}

	/**
	 * Only the first call builds the instance; later calls return that instance and ignore their
	 * arguments.
	 */
	public static BackHomeKellyStrategyImpl getInstance(MatchRepository matchRepository,
			StrategyRepository strategyRepository, TeamRepository teamRepository, MatchService matchService) {
		if (single_instance == null) {
			single_instance = new BackHomeKellyStrategyImpl(matchRepository, strategyRepository, teamRepository,
					matchService);
		}
		return single_instance;
	}

	/**
	 * The team name picks the market. A 1 bet needs a home win and a 1X bet needs the home side
	 * not to lose; OVER25 also needs more than 2 goals, and OVER15 more than 1. A win returns the
	 * net profit; a loss, or a team name outside the three cases, returns -stake.
	 */
	@Override
	public double computeMatchBalance(Match match) {

		String teamName = match.getTeamId().getName();
		// "-" marks a match with no final score, which cannot be settled.
		if (match.getFTresult().equals("-"))
			throw new InternalServerErrorException("Error calculating balance");
		// Only the part before any "(" is kept, so "2:1 (1:0)" reads as home 2, away 1.
		String ftRes = match.getFTresult().split("\\(")[0].trim();
		int homeFTResult = Integer.parseInt(ftRes.split(":")[0]);
		int awayFTResult = Integer.parseInt(ftRes.split(":")[1]);

		switch (teamName) {
		case "BACK_HOME_1_OVER25":
			// Example: a 3:1 score totals 4 goals with a home win, so a stake of 5 at odd 2.0
			// returns 5*2.0 - 5 = 5. A 1:1 score fails both tests and ends at -5.
			if ((homeFTResult + awayFTResult) > 2 && homeFTResult > awayFTResult)
				return Utils.beautifyDoubleValue(match.getStake() * match.getOdd() - match.getStake());
			break;
		case "BACK_HOME_1X_OVER25":
			if ((homeFTResult + awayFTResult) > 2 && homeFTResult >= awayFTResult)
				return Utils.beautifyDoubleValue(match.getStake() * match.getOdd() - match.getStake());
			break;
		case "BACK_HOME_1X_OVER15":
			// This case falls into default, which only breaks, so a losing bet still reaches
			// -stake.
			if ((homeFTResult + awayFTResult) > 1 && homeFTResult >= awayFTResult)
				return Utils.beautifyDoubleValue(match.getStake() * match.getOdd() - match.getStake());
		default:
			break;
		}

		return Utils.beautifyDoubleValue(-match.getStake());
	}

	/**
	 * The bankroll is the strategy balance plus its initial stake. Example: odd 2.0 gives a Kelly
	 * fraction of (0.55*1 - 0.45)/1 = 0.10, halved to 0.05, which is inside the caps, so a
	 * bankroll of 100 stakes 5. Odd 1.5 gives -0.35, halved to -0.175, which is raised to the 3%
	 * floor. The result is never below 1.
	 */
	@Override
	public double computeStake(Team team, Match newMatch) {
		double currentBalance = team.getStrategyId().getBalance() + team.getStrategyId().getInitialStake();
		double odd = newMatch.getOdd();
		double k = 0.5; // Fraction for Fractional Kelly (0.5 halves the Kelly fraction)
		double p = 0.55; // Estimated probability of winning, adjust based on model or strategy
		double minStake = 0.03; // Minimum stake cap (3% of bankroll)
		double maxStake = 0.08; // Maximum stake cap (8% of bankroll)

		// Kelly formula
		double kellyFraction = (p * (odd - 1) - (1 - p)) / (odd - 1);

		// Apply Fractional Kelly
		double adjustedFraction = kellyFraction * k;

		// Cap the stake between minStake and maxStake
		double finalFraction = Math.min(Math.max(adjustedFraction, minStake), maxStake);

		// Calculate the final stake
		return Math.max(1,Utils.beautifyDoubleValue(finalFraction * currentBalance));
	}

	@Override
	public Map<String, List> strategyGraphEvolution() {
		HashMap<String, List> graphicAxis = new HashMap<>();
		List<Match> allMatches = matchService.getAllMatches(BetStratConstants.BACK_HOME_KELLY_ID);
		// SimpleDateFormat uses the JVM default time zone, so that zone decides which day a match
		// belongs to.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Matches are grouped by calendar day, so matches on one day at different times give one
		// point.
		Map<String, List<Match>> matchesByDay = allMatches.stream()
				.collect(Collectors.groupingBy(m -> dayFormat.format(m.getDate()), TreeMap::new, Collectors.toList()));
		ArrayList<Double> profitByDay = new ArrayList<>();
		ArrayList<Double> cumulativeProfit = new ArrayList<>();

		for (List<Match> matchesAtThisDay : matchesByDay.values()) {
			profitByDay.add(
					Utils.beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}

		// With no matches profitByDay is empty and both axes stay empty. Daily profits [5, -2, 3]
		// become [5, 3, 6].
		if (!profitByDay.isEmpty())
			cumulativeProfit.add(profitByDay.get(0));

		for (int i = 1; i < profitByDay.size(); i++) {
			cumulativeProfit.add(Utils.beautifyDoubleValue((profitByDay.get(i) + cumulativeProfit.get(i - 1))));
		}

		// The keys come from the same TreeMap iterated above, so the x dates line up with the y
		// totals by index.
		List<String> stringDates = new ArrayList<>(matchesByDay.keySet());

		graphicAxis.put("x", stringDates);
		graphicAxis.put("y", cumulativeProfit);
		return graphicAxis;
	}

	/**
	 * Only a yyyy-MM string is accepted; null or any other shape throws IllegalArgumentException.
	 * The pattern checks digits only, so a month number such as 99 passes, matches no match and
	 * gives empty axes.
	 */
	@Override
	public Map<String, List> strategyGraphEvolutionBySeason(String month) {
		HashMap<String, List> graphicAxis = new HashMap<>();

		if (month != null && month.matches("\\d{4}-\\d{2}")) {

			List<Match> allMatches = matchService.getAllMatches(BetStratConstants.BACK_HOME_KELLY_ID);

			SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
			SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

			// A match is kept when its date, formatted as yyyy-MM, equals the argument.
			List<Match> matchesForMonth = allMatches.stream().filter(m -> monthFormat.format(m.getDate()).equals(month))
					.collect(Collectors.toList());

			// Sorted by day so profits stay aligned with their days
			Map<String, List<Match>> matchesByDay = matchesForMonth.stream()
					.collect(Collectors.groupingBy(m -> dayFormat.format(m.getDate()), TreeMap::new,
							Collectors.toList()));

			ArrayList<Double> profitByDay = new ArrayList<>();
			ArrayList<String> days = new ArrayList<>();
			for (Map.Entry<String, List<Match>> entry : matchesByDay.entrySet()) {
				String day = entry.getKey();
				double dailyProfit = entry.getValue().stream().mapToDouble(Match::getBalance).sum();
				days.add(day);
				profitByDay.add(Utils.beautifyDoubleValue(dailyProfit));
			}

			// days already follows TreeMap order, so after this sort it still lines up with
			// profitByDay.
			Collections.sort(days);

			ArrayList<Double> cumulativeProfit = new ArrayList<>();
			// A month without matches leaves profitByDay empty, and both axes stay empty.
			if (!profitByDay.isEmpty())
				cumulativeProfit.add(profitByDay.get(0));

			for (int i = 1; i < profitByDay.size(); i++) {
				cumulativeProfit.add(Utils.beautifyDoubleValue((profitByDay.get(i) + cumulativeProfit.get(i - 1))));
			}

			// Adicionar os resultados ao mapa
			graphicAxis.put("x", days);
			graphicAxis.put("y", cumulativeProfit);
			return graphicAxis;

		} else {
			throw new IllegalArgumentException("Invalid month format. Expected 'yyyy-MM'.");
		}
	}

	/**
	 * A Strategy carrying only the id is built to look up its teams, and their matches are then
	 * gathered. The result is the percentage of matches with a positive balance: 3 winners out of
	 * 4 matches gives 75.0. A zero balance counts as a non-win.
	 */
	@Override
	public double strategySuccessRate() {
		Strategy strat = new Strategy();
		strat.setId(Long.valueOf(BetStratConstants.BACK_HOME_KELLY_ID));
		List<Team> allTeams = this.teamRepository.getTeamsByStrategy(strat);
		// The matches of every team linked to strategy 11 are counted.
		List<Match> matchesByStrategy = allTeams.stream().flatMap(t -> this.matchRepository.getMatchesByTeam(t).stream())
				.collect(Collectors.toList());
		int numTotalMatches = matchesByStrategy.size();
		int positiveBalanceMatches = matchesByStrategy.stream().filter(p -> p.getBalance() > 0.0)
				.collect(Collectors.toList()).size();
		return Utils.beautifyDoubleValue((positiveBalanceMatches / (double) numTotalMatches) * 100);
	}
}
