/*
 * Spring Data JPA repository for Parrainage rows keyed by Long, linking two Client entities.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.Parrainage;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ParrainageRepository extends JpaRepository<Parrainage, Long> {
    /**
     * Matches on both Client entities together, and returns null when that pair has no row.
     */
    Parrainage findByParrainAndParrainee(Client parrain, Client parrainee);
    /**
     * Walks the parrain association to its id.
     */
    List<Parrainage> findByParrainId(Long parrainId);
}
