/*
 * Maps one row of the depot_retrait table as a JPA entity. Lombok supplies the getters, setters, a
 * no-argument constructor, an all-argument constructor and a builder. Amounts use BigDecimal, and
 * the currency conversion fields sit beside the base amounts.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Entity
@Table(name = "depot_retrait")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DepotRetrait {

    /**
     * The database assigns the key on insert, so it stays null on a new instance until it is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "iddepot_retrait")
    private Long id;

    /**
     * This Integer is the only field that writes the idclients column, so set it rather than
     * client when creating a row.
     */
    @Column(name = "idclients", nullable = false)
    private Integer idClients;

    /**
     * Shares the idclients column but is read-only, so assigning a Client here changes nothing on
     * save; being lazy, it needs an open persistence context to load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idclients", referencedColumnName = "idclients", insertable = false, updatable = false)
    private Client client;

    @Column(name = "idcompte", nullable = false)
    private Integer idCompte;

    /**
     * Same read-only, lazy mapping over idcompte as client, so idCompte is the value that gets
     * stored.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idcompte", referencedColumnName = "idcompte", insertable = false, updatable = false)
    private Compte compte;

    @Column(name = "idagence", nullable = false)
    private Integer idAgence;

    @Column(name = "idcaisse", nullable = false)
    private Integer idCaisse;

    @Column(name = "idemploye", nullable = false)
    private Integer idEmploye;

    @Column(name = "type_action", nullable = false, length = 10)
    private String typeAction;

    @Column(name = "code_dr_debit", nullable = false, length = 10)
    private String codeDrDebit;

    @Column(name = "code_dr_credit", nullable = false, length = 10)
    private String codeDrCredit;

    /**
     * Precision 18 with scale 2 leaves 16 digits before the decimal point, the same layout as
     * frais and total.
     */
    @Column(nullable = false, precision = 18, scale = 2)
    private BigDecimal montant;

    @Column(nullable = false, precision = 18, scale = 2)
    private BigDecimal frais;

    @Column(nullable = false, precision = 18, scale = 2)
    private BigDecimal total;

    @Column(name = "date_transaction", nullable = false)
    private LocalDateTime dateTransaction;

    @Column(name = "idpays", nullable = false)
    private Integer idPays;

    @Lob
    @Column(name = "details")
    private String details;

    @Column(name = "avec_cheque", length = 45)
    private String avecCheque;

    @Column(name = "num_transaction", length = 15)
    private String numTransaction;

    /**
     * With Builder.Default the builder starts from 0 here; without it, built instances would carry
     * null into a non-null column.
     */
    @Column(name = "idcompte_entreprise", nullable = false)
    @Builder.Default
    private Integer idCompteEntreprise = 0;

    /**
     * Same builder default as idCompteEntreprise, giving "0" for this one-character column.
     */
    @Column(nullable = false, length = 1)
    @Builder.Default
    private String annuler = "0";

    @Lob
    @Column(name = "annuler_raison")
    private String annulerRaison;

    @Column(name = "annuler_date")
    private LocalDateTime annulerDate;

    @Column(name = "annuler_par", length = 45)
    private String annulerPar;

    @Column(nullable = false, length = 1)
    @Builder.Default
    private String decouvert = "0";

    @Lob
    @Column(name = "motif")
    private String motif;

    @Column(name = "devise_source", length = 10)
    private String deviseSource;

    @Column(name = "devise_cible", length = 10)
    private String deviseCible;

    /**
     * Scale 6 keeps rates finer than the two-decimal amount columns; for example, 0.007345 fits
     * exactly.
     */
    @Column(name = "taux_conversion", precision = 18, scale = 6)
    private BigDecimal tauxConversion;

    @Column(name = "montant_converti", precision = 18, scale = 2)
    private BigDecimal montantConverti;
}
