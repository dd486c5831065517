/*
 * Flat view of one deposit or withdrawal, filled field by field by DepotRetraitService from the
 * entity. The account number is copied from the linked account, or stays null when there is none.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DepotRetraitDTO {
    private Long id;
    private Integer idCompte;
    private String numCompte;
    private String typeAction;
    private String numTransaction;
    private BigDecimal montant;
    private BigDecimal frais;
    private BigDecimal total;
    private LocalDateTime dateTransaction;
    private String deviseSource;
    private String deviseCible;
    private BigDecimal tauxConversion;
    private BigDecimal montantConverti;
}
