/*
 * Builds a JPA Criteria filter for internal transfers from optional client, account and date
 * bounds. The static factory returns a lambda that Spring Data evaluates per query, adding one
 * predicate per supplied criterion and combining them with AND.
 */
package com.ixvofen.hpay_mobile_api.QuerySpecifications;

import com.ixvofen.hpay_mobile_api.entities.VirementInterne;

import jakarta.persistence.criteria.Predicate;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public class VirementInterneSpecification {

    public static Specification<VirementInterne> withFilters(Long idClient, Long idCompte, LocalDateTime startDate, LocalDateTime endDate) {
        return (root, query, cb) -> {
            // Null arguments add nothing here; if all are null, the empty list yields an AND with
            // no terms, which matches every transfer.
            List<Predicate> predicates = new ArrayList<>();

            // Filter by idClient and idCompte on both sender and receiver sides
            if (idClient != null) {
                Predicate fromPredicate = cb.equal(root.get("idClientFrom"), idClient);
                Predicate toPredicate = cb.equal(root.get("idClientTo"), idClient);
                // The OR is grouped, so with idCompte also given the result is (from or to client)
                // AND (from or to account).
                Predicate finalPredicate = cb.or(fromPredicate, toPredicate);
                predicates.add(finalPredicate);
            }
            if (idCompte != null) {
                Predicate fromComptePredicate = cb.equal(root.get("idCompteFrom"), idCompte);
                Predicate toComptePredicate = cb.equal(root.get("idCompteTo"), idCompte);
                Predicate finalComptePredicate = cb.or(fromComptePredicate, toComptePredicate);
                predicates.add(finalComptePredicate);
            }

            // Filter by date range if provided
            if (startDate != null && endDate != null) {
                // between includes both ends, matching the >= and <= used when only one bound is
                // given.
                predicates.add(cb.between(root.get("dateInitiale"), startDate, endDate));
            } else if (startDate != null) {
                predicates.add(cb.greaterThanOrEqualTo(root.get("dateInitiale"), startDate));
            } else if (endDate != null) {
                predicates.add(cb.lessThanOrEqualTo(root.get("dateInitiale"), endDate));
            }

            // Combine all predicates with AND
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }
}
