/*
 * Spring Data JPA repository for Sochitel rows keyed by Long, whose one custom query returns a
 * filtered page of transactions already flattened into SochitelResponseDto with client and account
 * fields.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.DTO.SochitelResponseDto;
import com.ixvofen.hpay_mobile_api.entities.Sochitel;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SochitelRepository extends JpaRepository<Sochitel, Long> {

    /**
     * Each filter is switched off when its parameter is null, so calling with idClient 5 and the
     * rest null returns every transaction of client 5. Both date bounds are inclusive. The inner
     * joins drop any transaction that lacks a client or an account. The Pageable supplies page
     * size, offset and sort, and Spring Data derives the count query used to build the Page.
     */
    @Query("SELECT new com.ixvofen.hpay_mobile_api.DTO.SochitelResponseDto(\n" +
            "    s.id, s.montant, s.frais, s.total, s.reference, s.dateEff, s.statut,\n" +
            "    c.id, c.clientCode, c.nom, c.prenoms, c.telephone, c.email, c.photoClient,\n" +
            "    cp.idCompte, cp.numCompte, cp.devise\n" +
            ")\n" +
            "FROM Sochitel s\n" +
            "JOIN s.client c\n" +
            "JOIN s.compte cp\n" +
            "WHERE (:idClient IS NULL OR s.idClients = :idClient)\n" +
            "  AND (:idCompte IS NULL OR s.idCompte = :idCompte)\n" +
            "  AND (:dateStart IS NULL OR s.dateEff >= :dateStart)\n" +
            "  AND (:dateEnd IS NULL OR s.dateEff <= :dateEnd)\n")
    Page<SochitelResponseDto> searchTransactions(
            @Param("idClient") Integer idClient,
            @Param("idCompte") Integer idCompte,
            @Param("dateStart") LocalDateTime dateStart,
            @Param("dateEnd") LocalDateTime dateEnd,
            Pageable pageable
    );

}
