/*
 * CRUD over strategies keyed by their assigned Long id, with no queries of its own.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Strategy;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StrategyRepository extends JpaRepository<Strategy, Long> {
}
