/*
 * Spring Data JPA repository for Beneficiaire rows with Long keys, whose finders derive their
 * queries from their method names.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Beneficiaire;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BeneficiaireRepository extends JpaRepository <Beneficiaire, Long>{
    List<Beneficiaire> findByClientId(Long clientId);
    /**
     * Matches on both ids together, and gives an empty Optional when that client has no such
     * beneficiary.
     */
    Optional<Beneficiaire> findByClientIdAndBeneficiaireId(Long clientId, Long beneficiaireId);
    List<Beneficiaire> findBeneficiariesByClientId(Long clientId);
}
