/*
 * Holds one transaction's amount, fee, total, reference, effective date and status, flattened
 * together with the client's identity, contact details, account number and currency.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SochitelResponseDto {
    private Long id;
    private Float montant;
    private Float frais;
    private Float total;
    private String reference;
    private LocalDateTime dateEff;
    private String statut;
    private Long clientId;
    private String clientCode;
    private String nom;
    private String prenoms;
    private String telephone;
    private String email;
    private String urlPhoto;
    private Integer compteId;
    private String numCompte;
    private String devise;
}
