/*
 * Spring Data JPA repository for Prediction entities. It adds JPQL lookups by exact date and team
 * names, by url, and by bet type with or without a date, on top of the inherited CRUD and
 * specification queries.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Prediction;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = Prediction.class, idClass = Long.class)
public interface PredictionRepository extends JpaRepository<Prediction, Long>, JpaSpecificationExecutor<Prediction> {

	@Override
	Optional<Prediction> findById(Long id);

	/**
	 * Returns null when no row matches. The date is compared for exact equality, so the stored
	 * time of day must match too.
	 */
	@Query("SELECT m FROM Prediction m WHERE m.date = ?1 AND m.homeTeam = ?2 AND m.awayTeam = ?3")
	Prediction getPredictionByDateAndTeams(Date date, String homeTeam, String awayTeam);
	
	@Query("SELECT m FROM Prediction m WHERE m.url = ?1")
	Prediction getPredictionByUrl(String url);

	@Query("SELECT m FROM Prediction m WHERE m.betType = ?1")
	List<Prediction> getPredictionsByBetType(String betType);
	
	@Query("SELECT m FROM Prediction m WHERE m.betType = ?1 AND m.date=?2")
	List<Prediction> getPredictionsByBetTypeAndDate(String betType, Date date);

	/**
	 * Delegates to the inherited save, which inserts a new entity or merges an existing one.
	 */
	default Prediction savePrediction(Prediction prediction) {
		return save(prediction);
	}
}
