/*
 * Spring Data JPA repository for Ville rows keyed by Integer, with lookup of the cities of one
 * country.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Ville;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface VilleRepository extends JpaRepository<Ville, Integer>  {
    /**
     * Follows the pays association to its id, and returns an empty list when the country has no
     * cities.
     */
    List<Ville> findByPaysId(Integer paysId);
}
