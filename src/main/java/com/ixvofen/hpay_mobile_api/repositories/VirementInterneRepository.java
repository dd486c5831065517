/*
 * Spring Data JPA repository for VirementInterne rows keyed by Long, adding filtered paging and
 * two daily aggregates per sending client for limit checks.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.VirementInterne;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VirementInterneRepository extends JpaRepository<VirementInterne, Long> {

    /**
     * Applies the given Specification as the where clause and returns one page of matches.
     */
    Page<VirementInterne> findAll(Specification<VirementInterne> spec, Pageable pageable);

    /**
     * COALESCE turns the null SUM of zero rows into 0. With no upper bound, every transfer dated
     * at or after startOfDay counts.
     */
    @Query("SELECT COALESCE(SUM(v.total), 0) FROM VirementInterne v WHERE v.idClientFrom = :idClientFrom AND v.dateInitiale >= :startOfDay")
    BigDecimal getTotalVirementsOfDay(@Param("idClientFrom") Long idClientFrom, @Param("startOfDay") Date startOfDay);

    /**
     * Counts the sender's transfers dated at or after startOfDay, giving 0 when there are none.
     */
    @Query("SELECT COUNT(v) FROM VirementInterne v WHERE v.idClientFrom = :idClientFrom AND v.dateInitiale >= :startOfDay")
    long countVirementsDuJour(@Param("idClientFrom") Long idClientFrom, @Param("startOfDay") Date startOfDay);
}
