/*
 * Spring Data JPA repository over DepotRetrait rows keyed by an Integer id. The three derived
 * finders each return every row matching one column as an unpaged list. The two JPQL searches page
 * through one client's rows of type '15' (deposits) or '20' (withdrawals). In those searches, the
 * account filter and each date bound drop out when passed null, and any bound that is set is
 * inclusive.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.DepotRetrait;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface DepotRetraitRepository extends JpaRepository<DepotRetrait, Integer> {
    /**
     * The list is unpaged and unordered, and a client with no rows gets an empty list rather than
     * null.
     */
    List<DepotRetrait> findByIdClients(Integer idClients);
    List<DepotRetrait> findByIdCompte(Integer idCompte);
    /**
     * Returns a list, so several rows sharing one transaction number come back together instead of
     * failing as a single-result finder would.
     */
    List<DepotRetrait> findByNumTransaction(String numTransaction);


    // Dépôts
    @Query("SELECT d FROM DepotRetrait d " +
            "WHERE d.idClients = :idClient " +
            "AND d.typeAction = '15' " +
            "AND (:idCompte IS NULL OR d.idCompte = :idCompte) " +
            "AND (:dateStart IS NULL OR d.dateTransaction >= :dateStart) " +
            "AND (:dateEnd IS NULL OR d.dateTransaction <= :dateEnd) ")
    Page<DepotRetrait> searchDepots(Integer idClient,
                                    Integer idCompte,
                                    LocalDateTime dateStart,
                                    LocalDateTime dateEnd,
                                    Pageable pageable);

    // Retraits
    @Query("SELECT d FROM DepotRetrait d " +
            "WHERE d.idClients = :idClient " +
            "AND d.typeAction = '20' " +
            "AND (:idCompte IS NULL OR d.idCompte = :idCompte) " +
            "AND (:dateStart IS NULL OR d.dateTransaction >= :dateStart) " +
            "AND (:dateEnd IS NULL OR d.dateTransaction <= :dateEnd) ")
    Page<DepotRetrait> searchRetraits(Integer idClient,
                                      Integer idCompte,
                                      LocalDateTime dateStart,
                                      LocalDateTime dateEnd,
                                      Pageable pageable);
}
