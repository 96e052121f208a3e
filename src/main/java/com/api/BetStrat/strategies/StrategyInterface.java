/*
 * Contract of a betting strategy: the balance of a settled match, the stake for a new match,
 * profit graphs overall or for one month, and the success rate.
 */
package com.api.BetStrat.strategies;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;

import java.util.List;
import java.util.Map;

public interface StrategyInterface {

	double computeMatchBalance(Match match);

	double computeStake(Team team, Match newMatch);

	Map<String, List> strategyGraphEvolution();

	Map<String, List> strategyGraphEvolutionBySeason(String month);

	double strategySuccessRate();
}
