/*
 * Serves paged searches of deposits and of withdrawals. Each call builds a Pageable sorted on
 * dateTransaction, runs the matching repository query with the client, account and date filters,
 * and converts each entity in the page to a DepotRetraitDTO. Page.map changes only the content, so
 * the page number, size and totals from the query are kept.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.DepotRetraitDTO;
import com.ixvofen.hpay_mobile_api.entities.DepotRetrait;
import com.ixvofen.hpay_mobile_api.repositories.DepotRetraitRepository;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class DepotRetraitService {

    @Autowired
    private DepotRetraitRepository depotRetraitRepository;

    public Page<DepotRetraitDTO> searchDepotsService(Integer idClient, Integer idCompte, LocalDateTime start,
            LocalDateTime end, int page, int size, String sortDirection) {
        // Deposits and withdrawals share the same paging and mapping; only the repository query
        // differs between the two methods.
        return depotRetraitRepository.searchDepots(idClient, idCompte, start, end, pageable(page, size, sortDirection))
                .map(this::mapToDTO);
    }

    public Page<DepotRetraitDTO> searchRetraitsService(Integer idClient, Integer idCompte, LocalDateTime start,
            LocalDateTime end, int page, int size, String sortDirection) {
        return depotRetraitRepository.searchRetraits(idClient, idCompte, start, end, pageable(page, size, sortDirection))
                .map(this::mapToDTO);
    }

    private Pageable pageable(int page, int size, String sortDirection) {
        // page is zero-based and size must be at least 1, otherwise PageRequest.of throws.
        // sortDirection must be "asc" or "desc" in any letter case, otherwise fromString throws
        // IllegalArgumentException. For example, (0, 20, "desc") returns the 20 most recent
        // transactions.
        return PageRequest.of(page, size, Sort.by(Sort.Direction.fromString(sortDirection), "dateTransaction"));
    }

    /**
     * Copies field by field; the money fields are BigDecimal on both sides, so amounts pass
     * through without rounding.
     */
    private DepotRetraitDTO mapToDTO(DepotRetrait d) {
        DepotRetraitDTO dto = new DepotRetraitDTO();
        dto.setId(d.getId());
        dto.setIdCompte(d.getIdCompte());
        // The linked account is read only for its number; when it is missing, numCompte is left
        // null instead of failing.
        dto.setNumCompte(d.getCompte() != null ? d.getCompte().getNumCompte() : null);
        dto.setTypeAction(d.getTypeAction());
        dto.setNumTransaction(d.getNumTransaction());
        dto.setMontant(d.getMontant());
        dto.setFrais(d.getFrais());
        dto.setTotal(d.getTotal());
        dto.setDateTransaction(d.getDateTransaction());
        dto.setDeviseSource(d.getDeviseSource());
        dto.setDeviseCible(d.getDeviseCible());
        dto.setTauxConversion(d.getTauxConversion());
        dto.setMontantConverti(d.getMontantConverti());
        return dto;
    }
}
