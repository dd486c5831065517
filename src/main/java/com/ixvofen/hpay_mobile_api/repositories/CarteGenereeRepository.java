/*
 * Spring Data JPA repository for CarteGeneree rows with Integer keys, adding a lookup by card
 * number.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.CarteGeneree;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CarteGenereeRepository extends JpaRepository<CarteGeneree, Integer> {
    /**
     * Gives an empty Optional when no card carries this number.
     */
    Optional<CarteGeneree> findByNumCarte(String numCarte);
}
