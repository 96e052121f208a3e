package com.api.BetStrat.tasks;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.TeamRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Keeps the matches that the queue listener builds and stores them on a schedule, each under the
 * team named by its bet type.
 */
@Component
public class NextMatchTask {
	private static final Logger LOGGER = LoggerFactory.getLogger(NextMatchTask.class);

	@Autowired
	private MatchRepository matchRepository;

	@Autowired
	private TeamRepository teamRepository;

	private final List<Match> matchesList = new ArrayList<>();

	// Listener threads add while the scheduler thread saves, so both hold the list's lock.
	public synchronized void addMatchToList(Match match) {
		matchesList.add(match);
	}

	@Scheduled(fixedDelay = 10000)
	public synchronized void saveNextMatches() {
		for (Match match : matchesList) {
			match.setTeamId(teamRepository.getTeamByName(match.getBetType()));
			LOGGER.info("saveNextMatches() saves " + match.getUrl() + " under " + match.getBetType());
			matchRepository.save(match);
		}
		matchesList.clear();
	}
}
