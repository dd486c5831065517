/*
 * Builds a JPA Specification on Sochitel that filters by client id and account id, adding an
 * equality test only for each argument that is not null.
 */
package com.ixvofen.hpay_mobile_api.QuerySpecifications;

import com.ixvofen.hpay_mobile_api.entities.Sochitel;

import jakarta.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;

public class SochitelSpecification{

    public static Specification<Sochitel> byCriteria(Integer idClient, Integer idCompte) {
        return (root, query, cb) -> {
            // Starts from an always-true conjunction, so with both arguments null every row
            // matches.
            Predicate predicates = cb.conjunction();

            if (idClient != null) {
                predicates = cb.and(predicates, cb.equal(root.get("idClients"), idClient));
            }
            if (idCompte != null) {
                predicates = cb.and(predicates, cb.equal(root.get("idCompte"), idCompte));
            }

            return predicates;
        };
    }
}
