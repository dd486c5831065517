/*
 * Reads and writes operator transaction records. getTransactions pages the repository search by
 * client, account and date range, sorted on dateEff, and returns the repository's DTO page as it
 * is. insert copies a request field by field into a new entity built with its builder and saves
 * it. Nothing in this class computes or checks amounts.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.SochitelRequest;
import com.ixvofen.hpay_mobile_api.DTO.SochitelResponseDto;
import com.ixvofen.hpay_mobile_api.entities.Sochitel;
import com.ixvofen.hpay_mobile_api.repositories.SochitelRepository;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class SochitelService {

    @Autowired
    private SochitelRepository sochitelRepository;

    public Page<SochitelResponseDto> getTransactions(Integer idClient, Integer idCompte, LocalDateTime dateStart,
            LocalDateTime dateEnd, int page, int size, String sortDirection) {
        // Same paging rules as elsewhere: page is zero-based, and sortDirection must be "asc" or
        // "desc" or fromString throws. The sort uses dateEff, the same value that insert copies
        // from the request.
        PageRequest pageable = PageRequest.of(page, size, Sort.by(Sort.Direction.fromString(sortDirection), "dateEff"));
        // Filtering by the given ids and dates happens inside the repository query; this method
        // only passes them through.
        return sochitelRepository.searchTransactions(idClient, idCompte, dateStart, dateEnd, pageable);
    }

    public Sochitel insert(SochitelRequest request) {
        // Amounts, fees, gains and balances are stored exactly as the request carries them, so
        // totals are whatever the caller computed. Several request getters are spelled in lower
        // case, for example getIdclients maps to idClients and getIdagence to idAgence. A new
        // field on the request needs its own line here, or it is silently left unset.
        Sochitel sochitel = Sochitel.builder()
                .idClients(request.getIdclients())
                .idCompte(request.getIdcompte())
                .montant(request.getMontant())
                .frais(request.getFrais())
                .total(request.getTotal())
                .montantDebite(request.getMontantDebite())
                .deviseDebite(request.getDeviseDebite())
                .gainClient(request.getGainClient())
                .gainParrain(request.getGainParrain())
                .gainFranchise(request.getGainFranchise())
                .gainHpay(request.getGainHpay())
                .operatorId(request.getOperatorId())
                .operatorName(request.getOperatorName())
                .operatorAmount(request.getOperatorAmount())
                .operatorReference(request.getOperatorReference())
                .operatorCurrency(request.getOperatorCurrency())
                .countryId(request.getCountryId())
                .countryName(request.getCountryName())
                .userAmount(request.getUserAmount())
                .userCurrency(request.getUserCurrency())
                .userReference(request.getUserReference())
                .productId(request.getProductId())
                .productType(request.getProductType())
                .productTypeName(request.getProductTypeName())
                .reference(request.getReference())
                .timestamp(request.getTimestamp())
                .voucherPinNumber(request.getVoucherPinNumber())
                .voucherPinSerial(request.getVoucherPinSerial())
                .voucherPinInstruction(request.getVoucherPinInstruction())
                .commande(request.getCommande())
                .balanceInitial(request.getBalanceInitial())
                .transactionAmount(request.getTransactionAmount())
                .transactionCommission(request.getTransactionCommission())
                .transactionCommissionPercentage(request.getTransactionCommissionPercentage())
                .balanceFinal(request.getBalanceFinal())
                .balanceCurrency(request.getBalanceCurrency())
                .dateEff(request.getDateEff())
                .statut(request.getStatut())
                .beneficiaire(request.getBeneficiaire())
                .idAgence(request.getIdagence())
                .build();
        // Returns the instance that save hands back, which is the one to use from then on.
        return sochitelRepository.save(sochitel);
    }
}
