/*
 * Spring Data JPA repository of matches, with JPQL lookups by URL, by team and by the team's
 * strategy id.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface MatchRepository extends JpaRepository<Match, Long> {

	/**
	 * Returns null when no match has the URL; more than one match with it makes the call fail.
	 */
	@Query("SELECT m FROM Match m WHERE m.url = ?1")
	Match getMatchByUrl(String url);

	@Query("SELECT m FROM Match m WHERE m.teamId = ?1")
	List<Match> getMatchesByTeam(Team team);

	/**
	 * The path through teamId is an inner join, so matches without a team never appear.
	 */
	@Query("SELECT m FROM Match m WHERE m.teamId.strategyId.id = ?1")
	List<Match> getMatchesByStrategyId(Long strategyId);
}
