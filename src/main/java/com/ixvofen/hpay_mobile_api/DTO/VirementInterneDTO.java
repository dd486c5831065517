/*
 * Carries an internal transfer between layers: the amounts, fees, rates and gains as BigDecimal,
 * the source and target currencies, the client and account ids, and nested account and client
 * objects for each side. Lombok generates only getters and setters, so an instance starts from the
 * implicit no-arg constructor and is filled field by field.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VirementInterneDTO {
    private Integer idVirementInterne;
    private String virementInterneCode;
    private BigDecimal montant;
    private BigDecimal montantFrom;
    private BigDecimal montantTo;
    /**
     * The fee is kept as text here, apart from the numeric fraisMontant.
     */
    private String frais;
    private BigDecimal fraisMontant;
    private BigDecimal total;
    private String virementNum;
    private Date dateInitiale;
    private Long idClientFrom; 
    private Long idClientTo; 
    private Long idCompteFrom; 
    private Long idCompteTo; 
    private Long idPaysFrom; 
    private String virementRaison;
    private String programmer;
    private Date programmerDate;
    private String deviseFrom;
    private String deviseTo;
    private BigDecimal tauxConversion;
    private BigDecimal totalConverti;
    private BigDecimal gainHpay;
    private BigDecimal gainHpayCAD;
    private String ip;
    private String agent;
    private BigDecimal montantCompteTo;
    private BigDecimal montantCompteFrom;
    private BigDecimal realRate;
    private BigDecimal hpayRate;
    private BigDecimal cadRate;
    /**
     * These nested objects sit beside the plain ids above, and nothing in this class keeps the two
     * in step.
     */
    private CompteDTO compteTo;
    private CompteDTO compteFrom;
    private ClientDTO clientTo;
    private ClientDTO clientFrom;
}
