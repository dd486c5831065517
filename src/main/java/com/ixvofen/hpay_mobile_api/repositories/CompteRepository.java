/*
 * Spring Data JPA repository for Compte rows keyed by Long, adding an account-number existence
 * check.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Compte;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CompteRepository extends JpaRepository<Compte, Long> {
    /**
     * True when any account already uses this numCompte.
     */
    boolean existsByNumCompte(String numCompte);
}
