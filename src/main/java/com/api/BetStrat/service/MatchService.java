/*
 * Lists the matches of a strategy and stores full-time results. Every update method stores the
 * result through updateMatchFTResult. Only the Under 2.5 Kelly one then has the strategy compute
 * the match's balance, saves that balance on the match and adds it to the owning strategy's
 * balance. The others stop after storing the result.
 */
package com.api.BetStrat.service;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.strategies.Under25KellyStrategyImpl;
import com.api.BetStrat.util.Utils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MatchService {
	private static final Logger LOGGER = LoggerFactory.getLogger(MatchService.class);

	@Autowired
	private MatchRepository matchRepository;

	@Autowired
	private StrategyRepository strategyRepository;

	@Autowired
	private TeamRepository teamRepository;

	public List<Match> getAllMatches(int strategyId) {
		// Widens the int id to the Long that the query compares with Strategy.id.
		return matchRepository.getMatchesByStrategyId(Long.valueOf(strategyId));
	}

	/**
	 * Stores the result first, then sets the match's balance and adds it to its strategy's balance.
	 */
	public void updateUnder25KellyMatchFTResult(Long id, String ftResult) {
		Match match = updateMatchFTResult(id, ftResult);
		// The strategy reads the result just stored, together with stake and odd: a stake of 10 at
		// odd 1.9 on "1:0" gives 9.0.
		double balance = Under25KellyStrategyImpl
				.getInstance(matchRepository, strategyRepository, teamRepository, this).computeMatchBalance(match);
		match.setBalance(balance);
		matchRepository.save(match);

		Strategy strategy = match.getTeamId().getStrategyId();
		// Rounded after each addition, so the stored total stays at two decimals.
		strategy.setBalance(Utils.beautifyDoubleValue(strategy.getBalance() + balance));
		strategyRepository.save(strategy);
	}

	public void updateOver25KellyMatchFTResult(Long id, String ftResult) {
		updateMatchFTResult(id, ftResult);
	}

	public void updateBttsOneHalfKellyMatchFTResult(Long id, String ftResult) {
		updateMatchFTResult(id, ftResult);
	}

	public void updateEuroHandicapMatchFTResult(Long id, String ftResult) {
		updateMatchFTResult(id, ftResult);
	}

	public void updateGoalsFestMatchFTResult(Long id, String ftResult) {
		updateMatchFTResult(id, ftResult);
	}

	private Match updateMatchFTResult(Long id, String ftResult) {
		LOGGER.info("updateMatchFTResult() called for match " + id + " with " + ftResult);
		// Throws NoSuchElementException for an unknown id, which ends the calling update before
		// any balance is touched.
		Match match = matchRepository.findById(id).orElseThrow();
		match.setFTresult(ftResult);
		return matchRepository.save(match);
	}
}
