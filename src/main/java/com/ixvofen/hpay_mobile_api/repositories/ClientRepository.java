/*
 * Spring Data JPA repository for Client rows keyed by Long, with checks and lookups on identity
 * document, phone and email.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Client;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ClientRepository extends JpaRepository<Client, Long> {
    /**
     * True as soon as any client row already holds this numPiece.
     */
    boolean existsByNumPiece(String numPiece);
    /**
     * Returns only the ids of clients whose telephone is in the given list, one id per matching
     * client.
     */
    @Query("SELECT c.id FROM Client c WHERE c.telephone IN :phoneNumbers")
    List<Long> findClientIdsByPhoneNumbers(List<String> phoneNumbers);

    Optional<Client> findByEmail(String email); // Recherche par email

}
