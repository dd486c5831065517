/*
 * Spring Data JPA repository for Pays rows keyed by Integer, with a name lookup and a DTO
 * projection.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.DTO.PaysDTO;
import com.ixvofen.hpay_mobile_api.entities.Pays;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PayRepository extends JpaRepository<Pays, Integer> {
    List<Pays> findByPays(String pays);
    /**
     * The constructor expression selects only these five columns into PaysDTO, so the villes
     * association is never loaded.
     */
    @Query("SELECT new com.ixvofen.hpay_mobile_api.DTO.PaysDTO(p.id, p.pays, p.indicatif, p.paysIso, p.paysCode) FROM Pays p")
    List<PaysDTO> findAllPaysWithoutVilles();
}
