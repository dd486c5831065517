/*
 * Request payload pairing a client transaction with operator, product, voucher, balance, client
 * and account details; Lombok generates getters, setters, both constructors and a builder that
 * fills fields through the all-arguments constructor. The Jakarta Validation annotations are
 * checked only when a validator is applied to an instance, so the constructors and setters enforce
 * nothing.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SochitelRequest {

    // === Données client & transaction ===
    @NotNull
    private Integer idclients;

    private Integer idcompte;

    /**
     * These four amounts must be non-null, but nothing here ties total to montant and frais or
     * bounds their sign.
     */
    @NotNull
    private Float montant;

    @NotNull
    private Float frais;

    @NotNull
    private Float total;

    @NotNull
    private Float montantDebite;

    @Size(max = 3)
    private String deviseDebite; // code devise du débit

    private Float gainClient;   // gain du client
    private Float gainParrain;  // gain du parrain
    private Float gainFranchise; // gain de la franchise
    private Float gainHpay;     // gain Hpay

    // === Champs opérateur ===
    private Integer operatorId;
    @Size(max = 45)
    private String operatorName;

    private Float operatorAmount;

    @Size(max = 200)
    private String operatorReference;

    @Size(max = 3)
    private String operatorCurrency;

    private Integer countryId;
    @Size(max = 45)
    private String countryName;

    private Float userAmount;

    @Size(max = 3)
    private String userCurrency;

    @Size(max = 45)
    private String userReference;

    private Integer productId;
    @Size(max = 45)
    private String productType;
    @Size(max = 45)
    private String productTypeName;

    @Size(max = 45)
    private String reference;

    @Size(max = 20)
    private String timestamp;

    @Size(max = 45)
    private String voucherPinNumber;

    @Size(max = 45)
    private String voucherPinSerial;
    
    /**
     * No length limit applies to this field, unlike the voucher pin number and serial.
     */
    private String voucherPinInstruction;

    @Size(max = 45)
    private String commande;

    // === Champs "balance" ===
    private Float balanceInitial;
    private Float transactionAmount;
    private Float transactionCommission;
    private Float transactionCommissionPercentage;
    private Float balanceFinal;
    private Float balanceCurrency;

    // === Métadonnées système ===
    private LocalDateTime dateEff;
    @NotBlank
    @Size(max = 1)
    private String statut;

    @Size(max = 45)
    private String beneficiaire;

    private Integer idagence;

    // === Infos client ===
    private Integer clientId;
    private String clientCode;
    private String nom;
    private String prenoms;
    private String telephone;
    private String email;
    private String urlPhoto;

    // === Infos compte ===
    private int compteId;
    private String numCompte;
    private String devise;

}
