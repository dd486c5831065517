/*
 * Spring Data JPA repository for ParrainCode rows keyed by Long, with lookup by code.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.ParrainCode;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ParrainCodeRepository extends JpaRepository<ParrainCode, Long> {
    /**
     * Returns null when no row holds this referral code.
     */
    ParrainCode findByCodeParrainage(String codeParrainage);
}
